/*
 * Holds one hot search term read from the "content" key; getContent returns it unchanged.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 热搜词
 */
public class HotSearchBean {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
