/*
 * Shows the about page in a WebView under the toolbar activity's title bar, with the back area
 * closing the screen. initView sets up the WebView for zoomable pages that fit the screen, with
 * JavaScript on, and loads the about address. It also stops loading on certificate errors and
 * turns page alerts into native dialogs. When the screen closes, finish swaps the page for a blank
 * one.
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
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.ToolBarActivity;

/**
 * 关于我们: the app's about page (InterfaceJsonfile.ABOUTUS), opened from the Me tab and the settings.
 */
public class AboutActivity extends ToolBarActivity {
    TextView tv_title;
    LinearLayout ll_back;
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tv_title.setText("关于我们");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Wide viewport plus overview mode first fits the page width to the screen. Built-in zoom
        // keeps pinch zoom working, while the on-screen zoom buttons stay hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(InterfaceJsonfile.ABOUTUS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, so the screen shows no page
                // rather than one fetched over a failed connection.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the page with an empty one so its scripts and media stop once the screen
        // closes.
        webView.loadUrl("about:blank");
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext()).setMessage(message)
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
