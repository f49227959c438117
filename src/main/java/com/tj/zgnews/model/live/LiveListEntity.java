package com.tj.zgnews.model.live;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 直播列表
 */

public class LiveListEntity extends BaseEntity<List<LiveItemBean>> {
}
