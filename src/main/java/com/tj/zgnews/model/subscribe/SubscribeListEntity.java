package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * @des 订阅类别
 */

public class SubscribeListEntity extends BaseEntity<List<SubscribeListBean>> {
}
