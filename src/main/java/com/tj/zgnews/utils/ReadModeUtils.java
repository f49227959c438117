/*
 * Makes the current activity's window brightness follow the system setting. setNightOrDayMode
 * checks whether system auto-brightness is on. If it is, the window gets -1; otherwise the system
 * brightness value is read and setBrightness turns it into a window-level value. A setting that
 * cannot be read is printed and counts as not automatic, or as brightness 0.
 */
package com.tj.zgnews.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * des:阅读模式工具类,根据系统亮度设置调整页面亮度
 */
public class ReadModeUtils {
    /**
     * 跟随系统设置屏幕亮度
     * @param act   当前页面
     */
    public static void setNightOrDayMode(AppCompatActivity act) {
        boolean isAuto = isAutoBrightness(act);
        // With auto-brightness on, -1 clears the window override so that the system controls
        // brightness.
        setBrightness(act, isAuto ? -1 : getBrightness(act));//阅读时亮度
    }

    //判断当前是否全局自动调节亮度
    public static boolean isAutoBrightness(Activity aty) {
        boolean bool = false;
        ContentResolver contentResolver = aty.getContentResolver();
        try {
            int m = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            // A missing setting leaves bool false, so the fixed brightness value is read instead.
            bool = m == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return bool;
    }

    //获取全局亮度值
    private static int getBrightness(Activity activity) {
        // Stays 0 if the setting is missing, and setBrightness turns 0 into -1 (follow the
        // system).
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }


    private static void setBrightness(Activity act, int brightness) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Values at or below 0 become -1, meaning no override. Otherwise the 0..255 system value
        // is scaled to 0..1; for example, 128 gives about 0.50.
        lp.screenBrightness = (brightness <= 0 ? -1 : brightness / 255f);
        // The changed attributes must be set back on the window to take effect.
        act.getWindow().setAttributes(lp);
    }
}
