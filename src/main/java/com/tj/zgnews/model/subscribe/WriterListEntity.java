package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

/**
 * @des 我的作者列表
 */
public class WriterListEntity extends BaseEntity<List<NewsBean>> {
}
