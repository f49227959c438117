/*
 * Shows a web page whose address comes from the server rather than the Intent. initData configures
 * the WebView and starts getEducationData. That request sends the user's uid and mobile, or fixed
 * values when no user is stored, plus the Intent's from extra, and it keeps its subscription. On a
 * 200 reply the returned string is loaded as the page address; any other code or failure hides the
 * loading animation and shows a toast. onDestroy cancels a request still in flight, the back and
 * close buttons work through page history, and finish blanks the view.
 */
package com.tj.zgnews.module.organization.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 教育WEBVIEW
 */
public class EducationHtmlActivity extends ToolBarActivity {

    @BindView(R.id.webview_id)
    WebView mywebview;

    @BindView(R.id.loading_img_id)
    GifImageView loading_img_id;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;


    private String from;

    /**
     * Kept so that onDestroy can cancel the request when the screen closes before the reply
     * arrives.
     */
    private Subscription educationSubscription;


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {

        setToolBarVisiable(true);
        tool_bar_close.setVisibility(View.VISIBLE);
        loading_img_id.setImageResource(R.drawable.news_loadinggif2);
        // Put into the request map as read, including null when the launcher omits the extra.
        from = getIntent().getStringExtra("from");

        WebSettings settings = mywebview.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            // This method has no @Override annotation but still overrides the client's
            // onPageFinished. It hides the loading animation whenever a page ends.
            public void onPageFinished(WebView webView, String s) {
                loading_img_id.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
                LogUtils.e("webview finished time:" + System.currentTimeMillis());
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        LogUtils.e("before time:" + System.currentTimeMillis());
        getEducationData();
    }



    @OnClick({R.id.ll_back, R.id.tool_bar_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else finish();
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    private void getEducationData() {
        Map<String, String> requestParam = new HashMap<>();
        // The request goes out even without a stored user, carrying fixed uid and mobile values in
        // that case.
        if (spu.getUser() != null) {
            requestParam.put("uid", spu.getUser().getUid());
            requestParam.put("mobile", spu.getUser().getMobile());
        } else {
            requestParam.put("uid", "1");
            requestParam.put("mobile", "11111111111");
        }
        requestParam.put("from", from);
        educationSubscription = Factory.provideHttpService()
                .educationDetail(ParamUtils.getRequestParam(requestParam))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity<String>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<String> stringBaseEntity) {
                        LogUtils.i("detail-->" + stringBaseEntity.code);
                        if ("200".equals(stringBaseEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            throw new IllegalStateException("code:" + stringBaseEntity.code);
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                    @Override
                    public void call(BaseEntity<String> stringBaseEntity) {
                        LogUtils.e("after time:" + System.currentTimeMillis());
                        setData(stringBaseEntity.data);
                        Log.e("entity.data:", stringBaseEntity.data.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                        loading_img_id.setVisibility(View.GONE);
                        Toast.makeText(EducationHtmlActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Loads the string exactly as the server sent it.
     */
    private void setData(String s) {
        Log.d("jingyide", s + "");
        mywebview.loadUrl(s);


    }
    @Override
    public void finish() {
        // super.finish runs first, and the current page is then replaced with a blank one.
        super.finish();
        //代码加载一个空白页面
        mywebview.loadUrl("about:blank");
    }

    @Override
    protected void onDestroy() {
        // Cancels only a live request; once the subscription has ended, isUnsubscribed is already
        // true and nothing is done.
        if (educationSubscription != null && !educationSubscription.isUnsubscribed()) {
            educationSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public int setMyContentView() {
        // Uses the same layout as X5WebViewActivity, so both screens share the view ids they bind.
        return R.layout.activity_education_html;
    }

    /**
     * Shows page alerts as a non-cancelable dialog. Its OK button confirms the JsResult, and
     * returning true stops the view from showing its own alert.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult finalJsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton(android.R.string.ok,
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }
    }


}
