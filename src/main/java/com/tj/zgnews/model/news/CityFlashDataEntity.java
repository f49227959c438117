/*
 * Gson model for a flash-news payload: interval is kept as a string and flash holds NewsFlashBean
 * items. Both fields are public and are null when their key is absent.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityFlashDataEntity {

    /**
     * interval : 5
     * flash : [{"id":"Po2354","content":"上周西南地区车企销量排行出炉，长安汽车稳居榜首，意料之中，重庆车企销量劲增，神州、上汽通用五菱车企销量暴跌，本田CR-V销量暴跌49%，吉利博瑞终于上榜！","time":"2017-01-19 11:12"},{"id":"Po3366","content":"苹果正在计划利用指纹识别和虹膜扫描技术进一步加强iPhone的安全性。","time":"2017-01-19 10:12"}]
     */

    @SerializedName("interval")
    public String interval;
    @SerializedName("flash")
    public List<NewsFlashBean> flash;
}
