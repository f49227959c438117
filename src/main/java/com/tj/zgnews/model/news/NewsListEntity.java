package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 新闻列表Entity
 */
public class NewsListEntity extends BaseEntity<List<NewsBean>> {
}
