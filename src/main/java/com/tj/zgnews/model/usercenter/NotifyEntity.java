package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 消息通知
 */

public class NotifyEntity extends BaseEntity<List<NotifyBean>> {
}
