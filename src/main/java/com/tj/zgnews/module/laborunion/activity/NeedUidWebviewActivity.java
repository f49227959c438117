/*
 * Shows a web page, whose address and title come from the intent extras "url" and "title", in the
 * SDK's WebView under a scrolling notice bar. initData sets up the toolbar and WebView settings,
 * starts the notice request and then loads the page. addNotice fetches the notice on an IO thread
 * and writes its text into the marquee on the main thread. The toolbar back control walks web
 * history before closing, the close control finishes at once, and the help control opens help for
 * the same "zxhn" key that the notice request sends.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.MarqueeText;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NeedUidWebviewActivity extends ToolBarActivity {


    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;
    @BindView(R.id.notice_text)
    MarqueeText marqueeText;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        marqueeText.setVisibility(View.VISIBLE);
        tool_bar_close.setVisibility(View.VISIBLE);
        showhelp_tool_bar.setVisibility(View.VISIBLE);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // When the title extra is missing or empty, the toolbar keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            title_toolbar.setText(title);
        }
        // The request is asynchronous, so the page starts loading at once and the marquee fills in
        // whenever the response arrives.
        addNotice();
        WebSettings ws = webView.getSettings();
        LogUtils.i("htmlurl-->" + url);

        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        //启用可访问文件
        ws.setAllowFileAccess(true);
        // Pages may load local files, but a page loaded from a file URL may not read other files
        // or reach other origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setPluginsEnabled(true);//启用插件
        ws.setSupportZoom(true);//支持缩放页面
        ws.setBuiltInZoomControls(true); // 设置显示缩放按钮(wrap_content;match_parent)
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        String ua = ws.getUserAgentString();
        // The marker goes straight after the stock agent string with no space between them, so the
        // server sees the stock agent with the marker on its end.
        ws.setUserAgent(ua + "TianJinZhiGong");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        webView.loadUrl(url);

        // Setting a client, even an empty one, keeps link navigation inside this view instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {

        });
        webView.setWebChromeClient(new MyWebChromeClient());
    }


    /**
     * Replaces the page's JavaScript alert with a native dialog. The dialog cannot be cancelled,
     * so the only way out is OK, which confirms the JsResult and lets the script continue.
     * Returning true tells the WebView that the alert was handled.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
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
                    .create()
                    .show();
            return true;
        }
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_sporthtml;
    }
    @OnClick({R.id.showhelp_tool_bar, R.id.tool_bar_close,R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back steps through web history first and closes the screen only once no earlier
                // page is left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.showhelp_tool_bar:
                PageCtrl.start2HelpActivity(activity, "zxhn");
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    /**
     * After the activity starts closing, loading a blank page stops any script or media the page
     * is still running.
     */
    @Override
    public void finish() {
        super.finish();
        webView.loadUrl("about:blank");
    }

    private void addNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", "zxhn");

        Factory.provideHttpService().getNotice(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NoticeEntity, Boolean>() {
                    @Override
                    public Boolean call(NoticeEntity o) {
                        Log.e("notice", "call: " + o.code);
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoticeEntity>() {
                    @Override
                    public void call(NoticeEntity list) {
                        // The code is compared as the string "200". Any other code is only logged
                        // and leaves the marquee text as it was. Request errors are also only
                        // logged.
                        if ("200".equals(list.code)) {
                            marqueeText.setText(list.data.getContent());
                        } else {
                            LogUtils.e(list.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("mianze", "call: " + throwable.getMessage());
                    }
                });
    }

}
