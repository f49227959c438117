/* Stand-in for DialogUI 1.0.x (com.dou361.dialogui), which no registry here serves: only the members that
   the app calls. The date picker is a dialog of NumberPicker columns (year, month, day and, by type,
   hour, minute, second) with 取消 and 确定 buttons. */
package com.dou361.dialogui.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;

import java.util.Calendar;
import java.util.Locale;

public class BuildBean {

    private final Context context;
    private final int gravity;
    private final String title;
    private final long date;
    private final int dateType;
    private final int tag;
    private final DialogUIDateTimeSaveListener listener;

    public BuildBean(Context context, int gravity, String title, long date, int dateType, int tag,
                     DialogUIDateTimeSaveListener listener) {
        this.context = context;
        this.gravity = gravity;
        this.title = title;
        this.date = date;
        this.dateType = dateType;
        this.tag = tag;
        this.listener = listener;
    }

    /** Builds and shows the picker dialog, and returns it. */
    public Dialog show() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(date);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        final NumberPicker year = column(columns, 1900, 2100, start.get(Calendar.YEAR));
        final NumberPicker month = column(columns, 1, 12, start.get(Calendar.MONTH) + 1);
        final NumberPicker day = column(columns, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH),
                start.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        final NumberPicker hour = dateType == 2 || dateType == 3
                ? column(columns, 0, 23, start.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = hour != null ? column(columns, 0, 59, start.get(Calendar.MINUTE)) : null;
        final NumberPicker second = dateType == 3 ? column(columns, 0, 59, start.get(Calendar.SECOND)) : null;

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String text = String.format(Locale.US, "%04d-%02d-%02d",
                                year.getValue(), month.getValue(), day.getValue());
                        if (hour != null) {
                            text += String.format(Locale.US, " %02d:%02d", hour.getValue(), minute.getValue());
                        }
                        if (second != null) {
                            text += String.format(Locale.US, ":%02d", second.getValue());
                        }
                        if (listener != null) {
                            listener.onSaveSelectedDate(tag, text);
                        }
                    }
                })
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
        return dialog;
    }

    private NumberPicker column(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
