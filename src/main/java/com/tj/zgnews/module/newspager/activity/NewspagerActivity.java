/*
 * Web viewer for a newspaper issue. initView reads the URL from the launching intent's "url"
 * extra, configures the WebView, and registers the activity as the script object "szbListner";
 * initData then loads that URL, so it depends on initView having run first. Back handling steps
 * back through web history only on pages whose URL contains "date", and closes the activity
 * otherwise. Page script calls getInfo with JSON that holds a title and a URL to open a detail
 * page, and the toolbar icons are routed through dobackorshare.
 */
package com.tj.zgnews.module.newspager.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.utils.FjsonUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;

public class NewspagerActivity extends ToolBarActivity {

    WebView mWebView;
    ImageView img_activity_back;
    ImageView img_web_back;
    ImageView img_share_newspaper;
    TextView tv_title;
    LinearLayout ll_back;

    private String url;

    @Override
    public int setMyContentView() {
        return R.layout.activity_newspager_detail;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("数字报");

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stored in the field and read by initData; the local url in getInfo does not touch this
        // field.
        url = getIntent().getStringExtra("url");

        WebSettings ws = mWebView.getSettings();

        String ua = ws.getUserAgentString();
        LogUtils.i("ua-->" + ua);

        // The marker is appended directly with no separator, for example "…Safari/537.36" becomes
        // "…Safari/537.36TianJinZhiGong".
        ws.setUserAgentString(ua + "TianJinZhiGong");
        LogUtils.i("ua-->" + ws.getUserAgentString());
        ws.setSavePassword(false);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式
        ws.setAppCacheEnabled(true);

        // Only methods annotated with @JavascriptInterface, here just getInfo, are callable from
        // page script through this name.
        mWebView.addJavascriptInterface(this, "szbListner");//交互
        mWebView.setVerticalScrollBarEnabled(false);//隐藏滚动条

        // Both overrides only call super; installing a WebViewClient at all keeps link navigation
        // inside this WebView rather than handing it to an external browser.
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
    public void onBackPressed() {
        // For example, after following a link whose URL contains "date", Back returns to the
        // previous page; on a page without "date" in its URL, Back closes the activity even if
        // history exists.
        if (mWebView.canGoBack() && mWebView.getUrl().contains("date")) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Handles the three toolbar icons and is wired by NewspagerActivity_ViewBinding; the
     * activity-back icon finishes at once, while the web-back icon takes the same path as the
     * system Back key.
     */
    public void dobackorshare(View view) {
        switch (view.getId()) {
            case R.id.img_activity_back:
                finish();
                break;
            case R.id.img_web_back:
                onBackPressed();
                break;
            case R.id.img_share_newspaper:
                // The share dialog receives the title and URL of the page currently shown, not the
                // URL the activity was started with.
                new ShareDialog(activity, R.style.Sharedialog, mWebView.getTitle(), mWebView.getUrl(),
                        getResources().getString(R.string.shared_img), 1).show();
                break;

        }
    }

    @Override
    public void initData() {
        mWebView.loadUrl(url);
    }

    /**
     * 本js注入回调方式,网页通过 szbListner 调用
     *
     * @param jsonstr：包含 title 和 url 的 json 字符串
     */
    @JavascriptInterface
    public void getInfo(String jsonstr) {

        LogUtils.e("getInfo-->" + jsonstr);
        // This method is called from a WebView background thread, not the main thread; getString
        // gives null for a key missing from the JSON.
        JSONObject bean = FjsonUtil.parseObject(jsonstr);

        String title = bean.getString("title");
        // This local variable shadows the field, so the loaded page's URL kept in the field is not
        // changed.
        String url = bean.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);

        PageCtrl.start2NewsPagerDetailActivity(activity, url, title);
    }
}
