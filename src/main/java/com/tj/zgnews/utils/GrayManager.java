/*
 * Turns views grey by placing them on a layer whose Paint carries a zero-saturation colour filter.
 * The constructor builds that Paint once and both setters reuse it, so one instance can grey any
 * number of views.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 灰色度管理器
 */

public class GrayManager {
    private Paint mPaint;
    private ColorMatrix mGrayMatrix;

    public GrayManager() {
        mPaint = new Paint();
        mGrayMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, which gives greyscale.
        mGrayMatrix.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mGrayMatrix));
    }

    /**
     * 设置Activity的风格
     *
     * @param activity
     * @param gray     是否使用硬件层
     * @param o        是否生效
     */
    public void setActivityGray(Activity activity, boolean gray,boolean o) {
        // When o is false the window is left untouched. Otherwise gray only chooses a hardware or
        // a software layer, and both branches apply the grey Paint.
        if(o) {
            if (gray) {
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
            } else {
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
            }
        }

    }

    /**
     * 设置View的展示形式
     *
     * @param view
     * @param gray
     */
    public void setLayerGrayType(View view, boolean gray) {
        if (gray) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        } else {
            // A null paint keeps the hardware layer but drops the filter, which restores colour.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

    }
}
