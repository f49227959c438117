package com.tj.zgnews.utils;

import android.content.res.Resources;

/**
 * Uses the system display metrics, so it needs no Context.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
