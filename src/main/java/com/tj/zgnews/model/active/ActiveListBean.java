package com.tj.zgnews.model.active;

/**
 * 活动列表项. Nothing reads its members: it is only the element type of ActiveListEntity and of
 * two unused adapter fields. (The list that ActivitiesAdapter shows is model.service.ActiveListBean.)
 */
public class ActiveListBean {
}
