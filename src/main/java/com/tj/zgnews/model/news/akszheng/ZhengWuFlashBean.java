/*
 * Gson model of one carousel slide, holding the picture address and caption from the "pic" and
 * "title" keys.
 */
package com.tj.zgnews.model.news.akszheng;

import com.google.gson.annotations.SerializedName;

/**
 * 问政轮播图
 */
public class ZhengWuFlashBean {

    @SerializedName("pic")
    private String pic;
    @SerializedName("title")
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
