/*
 * Each method sets or clears a vendor flag through reflection and reports whether that worked. Any
 * missing field, class or method throws, which is caught and turned into false.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status bar icons on Flyme (Meizu) and MIUI (Xiaomi). On other systems both calls do nothing
 * and return false. MIUI 6-8 read their own window flag; MIUI 9+ on Android 6+ follow the system
 * light status bar flag, so that one is set too.
 */
public class ActionbarUtils {

    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // MEIZU_FLAG_DARK_STATUS_BAR_ICON is read as a static field, so null is passed as the
            // instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit is set or cleared. The other bits in meizuFlags keep their
            // values.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask changes
            // only that bit, and a value of 0 clears it.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            return false;
        }
        // This is reached only when the MIUI call succeeded. On Android 6 and later the light
        // status bar flag is switched to match, so both mechanisms agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decor.setSystemUiVisibility(flags);
        }
        return true;
    }
}
