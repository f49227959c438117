/*
 * Reports whether an app with a given package name is installed by asking PackageManager for its
 * ApplicationInfo. It also offers a shortcut that checks the Facebook app's package.
 */
package com.tj.zgnews.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class CheckApkExist {
    private static String facebookPkgName = "com.facebook.katana";

    /**
     * 检测某ApK文件是否存在
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false before any lookup.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept, and a
            // missing package throws NameNotFoundException, which maps to false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            LogUtils.e(info.toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkFacebookExist(Context mContext) {
        return  checkApkExist(mContext,facebookPkgName);
    }
}
