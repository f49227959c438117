/*
 * Shows one partner web page inside a tab of WatchMovieActivityNew. newInstance or buildArgs put
 * url, needheader and type into the arguments, and onCreate reads them back. initView configures
 * the WebView and its clients, and initData makes the first load with optional headers. Every link
 * the page follows is checked with WatchMovieActivityNew.canLoadNextPage, which the fragment
 * reaches by casting its host activity. doback and refresh come from WebviewListener and act on
 * the same WebView.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.module.laborunion.WebviewListener;
import com.tj.zgnews.module.laborunion.activity.WatchMovieActivityNew;
import com.tj.zgnews.utils.CipherUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * One tab of WatchMovieActivityNew (免费观影): loads the partner page with the user's base64 mobile in
 * the mobile_ header and the tab's type in the page header. Links the host refuses
 * (WatchMovieActivityNew.canLoadNextPage, credit gate) are not opened.
 */
public class MianfeiGuanyingFragment extends BaseFragment implements WebviewListener {

    @BindView(R.id.webview_id)
    WebView webview_id;

    /**
     * Copied from the arguments in onCreate; needheader decides whether initData sends any
     * headers.
     */
    private String url;
    private boolean needheader;
    private String type;

    public static MianfeiGuanyingFragment newInstance(String url, boolean needheader, String type) {
        MianfeiGuanyingFragment fragment = new MianfeiGuanyingFragment();
        fragment.setArguments(buildArgs(url, needheader, type));
        return fragment;
    }

    /**
     * Package-level so MianfeiGuanyingFragmentNew builds the same bundle; the keys must match the
     * ones onCreate reads.
     */
    static Bundle buildArgs(String url, boolean needheader, String type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("needheader", needheader);
        args.putString("type", type);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment must be created through newInstance or
        // given buildArgs' bundle.
        url = getArguments().getString("url");
        needheader = getArguments().getBoolean("needheader");
        type = getArguments().getString("type");
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_mianfei_guanying;
    }

    @Override
    public void initView() {
        WebSettings ws = webview_id.getSettings();
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setPluginsEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        webview_id.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String nextUrl) {
                // The cast requires this fragment to be hosted by WatchMovieActivityNew; any other
                // host fails here on the first link.
                WatchMovieActivityNew host = (WatchMovieActivityNew) activity;
                if (!host.canLoadNextPage(nextUrl)) {
                    // Prefers the server's own message once credit data has been loaded.
                    if (host.userCreditEntity != null) {
                        TUtils.toast(host.userCreditEntity.msg);
                    } else {
                        TUtils.toast("您目前的入场积分不足，请先去获取积分！");
                    }
                    // true cancels the navigation and the current page stays; false lets the
                    // WebView load the link itself.
                    return true;
                }
                return false;
            }
        });
        webview_id.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void initData() {
        LogUtils.i("htmlurl-->" + url);
        Map<String, String> headers = new HashMap<>();
        // With needheader false the map stays empty and the url loads with no extra headers.
        if (needheader) {
            if (spu.getUser() != null && spu.getUser().getMobile() != null) {
                // Sent only when a signed-in user has a mobile number; the encoded value is
                // trimmed before use.
                headers.put("mobile_", CipherUtils.base64Encodewithequal(spu.getUser().getMobile()).trim());
            }
            if (!TextUtils.isEmpty(type)) {
                headers.put("page", type);
            }
        }
        // The headers are attached to this initial request.
        webview_id.loadUrl(url, headers);
    }

    @Override
    public void doback() {
        // Walks the page history first and closes the host activity only when there is nothing to
        // go back to.
        if (webview_id != null && webview_id.canGoBack()) {
            webview_id.goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void refresh() {
        webview_id.reload();
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Non-cancellable native alert: confirm always runs so the page script resumes, and true
         * marks the alert handled.
         */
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
}
