/*
 * Shows one web page in a WebView and turns taps inside that page into native navigation. initView
 * configures the WebView and registers the fragment as a script bridge before initData loads the
 * page, so the bridge is in place once the page's script runs. The page hands back a JSON string
 * with a title and a url, and getInfo opens the detail screen for that pair.
 */
package com.tj.zgnews.module.news.fragment;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.utils.FjsonUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;

import butterknife.BindView;

/**
 * 页面内 js 通过 szbListner 调用 getInfo
 */
public class NewspagerFragment2 extends BaseFragment {
    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }


    public static NewspagerFragment2 newInstance() {
        return new NewspagerFragment2();
    }


    @Override
    public void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        // Scripts must be enabled, or the page cannot reach getInfo through the bridge.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);

        mWebView.addJavascriptInterface(this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);

        // Installing a client keeps link navigation inside this WebView; both callbacks only defer
        // to the default behaviour.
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
        mWebView.loadUrl("http://nj.news.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }


    @JavascriptInterface
    public void getInfo(String info){
        LogUtils.e("getInfo-->"+info);
        JSONObject jsonObject= FjsonUtil.parseObject(info);
        String title=jsonObject.getString("title");
        String url=jsonObject.getString("url");
        LogUtils.e("title-->"+title);
        LogUtils.e("url-->"+url);
        PageCtrl.start2NewsPagerDetailActivity(activity,url,title);
    }

}
