package com.tj.zgnews.custorm.swiperefreshhelper;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.tj.zgnews.R;

/**
 * Holds the loading animation of a list page; the page stops it when it is destroyed.
 */
public class SwipeRefreshHelper_index {
    public AnimationDrawable animationDrawable;

    public SwipeRefreshHelper_index(Activity activity) {
        animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.progress_loading);
    }
}
