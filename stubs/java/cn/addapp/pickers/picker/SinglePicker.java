/* Stand-in for the addapp pickers 1.0.x (cn.addapp.pickers), which no registry here serves: only the
   members that the app calls. show() opens a bottom dialog: a top bar (取消, title, 确定), a top line and
   the items as a list of rows; tapping a row highlights it, 确定 hands the highlighted item to the
   OnItemPickListener. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;
    private final List<TextView> rows = new ArrayList<>();
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;
    private int selectedIndex;
    private CharSequence titleText = "";
    private boolean lineVisible = true;
    private int topHeightDp = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeightDp = 1;
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 14;
    private int cancelTextColor = 0xFF108EE9;
    private int cancelTextSize = 14;
    private int submitTextColor = 0xFF108EE9;
    private int submitTextSize = 14;
    private int textSize = 16;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = 0xFFA9A9A9;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    /** The rows are a plain list, so looping has no effect. */
    public void setCanLoop(boolean canLoop) {
    }

    /** Divider lines between the rows. */
    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    /** The rows have no wheel shadow, so this has no effect. */
    public void setShadowVisible(boolean shadowVisible) {
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    /** Height of the top bar, in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeightDp = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** Height of the line under the top bar, in dp. */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeightDp = topLineHeight;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /** In sp, like all text sizes here. */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /** Text size of the rows. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The row highlighted when the dialog opens (and picked if the user confirms at once). */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** The rows are a plain list, so the wheel mode has no effect. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    /** The rows always take the full width, so this has no effect. */
    public void setWeightEnable(boolean weightEnable) {
    }

    /** The rows always take the full width, so this has no effect. */
    public void setWeightWidth(float weightWidth) {
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener onSingleWheelListener) {
        this.onSingleWheelListener = onSingleWheelListener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            selectedIndex = 0;
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", cancelTextColor, cancelTextSize, density);
        TextView title = text(titleText, titleTextColor, titleTextSize, density);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitTextColor, submitTextSize, density);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (topHeightDp * density)));
        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) (topLineHeightDp * density))));

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        if (lineVisible) {
            list.setDividerDrawable(new ColorDrawable(topLineColor) {
                @Override
                public int getIntrinsicHeight() {
                    return 1;
                }
            });
            list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = text(String.valueOf(items.get(i)), unSelectedTextColor, textSize, density);
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (44 * density)));
        }
        highlight();
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemPickListener != null && !items.isEmpty()) {
                    onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        highlight();
        if (onSingleWheelListener != null) {
            onSingleWheelListener.onWheeled(index, String.valueOf(items.get(index)));
        }
    }

    private void highlight() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setTextColor(i == selectedIndex ? selectedTextColor : unSelectedTextColor);
        }
    }

    private TextView text(CharSequence text, int color, int sizeSp, float density) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
