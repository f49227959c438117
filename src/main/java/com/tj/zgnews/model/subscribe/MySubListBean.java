/*
 * Gson model of one followed account: uid, tid, nickname, desc and avatar, each a read-only
 * String. It carries the same keys as FocusUserDetailBean, minus fans and banner.
 */
package com.tj.zgnews.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * @des 我的订阅中的一个订阅号
 */
public class MySubListBean {

    @SerializedName("uid")
    private String uid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("desc")
    private String desc;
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

    public String getAvatarPath() {
        return avatarPath;
    }
}
