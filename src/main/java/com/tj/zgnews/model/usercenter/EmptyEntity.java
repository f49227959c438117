package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @Des 接口返回空数据时使用的结构
 */
public class EmptyEntity extends BaseEntity<EmptyData> {
}
