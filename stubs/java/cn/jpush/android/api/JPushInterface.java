/* Stand-in for JPush 3.x (cn.jpush.android.api), which no registry here serves: only the members that
   the app calls. No push service: each call is recorded as a line in the log under the tag
   "JPushInterface". */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "setTags " + sequence + " " + (tags == null ? null : new TreeSet<String>(tags)));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias " + sequence);
    }

    public static void stopPush(Context context) {
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }
}
