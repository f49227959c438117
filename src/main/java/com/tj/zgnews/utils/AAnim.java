package com.tj.zgnews.utils;

import android.app.Activity;

import com.tj.zgnews.R;

/**
 * Transitions to call right after startActivity: ActivityStartAnimation slides the new screen in from
 * the right over the old one leaving to the left; startScreen cross-fades.
 */
public class AAnim {

    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
    }
}
