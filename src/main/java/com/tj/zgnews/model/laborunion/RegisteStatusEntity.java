package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 注册状态
 */

public class RegisteStatusEntity extends BaseEntity<RegisteStatusBean> {
}
