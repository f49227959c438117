package com.tj.zgnews.model.base;

import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.SuperEntity;

/**
 * 基础实体类
 */

public class BaseEntity<T> extends SuperEntity {

    /**
     * 数据
     */

    @SerializedName("data")
    public T data;
}
