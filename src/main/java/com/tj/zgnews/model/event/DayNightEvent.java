/*
 * Event object with one flag that tells whether night mode was chosen. The flag is false until
 * setmFlagSelectNight(true) is called.
 */
package com.tj.zgnews.model.event;

/**
 * 日夜模式切换事件
 */

public class DayNightEvent {

    /**
     * 是否选择了晚上
     */
    private boolean mFlagSelectNight;

    public boolean ismFlagSelectNight() {
        return mFlagSelectNight;
    }

    public void setmFlagSelectNight(boolean mFlagSelectNight) {
        this.mFlagSelectNight = mFlagSelectNight;
    }
}
