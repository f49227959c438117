package com.tj.zgnews.model.welcome;

import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 启动图列表. WelcomeActivity caches the whole reply as JSON with fastjson and reads it back.
 */
public class ImageEntity extends BaseEntity<List<ImageBean>> {

    @SerializedName("interval")
    public String interval;
}
