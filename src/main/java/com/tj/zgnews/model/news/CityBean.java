package com.tj.zgnews.model.news;

/**
 * 城市. Nothing reads its members: it is only the data type of CityBeanEntity (getCity, uncalled).
 */
public class CityBean {
}
