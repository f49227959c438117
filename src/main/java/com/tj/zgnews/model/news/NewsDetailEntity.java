package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 新闻详情Entity
 */
public class NewsDetailEntity extends BaseEntity<NewsDetailBean> {
}
