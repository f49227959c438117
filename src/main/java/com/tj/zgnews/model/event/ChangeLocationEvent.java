/*
 * Event object carrying one flag that tells whether the city changed. The flag is false until it
 * is set.
 */
package com.tj.zgnews.model.event;

/**
 * 切换城市事件
 */

public class ChangeLocationEvent {

    /**
     * 城市是否改变
     */
    private boolean locationChange;

    /**
     * The accessors use a lowercase l, so they do not follow standard JavaBeans naming for this
     * field.
     */
    public boolean islocationChange() {
        return locationChange;
    }

    public void setlocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }
}
