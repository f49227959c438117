/*
 * Gson target holding the flash items list and an interval value kept as a string.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快讯信息内容
 */
public class NewsFlashDataEntity {

    /**
     * interval : 20
     */

    @SerializedName("interval")
    public String interval;
    @SerializedName("flash")
    public List<NewsFlashBean> flash;

}
