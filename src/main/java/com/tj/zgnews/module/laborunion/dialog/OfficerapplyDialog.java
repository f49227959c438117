package com.tj.zgnews.module.laborunion.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StringUtils;

/**
 * Confirmation dialog that shows the signed-in user's member number, masked ID number and a fixed
 * "valid" officer status, then passes its yes and no buttons to an onBtnClickListener. Views are
 * built in onCreate, so the stored user is read when the dialog is first created. Both
 * constructors cast the context, so it must be an Activity. setOnBtnClickDialogListener must be
 * called before a button is tapped, since onClick calls the listener directly.
 */
public class OfficerapplyDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private View view;
    private TextView tv_vipnum;
    private TextView tv_idcard;
    private TextView tv_state;
    private LinearLayout ll_dialog;
    private RelativeLayout rl_root;
    SPUtil spu;

    public OfficerapplyDialog(Context context) {
        super(context);
        spu = SPUtil.getInstance();
        activity = (Activity) context;
    }

    public OfficerapplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        spu = SPUtil.getInstance();
        activity = (Activity) context;
    }

    onBtnClickListener listener;

    public void setOnBtnClickDialogListener(onBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_officer, null);
        setContentView(view);
        tv_vipnum = view.findViewById(R.id.tv_vipnum);
        tv_idcard = view.findViewById(R.id.tv_idcard);
        tv_state = view.findViewById(R.id.tv_state);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        TextView tv_no = view.findViewById(R.id.tv_no);
        // All three lines are filled only when a user is stored; otherwise even the status keeps
        // the layout's own text.
        if(spu.getUser()!=null){
            tv_vipnum.setText("会员编号："+spu.getUser().getFounderid());
            tv_idcard.setText("身份证号：" + idHandle(spu.getUser().getIdcard()));
            tv_state.setText("干部状态：有效");
        }
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                // Relies on the listener having been set before the dialog is shown.
                listener.onConfirm();
                break;
            case R.id.tv_no:
                listener.onCancel();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    // masks the middle of an ID number, keeping the first 3 and last 4 characters
    public String idHandle(String str) {
        // Keeps the first three and last four word characters and stars the rest: "12345678" gives
        // "123*5678". Strings shorter than 8 or empty come back unchanged.
        if (!StringUtils.isEmpty(str) && str.length() >= 8) {
            return str.replaceAll("(?<=\\w{3})\\w(?=\\w{4})", "*");
        } else {
            return str;
        }

    }

    public interface onBtnClickListener {
        void onCancel();

        void onConfirm();
    }

    public interface OnChangeCityListener {
        void onClick(String cityId);
    }
}
