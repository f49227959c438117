package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 订阅entity
 */

public class SuscribeEntity extends BaseEntity<List<SubscribeChannelCommonBean>> {

}
