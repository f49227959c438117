/*
 * Holds one leader profile parsed by Gson. It is Serializable so it can travel in an Intent extra,
 * which needs every field to be serializable; all five are strings.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 领导. Passed to HighriseDetialActivity as the Serializable extra "bean".
 */
public class HighRiseBean implements Serializable {

    @SerializedName("cid")
    private String cid;
    @SerializedName("cname")
    private String cname;//姓名
    @SerializedName("position")
    private String position;//职务
    @SerializedName("content")
    private String content;//简介
    /**
     * The key avatar_path maps to the camel-case field avatarPath; the other keys match their
     * field names.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
