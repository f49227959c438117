package com.tj.zgnews.model.active;

/**
 * 活动详情. Nothing reads its members: it is only the data type of ActiveDetailEntity.
 */
public class ActiveDetailBean {
}
