/*
 * Shows a help page in a platform WebView whose address comes from the server. onCreate configures
 * the WebView first, then reads the "flag" extra and requests the help URL with that flag and a
 * device id. On a "200" reply the URL is loaded; otherwise the code is logged. The request's
 * Subscription is kept so onDestroy can cancel it.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.laborunion.MianzeEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 使用HelpWebView
 **/

public class HelpActivity extends ToolBarActivity {

    @BindView(R.id.help_webview)
    WebView help_webview;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private String url;
    private String flag;
    /**
     * Held only so onDestroy can cancel a request that is still in flight.
     */
    private Subscription helpSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        // This class never calls ButterKnife.bind, so title_toolbar and help_webview must already
        // be bound once super.onCreate returns.
        title_toolbar.setText("使用说明");
        // Settings are applied before any page is loaded, because the URL only arrives in the
        // asynchronous reply.
        initWebView();
        // A missing extra gives null, which is put into the parameter map as is.
        flag = getIntent().getStringExtra("flag");
        getHelpHtml(flag);
    }

    private void getHelpHtml(String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", flag);
        // Buffers replies the subscriber cannot take yet, and performs the call on an I/O thread.
        helpSubscription = Factory.provideHttpService().getHelpUrl(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
            .subscribeOn(Schedulers.io()).filter(new Func1<MianzeEntity, Boolean>() {
            @Override
            public Boolean call(MianzeEntity mianzeEntity) {
                // Logs the code and passes every reply on; the subscriber decides whether it
                // succeeded.
                Log.e("mianze", "call: " + mianzeEntity.code);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MianzeEntity>() {
            @Override
            public void call(MianzeEntity mianzeEntity) {
                // A null code compares false and goes to the log branch; the flag logged there is
                // the method parameter, not the field.
                if ("200".equals(mianzeEntity.code)) {
                    help_webview.loadUrl(mianzeEntity.getUrl());
                } else {
                    LogUtils.e(flag + "获取帮助链接失败，code:" + mianzeEntity.code);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only logged, so the WebView stays empty.
                Log.e("mianze", "call: " + throwable.getMessage());
            }
        });
    }


    private void initWebView() {

        WebSettings webSettings = help_webview.getSettings();
        // 不显示控制缩放的工具条
        webSettings.setDisplayZoomControls(false);
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden by the first setting.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);
        //开启DOM storage  API功能
        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Together with setUseWideViewPort, this starts the page zoomed out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late reply from calling loadUrl while the activity is being
        // destroyed.
        if (helpSubscription != null && !helpSubscription.isUnsubscribed()) {
            helpSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_help;
    }
}
