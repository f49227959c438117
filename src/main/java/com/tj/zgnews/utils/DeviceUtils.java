package com.tj.zgnews.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * Device identity. getMyUUID is a random id made once per install and kept in the "canyintoutiao"
 * settings; getIMEI gives the phone's IMEI where the system still hands it out (READ_PHONE_STATE
 * granted, before Android 10) and that id otherwise; isRoot looks for an su binary.
 */
public class DeviceUtils {
    private static final String PREFS = "canyintoutiao";
    private static final String KEY_UUID = "device_uuid";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    private static String uuid;

    public static synchronized String getMyUUID(Context context) {
        if (uuid == null) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uuid = sp.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                sp.edit().putString(KEY_UUID, uuid).commit();
            }
        }
        return uuid;
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                if (!StringUtils.isEmpty(imei)) {
                    return imei;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return getMyUUID(context);
    }

    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
