package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * @des 我的订阅
 */

public class MySubscribeEntity extends BaseEntity<MySubscribeNewsData> {
}
