/*
 * Event object carrying one videoChange flag with a getter and setter. A new instance reports
 * false.
 */
package com.tj.zgnews.model.event;

public class ChangeVideoStartEvent {

    /**
     * 变化
     */
    private boolean videoChange;

    public boolean isVideoChange() {
        return videoChange;
    }

    public void setVideoChange(boolean videoChange) {
        this.videoChange = videoChange;
    }
}
