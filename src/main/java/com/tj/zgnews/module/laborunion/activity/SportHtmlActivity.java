/*
 * Shows a partner web page inside a toolbar screen that has close and help buttons and a scrolling
 * notice fetched from the server. initData builds request headers from the stored user and the
 * "type" extra, names the toolbar from that type, and loads the "url" extra. setUpPage and flag
 * can be overridden, so a subclass can reuse the page setup with its own flag and address. Back
 * navigation walks the web view's history before closing the screen, and JavaScript alerts are
 * shown as native dialogs.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.tj.zgnews.utils.CipherUtils;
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
import rx.schedulers.Schedulers;

/**
 * Partner ticket pages (文演抢票 "3", 免费打球 "5", 二宫球场 "8", 二宫抢课 "9"): loads the "url" extra with
 * the user's base64 mobile in the mobile_ header and the "type" extra in the page header, under a
 * scrolling notice.
 */
public class SportHtmlActivity extends ToolBarActivity {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;
    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;
    @BindView(R.id.notice_text)
    MarqueeText notice_text;

    /**
     * Read through flag(), so a subclass that overrides flag() also changes the notice and help
     * that are requested.
     */
    private static final String FLAG = "sport";

    /** The flag under which the page's notice and help are kept. */
    protected String flag() {
        return FLAG;
    }

    @Override
    public void initData() {
        setUpPage();
        String url = getIntent().getStringExtra("url");
        String type = getIntent().getStringExtra("type");
        title_toolbar.setText(getTitleByType(type));
        LogUtils.i("htmlurl-->" + url);
        Map<String, String> headers = new HashMap<>();
        // The mobile header is added only when a stored user with a mobile exists; otherwise the
        // page loads without it.
        if (spu.getUser() != null && spu.getUser().getMobile() != null) {
            headers.put("mobile_", CipherUtils.base64Encodewithequal(spu.getUser().getMobile()).trim());
        }
        // An empty or missing type sends no page header, and getTitleByType then gives an empty
        // title.
        if (!TextUtils.isEmpty(type)) {
            headers.put("page", type);
        }
        webView.loadUrl(url, headers);
    }

    /** The toolbar with close and help, the notice, and the web view's settings. */
    protected void setUpPage() {
        // Runs before the page loads, so the notice request, settings and clients are in place for
        // the first load.
        setToolBarVisiable(true);
        notice_text.setVisibility(View.VISIBLE);
        tool_bar_close.setVisibility(View.VISIBLE);
        showhelp_tool_bar.setVisibility(View.VISIBLE);
        addNotice();

        WebSettings ws = webView.getSettings();
        ws.setDisplayZoomControls(false);
        // JavaScript and DOM storage are on for the partner pages, and the user agent gets the
        // TianJinZhiGong suffix added to the default string.
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setPluginsEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setUserAgent(ws.getUserAgentString() + "TianJinZhiGong");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
        });
        // Routes the page's alert() calls to onJsAlert.
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Maps the known type codes to titles, for example "5" gives 免费打球; any other type, or null,
     * gives an empty string.
     */
    private String getTitleByType(String type) {
        if ("3".equals(type)) {
            return "文演抢票";
        } else if ("5".equals(type)) {
            return "免费打球";
        } else if ("8".equals(type)) {
            return "二宫球场";
        } else if ("9".equals(type)) {
            return "二宫抢课";
        }
        return "";
    }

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

    @OnClick({R.id.showhelp_tool_bar, R.id.tool_bar_close, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The back row first steps back through the page history, and closes the screen
                // only when there is no history left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.showhelp_tool_bar:
                PageCtrl.start2HelpActivity(activity, flag());
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here; repeats from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // After finishing, the page is replaced with a blank one so it does not keep running while
        // the activity closes.
        webView.loadUrl("about:blank");
    }

    private void addNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", flag());
        // A failed or non-200 notice request is only logged, and the notice keeps whatever text it
        // already showed.
        Factory.provideHttpService().getNotice(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoticeEntity>() {
                    @Override
                    public void call(NoticeEntity entity) {
                        if ("200".equals(entity.code)) {
                            notice_text.setText(entity.data.getContent());
                        } else {
                            LogUtils.e(entity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("notice", "call: " + throwable.getMessage());
                    }
                });
    }
}
