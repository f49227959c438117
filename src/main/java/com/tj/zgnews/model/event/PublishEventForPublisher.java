/*
 * Event object that reports a publish result for the list item named by uid.
 */
package com.tj.zgnews.model.event;

public class PublishEventForPublisher {
    /**
     * Starts at 0, so an event sent without calling setPublished reads as a failure.
     */
    private int published = 0;//1发布成功，0发布失败
    private String uid;//列表id

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
