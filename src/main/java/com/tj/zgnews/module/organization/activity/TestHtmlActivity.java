/*
 * Shows a web page whose address comes from the server, inside a WebView under the toolbar.
 * initData reads the "from" extra, starts the educationDetail request and then sets up the
 * WebView. The response is delivered on the main thread after initData returns, and setData loads
 * the returned string as a URL. Link taps stay in the same WebView, JavaScript alerts become
 * native dialogs, and the back control walks the WebView history before closing the screen.
 */
package com.tj.zgnews.module.organization.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 可以加载html的页面
 */
public class TestHtmlActivity extends ToolBarActivity {

    /**
     * Set by the view binding from R.id.webview_id; it is null before binding and after unbind.
     */
    WebView mywebview;


    /**
     * Value of the "from" intent extra, sent unchanged as the "from" request parameter; it is null
     * when the extra is absent.
     */
    private String from;
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        from = getIntent().getStringExtra("from");
        // The request runs on the io scheduler and its result is posted to the main thread, so the
        // settings below are in place before setData can load anything.
        getEducationData();
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setDisplayZoomControls(false);//设置是否显示缩放条
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置显示内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Every navigated URL is loaded in this same WebView, and returning true marks it as
        // handled, so links never open an outside browser.
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_test_html;
    }

    /**
     * Back control: while the WebView has history it steps back one page, and it closes the
     * activity only when there is no history or no bound WebView.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
    /**
     * Returning true from onJsAlert tells the WebView the alert is handled. The dialog cannot be
     * cancelled, so OK is the only way out; OK calls confirm, which lets the page's script go on.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
                    new AlertDialog.Builder(view.getContext())
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            finalJsResult.confirm();
                                        }
                                    }).setCancelable(false).create().show();

                    return true;
                }
    }

    /**
     * 获取 学校详情
     */
    private void getEducationData() {
        Map<String, String> map = new HashMap<>();
        // uid is sent only when a user is stored; otherwise the request carries just "from".
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("from", from);
        Factory.provideHttpService().educationDetail(ParamUtils.getRequestParam(map)).
                onBackpressureBuffer().
                subscribeOn(Schedulers.io()). //在io线程（网络请求是耗时操作，不能在主线程）

                filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity jsonObject) {
                        LogUtils.i("detail-->" + jsonObject.code);
                        // Only code "200" passes. Any other code ends the stream with no value and
                        // no error, so nothing is loaded and only a log line records it.
                        if ("200".equals(jsonObject.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                }).


                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity basebean) {
                        // data must be a String holding the page address, because it is cast
                        // before use.
                        setData((String) basebean.data);
                        Log.e("entity.data:", basebean.data.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the WebView keeps whatever it showed
                        // before.
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    private void setData(String s) {
        mywebview.loadUrl(s);
    }

    @Override
    public void finish() {
        // Once the activity is finishing, loading about:blank drops the current page so its
        // content stops running and its memory can be freed.
        super.finish();
        //回收 WebView 内存。
        mywebview.loadUrl("about:blank");
    }
}
