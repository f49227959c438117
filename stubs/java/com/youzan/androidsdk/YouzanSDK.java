/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdk), which no registry here serves: only the
   members that the app calls. No shop server: each call is only logged under the tag "YouzanSDK". */
package com.youzan.androidsdk;

import android.content.Context;
import android.util.Log;

public class YouzanSDK {

    private static final String TAG = "YouzanSDK";

    private YouzanSDK() {
    }

    public static void sync(Context context, YouzanToken token) {
        Log.i(TAG, "sync " + token);
    }

    public static void userLogout(Context context) {
        Log.i(TAG, "userLogout");
    }
}
