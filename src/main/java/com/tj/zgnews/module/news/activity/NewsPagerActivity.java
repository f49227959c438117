/*
 * Shows one fixed web page in a WebView and lets its scripts open native detail screens. initView
 * configures the WebView and registers this activity as a script interface before initData loads
 * the page. When the page calls getInfo with a JSON string, the title and url are read from it and
 * passed to PageCtrl to open the detail activity.
 */
package com.tj.zgnews.module.news.activity;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.utils.FjsonUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;

import butterknife.BindView;

public class NewsPagerActivity extends ToolBarActivityWhite {
    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public void initView() {

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);   // 提高渲染优先级
        // LOAD_NO_CACHE makes loads skip the HTTP cache and go to the network; the app cache
        // setting is separate from it.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 设置 缓存
        mWebSettings.setAppCacheEnabled(true);


        // Page scripts reach this activity as szbListner; only methods marked
        // @JavascriptInterface, here getInfo, are exposed to them.
        mWebView.addJavascriptInterface(this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);
        // Once any WebViewClient is set, links open inside this WebView instead of an external
        // browser; both overrides here only defer to super.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl("http://news.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }


    /**
     * Page script calls this on a WebView thread, not the main thread. fastjson's getString
     * returns null for a missing key, so title or url may reach PageCtrl as null.
     */
    @JavascriptInterface
    public void getInfo(String info) {
        LogUtils.e("getInfo-->" + info);
        JSONObject parseObject = FjsonUtil.parseObject(info);
        String title = parseObject.getString("title");
        String url = parseObject.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);
        PageCtrl.start2NewsPagerDetailActivity(activity, url, title);
    }
}
