/*
 * Shows a dialog with a WebView page, confirm and cancel text buttons, and an agreement checkbox
 * that can be shown, and passes button taps to an onBtnClickListener. The views exist only after
 * onCreate runs init(), which Dialog does on the first show() or create(). So setTexts, setTipText
 * and showcheckbu must be called after that, or they act on null fields. When showcheckbu has been
 * called, confirm stays grey and unclickable until the box is checked.
 */
package com.tj.zgnews.module.psylogicalconsult.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;

public class ShengmingDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private TextView tv_yes;
    private TextView tv_no;
    private Activity activity;
    private View view;
    private TextView tip_title;
    onBtnClickListener listener;
    private WebView tip_web;
    private CheckBox agree_check;

    public interface OnChangeCityListener {
        void onClick(String stylename);
    }

    SPUtil spu;

    public void setOnBtnClickDialogListener(onBtnClickListener listener) {
        this.listener = listener;
    }

    public ShengmingDialog(Context context) {
        super(context);
        // The context is cast to Activity, so passing a non-Activity context throws here; init()
        // later inflates the layout from this activity.
        activity = (Activity) context;
    }

    public ShengmingDialog(Context context, int themeResId) {
        super(context, themeResId);
        spu = SPUtil.getInstance();
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * The first argument is loaded as a URL into the WebView, not shown as text; the other two
     * become the confirm and cancel labels.
     */
    public void setTexts(String tip , String yeation , String noaction )
    {
       tip_web.loadUrl(tip);
        tv_yes.setText(yeation);
        tv_no.setText(noaction);
    }
    public void setTipText(String tip)
    {
        tip_title.setText(tip);
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_shengming, null);
        setContentView(view);
        tip_title = (TextView) view.findViewById(R.id.tip_title);
        tip_web = (WebView) view.findViewById(R.id.tip_web);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        agree_check = (CheckBox)view.findViewById(R.id.agree_check);
        agree_check.setOnCheckedChangeListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        initWebView();
    }
    /**
     * JavaScript is on, and wide viewport with overview mode scales the page to the dialog width.
     * The plain WebViewClient keeps link navigation inside this WebView.
     */
    private void initWebView(){
        WebSettings settings = tip_web.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        tip_web.setWebChromeClient(new WebChromeClient());
        tip_web.setWebViewClient(new WebViewClient());
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tv_yes.setTextColor(Color.parseColor("#FF3C49"));
            tv_yes.setClickable(true); }
        else {
            tv_yes.setTextColor(Color.parseColor("#999999"));
            tv_yes.setClickable(false);
        }
    }
    /**
     * The colour and clickable state are set directly because setChecked(false) does not fire
     * onCheckedChanged when the box is already unchecked, and confirm must start disabled either
     * way.
     */
    public void showcheckbu(    )
    {
        agree_check.setVisibility(View.VISIBLE);
        agree_check.setChecked(false);
        tv_yes.setTextColor(Color.parseColor("#999999"));
        tv_yes.setClickable(false);

    }
    @Override
    public void onClick(View v) {
        // There is no null check here, so a listener must be set before either button can be
        // tapped.
        switch (v.getId()) {
            case R.id.tv_no:
                listener.onCancel();
                break;
            case R.id.tv_yes:
                listener.onConfirm();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface onBtnClickListener {
        public void onConfirm();

        public void onCancel();
    }
}
