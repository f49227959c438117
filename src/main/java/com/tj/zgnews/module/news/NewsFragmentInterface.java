package com.tj.zgnews.module.news;

/**
 * Contract for each news channel page.
 */
public interface NewsFragmentInterface {
	
	/**
	 * 设置fragment的标题信息
	 * @param text
	 */
	public void setTitle(String text);
	
	/**
	 * 获取fragment的标题信息
	 * @return
	 */
	public String getTitle();
	
	/**
	 * fragment的初始化方法
	 */
	public void init();
	
	/**
	 * 告诉fragment 需要刷新
	 */
	public void setIsNeedRefresh();

}
