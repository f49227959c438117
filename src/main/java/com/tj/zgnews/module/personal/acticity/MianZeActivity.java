/*
 * Shows a web page inside a WebView under a toolbar titled as a disclaimer, with the back button
 * wired to onBackPressed. initView sets up zoom, the wide viewport and JavaScript, then loads the
 * page. It cancels any load whose certificate fails and routes JavaScript alerts to native
 * dialogs.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;

public class MianZeActivity extends ToolBarActivity {
    TextView tv_title;
    LinearLayout ll_back;
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tv_title.setText("免责声明");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(false);//屏蔽掉缩放控件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//设置允许WebView使用File协议
        webSettings.setSupportZoom(true);//支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        //加载链接
        webView.loadUrl("https://app.news-portal.example/jhxt/feedback.html");
        // Cancelling here means pages with certificate errors never load, rather than carrying on
        // past the error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时中止连接
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public int setMyContentView() {
        // Reuses the activity_about layout, which must hold the webview_id, title_toolbar and
        // ll_back views the binding looks for.
        return R.layout.activity_about;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the page with a blank one as the screen closes.
        webView.loadUrl("about:blank");
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult finalJsResult) {
            // The dialog cannot be dismissed by Back or by tapping outside, so OK is the only way
            // out; it confirms the JsResult and lets the page's script continue. Returning true
            // tells the WebView the app has handled the alert.
            new android.app.AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    }).setCancelable(false).create().show();
            return true;
        }

    }
}
