/*
 * Gson model of an account's detail reply, with seven String fields read through getters only. It
 * shares uid, tid, nickname, desc and avatar_path with MySubListBean and adds fans and banner.
 */
package com.tj.zgnews.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * @des 订阅号(作者)详情
 */
public class FocusUserDetailBean {

    @SerializedName("uid")
    private String uid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("desc")
    private String desc;
    /**
     * Shown as text, so it stays a String.
     */
    @SerializedName("fans")
    private String fans;
    @SerializedName("banner")
    private String banner;
    /**
     * The field is named in camel case while the JSON key stays avatar_path.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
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

    public String getBanner() {
        return banner;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
