/*
 * Holds a push message's id, title and push time, filled by Gson from the same-named keys. There
 * are no setters, and an absent key leaves its field null.
 */
package com.tj.zgnews.model.jpush;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息
 */
public class Founderbean {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("pushtime")
    private String pushtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPushtime() {
        return pushtime;
    }
}
