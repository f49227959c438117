/*
 * Gson model of one account as listed for subscribing, with eight String fields keyed by their
 * JSON names. Besides the identity fields it shares with FocusUserDetailBean, it carries a type
 * and the follow flag.
 */
package com.tj.zgnews.model.subscribe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @des 自媒体(订阅号). Serializable because NewsBean holds it.
 */
public class SubscribeListSecondBean implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("type")
    private String type;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("desc")
    private String desc;
    @SerializedName("fans")
    private String fans;
    @SerializedName("avatar_path")
    private String avatarPath;
    /**
     * "1" means the user follows this account.
     */
    @SerializedName("isfocus")
    private String isfocus;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesc() {
        return desc;
    }

    public String getFans() {
        return fans;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getIsfocus() {
        return isfocus;
    }

    /**
     * This is the class's only setter, so the follow state can be changed on the same object, for
     * example to "1" after a follow, without parsing a new reply.
     */
    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
