package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 新闻标签Entity
 */
public class NewsTagEntity extends BaseEntity<NewsTagDataBean> {

}
