/*
 * Maps a Gravity value to an alert's enter or exit animation: a slide for BOTTOM, a fade for
 * CENTER, and -1 for any other gravity.
 */
package com.tj.zgnews.module.version;

import android.view.Gravity;

import com.tj.zgnews.R;

public class AlertAnimateUtil {
    private static final int INVALID = -1;

    static public int getAnimationResource(int gavity, boolean isIn) {
        switch (gavity) {
            case Gravity.BOTTOM:
                return isIn ? R.anim.news_slide_in_bottom : R.anim.news_slide_out_bottom;
            case Gravity.CENTER:
                return isIn ? R.anim.fade_in_center : R.anim.fade_out_center;
        }
        return INVALID;
    }

}
