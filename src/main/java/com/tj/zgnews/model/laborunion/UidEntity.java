package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 用户
 */

public class UidEntity extends BaseEntity<UidBean> {
}
