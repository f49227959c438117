package com.tj.zgnews.model.news;

/**
 * 地方台其他频道. Nothing reads its members: it is only the element type of AreaChannelDataBean.other.
 */
public class AreaOtherChannelBean {
}
