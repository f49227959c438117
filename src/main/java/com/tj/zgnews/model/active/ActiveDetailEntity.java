package com.tj.zgnews.model.active;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 活动详情-实体类
 */

public class ActiveDetailEntity extends BaseEntity<ActiveDetailBean> {

}
