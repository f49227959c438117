package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @des 金币签到
 */

public class IsSignEntity extends BaseEntity<IsSignBean> {
}
