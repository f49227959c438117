package com.tj.zgnews.model;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 第三方地址
 */

public class ThirdUrlEntity extends BaseEntity<ThirdUrlBean> {
}
