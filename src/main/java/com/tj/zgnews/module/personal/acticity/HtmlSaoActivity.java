/*
 * Shows the string passed in the "url" extra. If it contains "http" it is loaded in the smtt
 * WebView; otherwise the text itself is shown in tv_id and the web view is hidden. initData sets
 * up the back button and zoom and layout settings, keeps link clicks inside the view, and turns
 * JavaScript alerts into native dialogs. finish blanks the page.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;

public class HtmlSaoActivity extends MToolBarActivity {
    WebView webView;
    //id文本
    TextView tv_id;
    LinearLayout ll_back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sao_html;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra("url");
        url.contains("http");
        WebSettings settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//用此属性让webview适应屏幕

        // Loading the URL here and returning true keeps clicked links inside this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                webview.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        // Only a string containing "http" is treated as a page; a plain id such as 12345 goes to
        // the text branch.
        if (url.contains("http")) {
            webView.setVisibility(View.VISIBLE);
            tv_id.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            tv_id.setText(url);
            webView.setVisibility(View.GONE);
            tv_id.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Loads a blank page after the activity finishes, so the shown page's content is replaced.
        webView.loadUrl("about:blank");
    }

    /**
     * Shows a JavaScript alert() as a native dialog; returning true tells the web view the alert
     * is handled. The dialog cannot be cancelled, so the page waits until OK confirms the
     * JsResult.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView arg0, String arg1, String arg2, final JsResult finalJsResult) {
            new AlertDialog.Builder(arg0.getContext())
                    .setMessage(arg2)
                    .setPositiveButton(android.R.string.ok, new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }

}
