package com.tj.zgnews.custorm.swiperefreshhelper;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.tj.zgnews.R;

/**
 * Holds the loading animation of a list page; the page stops it when it is destroyed.
 */
public class SwipeRefreshHelper_1 {
    public AnimationDrawable animationDrawable;

    public SwipeRefreshHelper_1(Activity activity) {
        animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.progress_loading);
    }
}
