package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 更新用户
 */

public class UserUpEntity extends BaseEntity<UserUpBean> {
}
