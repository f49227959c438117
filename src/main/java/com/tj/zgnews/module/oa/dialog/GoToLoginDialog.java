/*
 * Shows a confirm/cancel dialog from dialog_gotologin, with an optional agreement checkbox that
 * gates the confirm button, and passes button taps to one onBtnClickListener. init runs from
 * onCreate and binds every view, so setTexts, setTipText and showcheckbu only work after show().
 * After showcheckbu, confirm stays grey and unclickable until the box is ticked, because
 * onCheckedChanged switches color and clickability together. idHandle is a separate string helper
 * that masks the middle of an ID number.
 */
package com.tj.zgnews.module.oa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StringUtils;

public class GoToLoginDialog extends Dialog implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
    private TextView tv_content,tv_no,tv_yes,tip_title;

    private View view;
    private Activity activity;
    SPUtil spu;
    onBtnClickListener listener;
    private CheckBox agree_check;

    public GoToLoginDialog(Context context) {
        super(context);
        // The context is cast to Activity for inflating the layout, so any other Context type
        // throws ClassCastException here.
        activity = (Activity) context;
    }

    public GoToLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.spu = SPUtil.getInstance();
        activity = (Activity) context;
    }

    public interface onBtnClickListener {
        void onCancel();

        void onConfirm();
    }

    public void setOnBtnClickDialogListener(onBtnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //设置按钮
    public void setTexts(String content, String confirm, String cancel){
        tv_content.setText(content);
        tv_yes.setText(confirm);
        tv_no.setText(cancel);
    }

    public void setTipText(String s){
        tip_title.setText(s);
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_gotologin, null);
        setContentView(view);

        tip_title = view.findViewById(R.id.tip_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);

        agree_check = (CheckBox)view.findViewById(R.id.agree_check);
        this.agree_check.setOnCheckedChangeListener(this);

        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box makes the confirm label clickable in the active color. Unticking greys
        // it and turns clicks off, so taps on tv_yes are ignored while the box is clear.
        if(isChecked){
            tv_yes.setTextColor(Color.parseColor("#FF3C49"));
            tv_yes.setClickable(true);
        }else{
            tv_yes.setTextColor(Color.parseColor("#999999"));
            tv_yes.setClickable(false);
        }
    }

    public void showcheckbu() {
        agree_check.setVisibility(View.VISIBLE);
        // setChecked(false) fires onCheckedChanged only if the box was checked, so the next two
        // lines apply the disabled style in every case.
        agree_check.setChecked(false);
        tv_yes.setTextColor(Color.parseColor("#999999"));
        tv_yes.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Both buttons call listener with no null check, so setOnBtnClickDialogListener must run
        // before the user can tap. Nothing here dismisses the dialog; the listener decides that.
        switch (v.getId()) {
            case R.id.tv_yes:
                listener.onConfirm();
                break;
            case R.id.tv_no:
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    //idcard:3,4
    public String idHandle(String idCard){
        // Each word character with at least three word characters before it and four after it
        // becomes '*', so only the first three and last four stay visible: "12345678" becomes
        // "123*5678". Null, empty and shorter input is returned unchanged.
        String regex = "(?<=\\w{3})\\w(?=\\w{4})";
        if(!StringUtils.isEmpty(idCard)){
            if(idCard.length() >= 8){
                idCard = idCard.replaceAll(regex, "*");
            }
        }
        return idCard;
    }



    public interface OnChangeCityListener{

        void onClick(String city);
    }
}
