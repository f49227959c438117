/*
 * Gson model holding the tag list parsed from the "tags" key of a reply.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 不感兴趣理由
 */
public class NewsTagDataBean {

    @SerializedName("tags")
    private List<NewsTagBean> tags;

    public List<NewsTagBean> getTags() {
        return tags;
    }
}
