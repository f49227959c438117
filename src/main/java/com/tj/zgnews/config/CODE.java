/*
 * Holds shared constants: tid and cid parameter values and content type keys, all kept as strings,
 * plus three int text sizes for large, normal and small.
 */
package com.tj.zgnews.config;

public class CODE {
	// ---------tid参数值---------
	public static final String TID_MAIN = "12";
	public static final String TID_DAGNWU = "587";
	public static final String TID_SUBSCRIPT="584";
	public static final String TID_NANNING = "125";//南宁站点
	//---------内容类型---------
	public static final String TYPE_JOBRECRUIT="JobRecruit";//招聘信息
	public static final String TYPE_MATCHMAKER ="MatchMaker";//征婚
	public static final String TYPE_VOLUNTEERRECRUIT="VolunteerRecruit";//志愿者招募
	public static final String TYPE_HOUSERENT="HouseRent";//房屋供租
	public static final String TYPE_PURCHASEEXCHANGE="PurchaseExchange";//购物交换
	//---------cid分类参数值---------
	public static final String CID_DIQU ="607";

	public static final String CID_JUTING = "606";
	public static final String CID_ZIZHIQU ="605";

	/**文字大，中，小*/
	public static final int textSize_big = 18;
	/**
	 * The three sizes step down by 2 from 18 to 14; the class stores no unit with them.
	 */
	public static final int textSize_normal = 16;
	public static final int textSize_small = 14;
}
