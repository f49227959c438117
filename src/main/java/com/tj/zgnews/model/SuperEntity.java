package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 基础实体类
 */

public abstract class SuperEntity {

    /**
     * 返回码
     */

    @SerializedName("code")
    public String code;

    /**
     * 返回码说明
     */

    @SerializedName("msg")
    public String msg;
}
