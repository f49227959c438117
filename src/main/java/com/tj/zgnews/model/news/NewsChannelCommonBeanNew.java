/*
 * Same shape as NewsChannelCommonBean, but the common list holds NewsChannelBeanNew items, which
 * LitePal can store.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 标签更新实体bean
 */
public class NewsChannelCommonBeanNew {

    @SerializedName("common")
    private List<NewsChannelBeanNew> common;

    public List<NewsChannelBeanNew> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBeanNew> common) {
        this.common = common;
    }
}
