/* Stand-in for Umeng common 9.x (com.umeng.analytics): the served jar fails bytecode verification
   under Robolectric. Only the members that the app calls, all no-ops (no analytics are sent). */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
