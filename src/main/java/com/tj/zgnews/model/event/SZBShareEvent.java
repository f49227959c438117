/*
 * Event object carrying a detail page title and URL plus an isDetail flag, each with plain
 * accessors.
 */
package com.tj.zgnews.model.event;

public class SZBShareEvent {

    private String detailTitle;

    /**
     * 详情连接
     */
    private String detailUrl;

    /**
     * 是否要请求分享的数据
     */
    private boolean isDetail;


    public boolean isDetail() {
        return isDetail;
    }

    /**
     * The setter takes detail and writes isDetail, so in JavaBeans terms the property is named
     * detail. The flag stays false until this is called with true.
     */
    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
