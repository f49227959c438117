package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 频道详情
 */

public class ChannelDetailEntity extends BaseEntity<NewsChannelBean> {
}
