package com.tj.zgnews.model.version;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息. VersionCheck reads the public fields directly and writes isNeedUpdate itself, from
 * VersionCode compared with the installed version code.
 */
public class VersionBean {

    @SerializedName("VersionCode")
    public int VersionCode;
    @SerializedName("updateMessage")
    public String updateMessage;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    public boolean isNeedUpdate;
}
