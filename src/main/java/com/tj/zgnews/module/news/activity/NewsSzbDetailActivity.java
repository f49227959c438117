/*
 * Shows, in a WebView, the page whose URL the launching intent carries under SZB_URL. initView
 * turns JavaScript on, file access off and password saving off, then initData reads the extras and
 * loads the URL. onDestroy destroys the WebView.
 */
package com.tj.zgnews.module.news.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;

import butterknife.BindView;

public class NewsSzbDetailActivity extends MToolBarActivity {
    /**
     * Intent extra keys; senders must use these constants to pass the URL and the title.
     */
    public static final String SZB_URL = "SZBuRL";
    public static final String SZB_TITLE = "SZBTITLEE";
    @BindView(R.id.szb_wv)
    WebView mWebview;
    private String dataUrl = "http://news.example/demo/api.php?s=/News/getNewsInfo/Nid/160/siteid/1";
    private String mUrl;
    private String mTitle;


    private boolean mIsLoadError = false;

    @Override
    protected void onDestroy() {
        // The null check covers the case where the binding has already cleared the field; destroy
        // runs before super.onDestroy.
        if (mWebview != null) mWebview.destroy();
        super.onDestroy();

    }

    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra(SZB_URL);
        mTitle = getIntent().getStringExtra(SZB_TITLE);
        mWebview.loadUrl(mUrl);
    }

    @Override
    public void initView() {
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        // Even an empty WebViewClient keeps link navigation inside this WebView.
        mWebview.setWebViewClient(new WebViewClient() {
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_szb_detial;
    }
}
