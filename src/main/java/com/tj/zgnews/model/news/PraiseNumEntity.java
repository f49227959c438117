package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 点赞Entity
 */
public class PraiseNumEntity extends BaseEntity<PraiseNumBean> {

}
