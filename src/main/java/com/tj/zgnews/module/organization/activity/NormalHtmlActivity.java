/*
 * Shows a page whose address the server returns for a flag. initData reads the flag and title from
 * the Intent, configures the WebView, sets the title and calls getUrl. getUrl sends the device id
 * and the flag, and a reply with code 200 has its data value loaded into the view. Only the
 * toolbar back area is wired; it steps back through page history before closing, and finish then
 * blanks the view.
 */
package com.tj.zgnews.module.organization.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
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
import com.tj.zgnews.model.ThirdUrlEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NormalHtmlActivity extends ToolBarActivity {
    @BindView(R.id.webview_id)
    WebView mywebview;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    /**
     * Read from the Intent and sent unchanged as the request's flag parameter.
     */
    private String flag;
    private String title;


    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        title = intent.getStringExtra("title");

        WebSettings settings = mywebview.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // The check is strictly greater than 21, so on level 21 itself the mixed-content mode
        // keeps its default.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(0);
        }
        mywebview.setWebViewClient(new WebViewClient() {
            // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // The title extra is passed to setText as read, so null is possible when the launcher
        // omits it.
        title_toolbar.setText(title);
        getUrl(flag);
    }

    private void getUrl(String flag) {
        Map<String, String> map = new HashMap<>();
        // The device id is taken with the application context rather than the activity.
        map.put("device", DeviceUtils.getMyUUID(getApplicationContext()));
        map.put("flag", flag);
        Factory.provideHttpService().getThirdUrl(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ThirdUrlEntity, Boolean>() {
                    @Override
                    public Boolean call(ThirdUrlEntity thirdUrlEntity) {
                        LogUtils.e("code--"+thirdUrlEntity.code);
                       return "200".equals(thirdUrlEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThirdUrlEntity>() {
                    @Override
                    public void call(ThirdUrlEntity thirdUrlEntity) {
                        // The data value of a 200 reply is used directly as the page address.
                        setData(thirdUrlEntity.data.getValue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the web view stays empty and the user gets
                        // no message.
                        LogUtils.i("throwable-->"+throwable.toString());
                    }
                });
    }

    /**
     * Only the back area is bound on this screen; its layout has no close button binding.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else finish();
                break;
        }
    }

    private void setData(String url) {
        mywebview.loadUrl(url);
    }


    @Override
    public void finish() {
        // super.finish runs first, and the page is then replaced with a blank one.
        super.finish();
        //代码加载一个空白页面
        mywebview.loadUrl("about:blank");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_job_html;
    }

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
