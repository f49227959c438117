/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, zoom and a wide
 * viewport enabled. SSL errors abort loading, JavaScript alerts appear as native dialogs, and
 * finishing the activity swaps the page for a blank one.
 */
package com.tj.zgnews.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tj.zgnews.R;

public class HtmlActivity extends MToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // A missing extra gives null, which is passed straight to loadUrl.
        String url = getIntent().getStringExtra("url");
        WebSettings ws = webView.getSettings();
        // UA中加入应用标识
        String ua = ws.getUserAgentString();
        // The identifier is appended with no separator, so a user agent ending in Safari/537.36
        // becomes Safari/537.36TianJinZhiGong.
        ua += "TianJinZhiGong";
        ws.setUserAgentString(ua);
        ws.setDisplayZoomControls(false);// 隐藏缩放控件
        ws.setJavaScriptEnabled(true);// 设置应用程序支持Javascript功能
        ws.setAllowFileAccess(true);// 设置默认允许应用程序访问本机缓存文件系统
        ws.setSupportZoom(true);// 支持类似于按钮的放大缩小

        ws.setBuiltInZoomControls(true);// 设置内置的缩放控件。
        // 若设为false,则该WebView不可缩放
        ws.setUseWideViewPort(true);// 大视图模式
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时不继续加载
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    // 覆写webView的onJsAlert（）方法
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();// 获取对话窗结果 确定
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and replaces the current page with a blank one while the
        // activity is torn down.
        webView.loadUrl("about:blank");
    }

}
