package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * @des 自媒体栏目
 */

public class SubscribeListSecondEntity extends BaseEntity<List<SubscribeListSecondBean>> {
}
