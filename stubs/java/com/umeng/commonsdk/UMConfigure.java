/* Stand-in for Umeng common 9.x (com.umeng.commonsdk): the served jar fails bytecode verification
   under Robolectric. Only the members that the app calls, all no-ops (no analytics are sent). */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
