package com.tj.zgnews.model.news;

/**
 * 地方台频道. Nothing reads its members: it is only the element type of the lists in
 * AreaChannelDataBean and AreaLocationChannelDataBean.
 */
public class AreaChannelBean {
}
