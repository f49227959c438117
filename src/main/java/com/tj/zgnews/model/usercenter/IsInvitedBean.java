/*
 * Model of the invitation check: flag stays a String, as do the inviter's avatar, name and create
 * time, and only getters are provided.
 */
package com.tj.zgnews.model.usercenter;

/**
 * @Des 是否已填写邀请码
 */
public class IsInvitedBean {

    private String flag;        //1:已被邀请
    private String avatar_path; //邀请人头像
    private String username;    //邀请人
    private String create_time;

    public String getFlag() {
        return flag;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_time() {
        return create_time;
    }
}
