package com.tj.zgnews.model.news.akszheng;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 问政轮播
 */
public class ZhengWuFlashEntity extends BaseEntity<List<ZhengWuFlashBean>> {
}
