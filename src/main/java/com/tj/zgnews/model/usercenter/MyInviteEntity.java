/*
 * Gson target for invitation data: counts arrive as strings, download_nums fills downnums, and
 * inviteinfo holds the MyInviteBean list.
 */
package com.tj.zgnews.model.usercenter;

import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.SuperEntity;

import java.util.List;

public class MyInviteEntity extends SuperEntity {

    @SerializedName("nums")
    public String nums;

    @SerializedName("download_nums")
    public String downnums;

    @SerializedName("inviteinfo")
    public List<MyInviteBean> inviteinfo;
}
