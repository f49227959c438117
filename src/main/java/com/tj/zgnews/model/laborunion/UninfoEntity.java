package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 工会信息
 */

public class UninfoEntity extends BaseEntity<UninfoBean> {
}
