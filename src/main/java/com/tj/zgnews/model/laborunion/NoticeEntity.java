package com.tj.zgnews.model.laborunion;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 通知
 */

public class NoticeEntity extends BaseEntity<NoticeBean> {
}
