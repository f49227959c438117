/*
 * Shows a web page whose address arrives in the "fuwuurl" intent extra, in a WebView with
 * JavaScript, zoom, DOM storage and app cache turned on. Both the header back button and the
 * hardware back key lead out, but the back key first walks back through the page history. A
 * certificate error stops the load.
 */
package com.tj.zgnews.module.nanning.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;

public class FuWuActivity extends MToolBarActivity {
    @BindView(R.id.webview_fuwu)
    WebView webView;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;


    @Override
    public void initData() {
        // Relies on webView and ll_back already being bound by the time this runs.
        super.initData();

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // settings is final so the WebViewClient below can capture it.
        final WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate fails validation
                handler.cancel();
                // After such an error, Lollipop and later also refuse mixed HTTP content in this
                // WebView for later loads; older versions have no such setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }
        });
        Intent intent = getIntent();
        String url = intent.getStringExtra("fuwuurl");
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has earlier pages, so the activity only closes
        // once the history is empty; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fu_wu;
    }


}
