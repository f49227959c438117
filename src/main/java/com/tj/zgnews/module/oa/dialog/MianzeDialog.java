/*
 * Shows a confirm/cancel dialog whose body is a web page in a WebView, with both buttons passed to
 * one onBtnClickListener. onCreate inflates dialog_mianze and configures the WebView, so setTexts
 * must be called after show(). Neither button dismisses the dialog; closing it is left to the
 * listener.
 */
package com.tj.zgnews.module.oa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;

public class MianzeDialog extends Dialog implements View.OnClickListener {
    private TextView  tv_no,tv_yes;

    private View view;
    private Activity activity;
    private WebView webView;
    SPUtil spu;
    onBtnClickListener listener;

    public MianzeDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public MianzeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.spu = SPUtil.getInstance();
        // The context is cast to Activity for inflating, so a non-Activity context fails here.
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
        // content is treated as a URL, not display text, and goes straight to loadUrl.
        webView.loadUrl(content);
        tv_yes.setText(confirm);
        tv_no.setText(cancel);
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_mianze, null);
        setContentView(view);
        webView = view.findViewById(R.id.dialog_webview);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        // Pinch zoom is on but the on-screen zoom buttons are hidden. JavaScript, DOM storage and
        // file access are enabled, and the cache is bypassed so each load fetches fresh content.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode opens the page zoomed out to fit the dialog
        // width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onClick(View v) {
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

}
