/*
 * Gson target that holds a list of UserBean under data next to top-level profile strings, with
 * each @SerializedName fixing the JSON key; for example, avatar_path fills avatarPath. All fields
 * are public and stay null when their key is absent.
 */
package com.tj.zgnews.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataEntity {

    @SerializedName("data")
    public List<UserBean> data;

    @SerializedName("id")
    public String id;

    @SerializedName("avatar_path")
    public String avatarPath;

    @SerializedName("username")
    public String username;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("qq")
    public String qq;

    @SerializedName("wechat")
    public String wechat;

    @SerializedName("sinaweibo")
    public String sinaweibo;

    @SerializedName("sex")
    public String sex;

    @SerializedName("uid")
    public String uid;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("status")
    public String status;
}
