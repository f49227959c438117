/*
 * Gson model for a channel update reply: the common key holds the list of NewsChannelBean
 * channels, or null when the key is absent.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 标签更新实体bean
 */
public class NewsChannelCommonBean {

    @SerializedName("common")
    private List<NewsChannelBean> common;

    public List<NewsChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBean> common) {
        this.common = common;
    }
}
