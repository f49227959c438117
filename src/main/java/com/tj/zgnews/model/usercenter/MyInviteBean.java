/*
 * One invited user's avatar, nickname and invite time, all read-only.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Des 我邀请的用户
 */
public class MyInviteBean implements MultiItemEntity {

    private String avatar_path;
    private String nickname;
    private String invitcode_time;

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInvitcode_time() {
        return invitcode_time;
    }

    @Override
    public int getItemType() {
        // Always 1, which keeps these rows apart from the 0 that NotifyBean and HistoryDataEntity
        // return.
        return 1;
    }
}
