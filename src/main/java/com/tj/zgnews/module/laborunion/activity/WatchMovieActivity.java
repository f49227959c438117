/*
 * Shows web pages in a WebView under the toolbar, with a three-tab bottom bar that switches what
 * the WebView loads. initData configures the WebView, selects the first tab and loads its page.
 * onViewClicked handles back and the tabs, and each tab first clears every selection through
 * initBottomBar and then marks itself. The second and third tabs load the same
 * spu.getFangZhengUrl() page and differ only in the page header they send. JavaScript alerts
 * appear as native dialogs, and finish blanks the WebView.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.tj.zgnews.utils.CipherUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import pl.droidsonroids.gif.GifImageView;

public class WatchMovieActivity extends ToolBarActivity {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.webview_id)
    WebView  webView;
    @BindView(R.id.img_dianying)
    ImageView img_dianying;
    @BindView(R.id.tv_dianying)
    TextView  tv_dianying;

    @BindView(R.id.img_qiangpiao)
    GifImageView img_qiangpiao;
    @BindView(R.id.tv_qiangpiao)
    TextView     tv_qiangpiao;
    @BindView(R.id.img_piaoquan)
    ImageView img_piaoquan;
    @BindView(R.id.tv_piaoquan)
    TextView  tv_piaoquan;

    @Override
    public int setMyContentView() {
        return R.layout.activity_watch_movie;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        title_toolbar.setText("免费观影");
        // The settings are applied before the first loadUrl, so the initial page is rendered with
        // JavaScript, DOM storage and overview layout already on.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        //设置webview支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginsEnabled(true);
        //webview支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
//        是否允许支持dom storage
        webSettings.setDomStorageEnabled(true);

        // A wide viewport together with overview mode lets a page wider than the screen be zoomed
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Clears every tab before marking the first one, in the same order the tab clicks use.
        initBottomBar();
        img_dianying.setSelected(true);
        tv_dianying.setSelected(true);
        webView.loadUrl("http://gh5.moviecard.com.cn/#/indexs");
        // An empty WebViewClient is still needed, because with a client set, links the page
        // follows load in this WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {


        });

        webView.setWebChromeClient(new MyWebChromeClient());
    }





    @OnClick({R.id.ll_back, R.id.ll_dianying, R.id.ll_piaoquan, R.id.ll_qiangpiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_dianying:
                initBottomBar();
                img_dianying.setSelected(true);
                tv_dianying.setSelected(true);
                webView.loadUrl("http://gh5.moviecard.com.cn/#/indexs");
                break;
            case R.id.ll_qiangpiao:
                Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                // The mobile_ header is added only when both the user and the user's mobile number
                // are present; otherwise the request carries the page header alone.
                if (spu.getUser() != null) {
                    if (spu.getUser().getMobile() != null) {
                        additionalHttpHeaders.put("mobile_", CipherUtils.base64Encodewithequal(spu.getUser().getMobile()).trim());
                    }
                }
                // The value 6 here versus 7 below is the only header difference between the two
                // tabs that load spu.getFangZhengUrl().
                additionalHttpHeaders.put("page", "6");
                initBottomBar();
                // This icon is a GifImageView that is switched by drawable resource rather than by
                // selected state, so initBottomBar has to put qp_normal back.
                img_qiangpiao.setImageResource(R.drawable.qp_selected);
                tv_qiangpiao.setSelected(true);
                webView.loadUrl(spu.getFangZhengUrl(), additionalHttpHeaders);

                break;
            case R.id.ll_piaoquan:
                Map<String, String> additionalHttpHeaders2 = new HashMap<String, String>();
                if (spu.getUser() != null) {
                    if (spu.getUser().getMobile() != null) {
                        additionalHttpHeaders2.put("mobile_", CipherUtils.base64Encodewithequal(spu.getUser().getMobile()).trim());
                    }
                }
                additionalHttpHeaders2.put("page", "7");

                initBottomBar();
                img_piaoquan.setSelected(true);
                tv_piaoquan.setSelected(true);
                webView.loadUrl(spu.getFangZhengUrl(), additionalHttpHeaders2);

                break;
        }
    }

    /**
     * Resets all three tabs to unselected; each caller then selects exactly one.
     */
    private void initBottomBar() {
        img_dianying.setSelected(false);
        tv_dianying.setSelected(false);
        img_qiangpiao.setImageResource(R.drawable.qp_normal);
        tv_qiangpiao.setSelected(false);
        img_piaoquan.setSelected(false);
        tv_piaoquan.setSelected(false);
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult finalJsResult) {
            // Returning true tells the WebView the alert is handled here, and the page's script
            // waits until confirm is called. The dialog is not cancelable, so OK is the only way
            // out, and OK always confirms.
            new AlertDialog.Builder(webView.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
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
    public void finish() {
        super.finish();
        // Runs after super.finish and replaces the current page with a blank one, so the page's
        // content is unloaded as the activity closes.
        webView.loadUrl("about:blank");
    }
}
