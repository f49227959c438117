/*
 * Wraps the related-news array from the reply's "list" key as NewsBean objects; it is null when
 * absent.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关联新闻
 */
public class NewsRelateBean {

    @SerializedName("list")
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
