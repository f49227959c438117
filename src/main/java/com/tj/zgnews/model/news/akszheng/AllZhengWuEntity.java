package com.tj.zgnews.model.news.akszheng;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 问政列表
 */
public class AllZhengWuEntity extends BaseEntity<List<AllZhengWuBean>> {
}
