package com.tj.zgnews.model.active;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 活动列表-实体类
 */

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {

}
