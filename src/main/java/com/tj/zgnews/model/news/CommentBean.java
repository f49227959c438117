/*
 * Holds just the cid string Gson reads from the reply's "cid" key.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * 评论
 */
public class CommentBean {

    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }
}
