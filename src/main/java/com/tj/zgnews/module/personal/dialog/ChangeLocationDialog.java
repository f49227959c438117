/*
 * Lets the user pick a province-level region on a wheel in a bottom sheet and save it. onCreate
 * places the window and starts the wheel at the stored user's region. OK compares the choice with
 * that region and sends a request only when it differs, reusing ChangeNameOrSignDialog.save with
 * the key "region". A logged-in user must be stored in SPUtil, since both onCreate and onClick
 * read it.
 */
package com.tj.zgnews.module.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.tj.zgnews.R;
import com.tj.zgnews.model.event.ChangeLocationEvent;
import com.tj.zgnews.utils.SPUtil;

import java.util.Arrays;

/**
 * Bottom picker for the logged-in user's region (province-level division). The choice is saved
 * as region with changeUser2; on success the returned user is stored and a ChangeLocationEvent is
 * posted.
 */
public class ChangeLocationDialog extends Dialog implements View.OnClickListener {
    /**
     * Order matters: the wheel value is an index into this array, 0 to 33 for its 34 entries, and
     * the chosen string itself is what gets saved.
     */
    private static final String[] REGIONS = {"北京市", "天津市", "河北省", "山西省", "内蒙古自治区",
            "辽宁省", "吉林省", "黑龙江省", "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省",
            "山东省", "河南省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市",
            "四川省", "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区",
            "新疆维吾尔自治区", "台湾省", "香港特别行政区", "澳门特别行政区"};

    private Context context;
    private SPUtil spu;
    private NumberPicker np_region;

    public ChangeLocationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_location);
        Window window = getWindow();
        // Transparent background, bottom gravity, full width and dimming together make the dialog
        // a bottom sheet over a darkened screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        np_region = (NumberPicker) findViewById(R.id.np_region);
        // Blocks focus to the picker's inner text field, so tapping the wheel does not open the
        // keyboard for typing.
        np_region.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        np_region.setDisplayedValues(REGIONS);
        np_region.setMinValue(0);
        np_region.setMaxValue(REGIONS.length - 1);
        // Without wrapping, the wheel stops at the first and last region instead of cycling round.
        np_region.setWrapSelectorWheel(false);
        // An empty or unknown stored region gives -1, which falls back to index 0, the first
        // entry; for example, a stored "浙江省" selects index 10.
        int index = Arrays.asList(REGIONS).indexOf(spu.getUser().getRegion());
        np_region.setValue(index < 0 ? 0 : index);

        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                String region = REGIONS[np_region.getValue()];
                // Picking the region already stored just closes, so no request is made and no
                // event is posted.
                if (region.equals(spu.getUser().getRegion())) {
                    dismiss();
                } else {
                    submit(region);
                }
                break;
            case R.id.tv_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void submit(String region) {
        ChangeLocationEvent event = new ChangeLocationEvent();
        // The event carries locationChange set to true and is posted by save only after the server
        // accepts the new region.
        event.setlocationChange(true);
        ChangeNameOrSignDialog.save(this, context, "region", region, event);
    }
}
