package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 地方台频道
 */

public class AreaChannelEntity extends BaseEntity<AreaChannelDataBean> {
}
