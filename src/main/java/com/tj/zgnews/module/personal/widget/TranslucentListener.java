package com.tj.zgnews.module.personal.widget;

/**
 * Receives alpha from 0 to 1, where 1 means scrolled to the top.
 */
public interface TranslucentListener {
    /**
     * 根据滚动的距离设置toolbar 透明度
     * @param alpha : 透明度
     */
    void onTranlucent(float alpha);
}
