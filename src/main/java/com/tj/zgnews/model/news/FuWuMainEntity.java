package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 公共号列表
 */
public class FuWuMainEntity extends BaseEntity<List<FuWuMainBean>> {
}
