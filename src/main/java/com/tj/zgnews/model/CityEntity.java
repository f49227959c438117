package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 城市-实体类
 */

public class CityEntity {

    /**
     * 城市id
     */

    @SerializedName("code")
    public int code;
}
