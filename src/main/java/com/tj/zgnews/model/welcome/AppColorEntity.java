package com.tj.zgnews.model.welcome;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * App设置
 */
public class AppColorEntity extends BaseEntity<AppColorBean> {
}
