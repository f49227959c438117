/*
 * Shows a web page in a WebView under the toolbar, taking the page address, title and a flag from
 * the launching Intent. onCreate sets up the view and then loads the address. By default it
 * appends the user id when a user is stored, a device id and a fixed site id as path segments. The
 * toolbar back area and the hardware back key both step back through page history before closing,
 * while the close button closes at once. Each of these close paths goes through finish(), which
 * then blanks the view. Page script can show alerts as native dialogs and can call sharefromh5 to
 * open the share dialog.
 */
package com.tj.zgnews.module.organization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;

import pl.droidsonroids.gif.GifImageView;

public class X5WebViewActivity extends ToolBarActivity {
    @BindView(R.id.webview_id)
    WebView x5webview;

    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.loading_img_id)
    GifImageView loading_img_id;

    private String url;
    private String title;
    /**
     * Defaults to true, and getBooleanExtra also yields true when the Intent lacks the extra, so
     * the suffix is appended unless the caller passes false.
     */
    private boolean needendinfo = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are dereferenced only after this call, so they must be set by the
        // time it returns.
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        needendinfo = getIntent().getBooleanExtra("needendinfo", true);
        // A null or empty title extra leaves the toolbar title empty instead of passing null to
        // setText.
        if (TextUtils.isEmpty(title)) {
            title_toolbar.setText("");
        } else {
            title_toolbar.setText(title);
        }
        url = getIntent().getStringExtra("url");
        setToolBarVisiable(true);
        tool_bar_close.setVisibility(View.VISIBLE);
        loading_img_id.setImageResource(R.drawable.news_loadinggif2);

        WebSettings settings = x5webview.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // The fixed suffix is appended with no separator, so it joins directly onto the last token
        // of the default agent string.
        settings.setUserAgentString(settings.getUserAgentString() + "TianJinZhiGong");
        // Exposes this activity to page script under the name H5listener; only methods marked
        // @JavascriptInterface, here sharefromh5, can be called from the page.
        x5webview.addJavascriptInterface(this, "H5listener");
        x5webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Runs for every finished page, including ones reached through later link clicks,
                // so the loading animation stays hidden after the first page.
                loading_img_id.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
                LogUtils.e("webview finished time:" + System.currentTimeMillis());
            }
        });
        x5webview.setWebChromeClient(new MyWebChromeClient());
        LogUtils.e("before time:" + System.currentTimeMillis());
        if (needendinfo) {
            // With a stored user, an address "base" and uid "7" becomes "base/uid/7/device/<device
            // id>/siteid/21"; without a user the uid segment is left out.
            if (spu.getUser() != null) {
                x5webview.loadUrl(url + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity) + "/siteid/21");
            } else
                x5webview.loadUrl(url + "/device/" + DeviceUtils.getMyUUID(activity) + "/siteid/21");
        } else {
            x5webview.loadUrl(url);
        }

    }

    @OnClick({R.id.ll_back, R.id.tool_bar_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Steps back while the view has history and closes only when there is none left.
                if (x5webview != null && x5webview.canGoBack()) {
                    x5webview.goBack();
                } else finish();
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_education_html;
    }

    @Override
    public void finish() {
        // super.finish runs first, and the current page is then replaced with a blank one while
        // the view still exists.
        super.finish();
        //代码加载一个空白页面
        x5webview.loadUrl("about:blank");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super, stepping back through page history
        // first; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5webview.canGoBack()) {
                x5webview.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Turns page script alerts into a native dialog instead of the view's default one.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult finalJsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton(android.R.string.ok,
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming releases the script waiting on the alert; because the
                            // dialog cannot be cancelled, the OK button is the only way to reach
                            // this.
                            finalJsResult.confirm();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Returning true tells the view that the alert was handled here, so it shows nothing
            // of its own.
            return true;
        }
    }

    /**
     * Called from page script as H5listener.sharefromh5(url, title, content); the three strings go
     * directly into a ShareDialog, and the remaining arguments are fixed.
     */
    @JavascriptInterface
    public void sharefromh5(String url, String title, String content) {
        LogUtils.e("shareinfo from h5:" + url + "," + title + "," + content);
        new ShareDialog(activity, R.style.Sharedialog, title, content, url, null, 1, null, null, null).show();
    }

}
