package com.tj.zgnews.model.live;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 直播详情
 */

public class LiveDetailEntity extends BaseEntity<LiveItemBean> {

}
