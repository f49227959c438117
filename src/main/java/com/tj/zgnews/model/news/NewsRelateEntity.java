package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 关联新闻Ennity信息
 */
public class NewsRelateEntity extends BaseEntity<NewsRelateBean> {

}
