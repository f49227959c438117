package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 标签更新Entity
 */
public class NewsChannelEntity extends BaseEntity<NewsChannelCommonBean> {

}
