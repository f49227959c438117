/*
 * In-app browser built on the com.tencent.smtt WebView. initData reads the "url" and "title"
 * extras, configures the settings (including a user agent with a fixed marker added), and loads
 * the URL. It then installs a client and a chrome client that turns JavaScript alerts into a
 * native dialog. The back control walks web history before closing, the close control always
 * closes, and finish blanks the page.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.utils.LogUtils;

public class JustWebViewActivity extends ToolBarActivity {
    @BindView(R.id.webview_id)
    WebView webView;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // Done here rather than in initView, which only calls up to the base class.
        setToolBarVisiable(true);
        Intent it = getIntent();
        String weburl = it.getStringExtra("url");
        String title = it.getStringExtra("title");
        // Without a title extra, the toolbar keeps whatever text it already had.
        if (!TextUtils.isEmpty(title)) {
            title_toolbar.setText(title);
        }
        WebSettings webSettings = webView.getSettings();
        LogUtils.i("htmlurl-->" + weburl);
        webSettings.setDisplayZoomControls(false);
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

                webSettings.setAllowFileAccess(true);
        webSettings.setPluginsEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);
        //开启DOM storage  API功能

        webSettings.setUseWideViewPort(true);
        // Keeps the default agent string and adds the marker at its end.
        webSettings.setUserAgent(webSettings.getUserAgentString() + "TianJinZhiGong");                                                       //标识名称

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);                  //页面自适应

        webView.loadUrl(weburl);

        // 设置web视图客户端
        webView.setWebViewClient(new WebViewClient() {
        });

        // The chrome client overrides only alerts; other JavaScript dialogs keep the default
        // handling.
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Replaces a page's alert with a native dialog that must be closed with OK.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {

            // Not cancelable, so back presses or outside taps cannot leave the JsResult
            // unanswered; OK confirms it and lets the page's script continue.
            new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    })
                .setCancelable(false)
                .create().show();
            // Returning true tells the WebView this alert is handled here, so it shows no dialog
            // of its own.
            return true;
        }
    }

    @OnClick({R.id.ll_back, R.id.tool_bar_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back first pops web history; the screen closes only when there is no history or
                // the view is already cleared.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // The close button skips web history and ends the screen at once.
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after finish is requested and replaces the current page with an empty one.
        webView.loadUrl("about:blank");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_sporthtml;
    }
}
