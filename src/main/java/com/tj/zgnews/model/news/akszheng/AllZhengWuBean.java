package com.tj.zgnews.model.news.akszheng;

import com.google.gson.annotations.SerializedName;

/**
 * 问政. A click opens newsurl in the web view.
 */
public class AllZhengWuBean {

    @SerializedName("newsurl")
    private String newsurl;

    public String getNewsurl() {
        return newsurl;
    }
}
