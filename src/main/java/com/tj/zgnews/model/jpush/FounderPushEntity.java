package com.tj.zgnews.model.jpush;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 消息推送
 */

public class FounderPushEntity extends BaseEntity<List<Founderbean>> {
}
