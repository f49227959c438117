/* Stand-in for MobSDK (com.mob), the base of ShareSDK/SMSSDK, which no registry here serves: only the
   members that the app calls. */
package com.mob;

import android.util.Log;

public class MobSDK {

    private MobSDK() {
    }

    /** Records the user's answer to the privacy policy; a callback, if any, hears onComplete(null). */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Log.i("MobSDK", "policy grant result: " + granted);
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
