/*
 * Gson model of one column inside a topic page: an id, a display name and a newsurl, each read as
 * a String from its matching key.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 专题栏目
 */
public class SubjectItemColumnsBean {

    @SerializedName("cid")
    private String cid;
    @SerializedName("cname")
    private String cname;
    @SerializedName("newsurl")
    private String newsurl;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getNewsurl() {
        return newsurl;
    }
}
