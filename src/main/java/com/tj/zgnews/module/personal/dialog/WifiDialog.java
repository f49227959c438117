/*
 * Bottom sheet offering the two reminder modes for video on mobile data, with the current mode
 * shown in the highlight color. onCreate binds the views, styles the window and colors the stored
 * choice. onClick stores the picked mode, posts the change event and closes the sheet.
 */
package com.tj.zgnews.module.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tj.zgnews.R;
import com.tj.zgnews.model.event.ChangeVideoStartEvent;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * Bottom sheet of the settings screen for the reminder before playing video on mobile data:
 * "每次提醒" stores "1", "提醒一次" stores "0" (and re-arms the one reminder), then
 * ChangeVideoStartEvent tells the settings screen to refresh its label.
 */
public class WifiDialog extends Dialog implements View.OnClickListener {
    TextView tv_1;
    TextView tv_title;
    TextView tv_2;
    TextView tv_3;

    private SPUtil spu;

    public WifiDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wifi);
        // Binding must follow setContentView, because tv_1, tv_2, tv_3 and tv_title are looked up
        // in the layout just set.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        int selected = ContextCompat.getColor(getContext(), R.color.color_df3031);
        // Only "1" and "0" are highlighted; any other stored value leaves both options in their
        // default color.
        if ("1".equals(spu.getWifi())) {
            tv_1.setTextColor(selected);
        } else if ("0".equals(spu.getWifi())) {
            tv_2.setTextColor(selected);
        }
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_3 and any other view change nothing and only close the dialog.
        switch (v.getId()) {
            case R.id.tv_1:
                spu.setWifi("1");
                notifyChange();
                break;
            case R.id.tv_2:
                spu.setWifi("0");
                spu.setIsNeedNotity(true);
                notifyChange();
                break;
            default:
                break;
        }
        // Runs after every branch, so each tap closes the sheet.
        dismiss();
    }

    /**
     * The event is posted after the preference is written, so a subscriber that reads SPUtil sees
     * the new mode.
     */
    private void notifyChange() {
        ChangeVideoStartEvent event = new ChangeVideoStartEvent();
        event.setVideoChange(true);
        EventBus.getDefault().post(event);
    }
}
