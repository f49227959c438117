/*
 * Shows the user registration agreement in a WebView under a toolbar title. The page address is
 * built through BackendSetting.url and loaded as soon as the activity is created.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.net.BackendSetting;

public class AgreementActivity extends ToolBarActivityWhite {

    TextView tv_title;
    WebView webview_agree;

    @Override
    public int setMyContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_title and webview_agree must already be bound when super.onCreate returns, because
        // they are used straight away.
        tv_title.setText("用户注册协议");
        webview_agree.loadUrl(BackendSetting.url("http://203.0.113.10/zqzx/userlog.html"));
        WebSettings webSettings = webview_agree.getSettings();
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setJavaScriptEnabled(true);//能够和js交互
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件
        // Wide viewport, overview mode and single-column layout together make the page open scaled
        // to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps links that are followed inside this WebView rather than
        // opening an external browser.
        webview_agree.setWebViewClient(new WebViewClient());

    }
}
