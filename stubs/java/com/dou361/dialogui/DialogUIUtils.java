/* Stand-in for DialogUI 1.0.x (com.dou361.dialogui), which no registry here serves: only the members that
   the app calls. */
package com.dou361.dialogui;

import android.content.Context;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;

public class DialogUIUtils {

    private DialogUIUtils() {
    }

    /**
     * Prepares a date picker dialog (shown by BuildBean.show()) that starts at date (ms since the
     * epoch). dateType 1 picks a date ("yyyy-MM-dd"), 2 a date and time ("yyyy-MM-dd HH:mm"), 3 adds
     * seconds ("yyyy-MM-dd HH:mm:ss"); any other value is treated as 1. On confirm the text goes to
     * listener.onSaveSelectedDate(tag, text).
     */
    public static BuildBean showDatePick(Context context, int gravity, String title, long date,
                                         int dateType, int tag, DialogUIDateTimeSaveListener listener) {
        return new BuildBean(context, gravity, title, date, dateType, tag, listener);
    }
}
