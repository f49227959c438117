package com.tj.zgnews.module.laborunion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.MarqueeText;
import com.tj.zgnews.model.eleme.ELMActiveBean;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.model.service.UserCreditEntity;
import com.tj.zgnews.module.laborunion.dialog.QuanListDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠送餐: the Ele.me page, with the union's coupon activities (caseList) shown in a QuanListDialog.
 * Grabbing a coupon is allowed once the entry-credit check has passed; a grabbed coupon deducts
 * the credit (eleDecCredit) and reloads the list.
 */
public class SportHtmlActivityELM extends ToolBarActivity {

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

    private static final String FLAG = "eleme";
    private static final String CREDIT_ID = "1";

    public UserCreditEntity userCreditEntity = null;
    private boolean canGoNext = false;

    private QuanListDialog quanListDialog;
    private final List<ELMActiveBean> quanList = new ArrayList<>();

    public boolean canLoadNextPage() {
        return canGoNext;
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        title_toolbar.setText("优惠送餐");
        notice_text.setVisibility(View.VISIBLE);
        tool_bar_close.setVisibility(View.VISIBLE);
        showhelp_tool_bar.setVisibility(View.VISIBLE);
        addNotice();

        WebSettings ws = webView.getSettings();
        ws.setDisplayZoomControls(false);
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
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(InterfaceJsonfile.YOUHUISONGCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkUserCredit(CREDIT_ID, () -> canGoNext = true);
        getActiveList();
    }

    private void getActiveList() {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }
        Factory.provideHttpServiceELM(InterfaceJsonfile.PATH_ROOTELMACTIVE + "eleme/")
                .getELMActivite(spu.getUser().getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    List<ELMActiveBean> rows = entity.get_rows() == null ? new ArrayList<>() : entity.get_rows();
                    long now = parseTime(entity.get_time_millis(), System.currentTimeMillis());
                    for (ELMActiveBean bean : rows) {
                        long start = parseTime(bean.getCase_start_time_(), now);
                        bean.setUsetime(Math.max(start - now, 0));
                        bean.setShowdjs(start > now);
                    }
                    quanList.clear();
                    quanList.addAll(rows);
                    showQuanList();
                }, throwable -> LogUtils.e("caseList-->" + throwable.getMessage()));
    }

    private void showQuanList() {
        if (quanListDialog == null) {
            if (quanList.isEmpty()) {
                return;
            }
            quanListDialog = new QuanListDialog(activity, R.style.member_dialog, quanList);
            quanListDialog.setListener(() -> {
                hgEleDesCredit();
                getActiveList();
            });
            quanListDialog.show();
        } else {
            quanListDialog.setList(quanList);
        }
    }

    private long parseTime(String time, long fallback) {
        if (time == null) {
            return fallback;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException pe) {
                return fallback;
            }
        }
    }

    private void checkUserCredit(String id, Runnable callback) {
        if (spu.getUser() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().getUSCredit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        userCreditEntity = entity;
                        if (1 == entity.data.getAllow()) {
                            callback.run();
                        }
                    } else {
                        TUtils.toast(entity.msg);
                    }
                }, throwable -> LogUtils.i("credit-->失败" + throwable.toString()));
    }

    private void hgEleDesCredit() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().getHGEleDescCredit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> LogUtils.i("Think", "HGEleDescCredit:" + entity.code),
                        throwable -> LogUtils.i("HGEleDescCredit-->失败" + throwable.toString()));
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
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.showhelp_tool_bar:
                PageCtrl.start2HelpActivity(activity, FLAG);
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        webView.loadUrl("about:blank");
    }

    private void addNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", FLAG);
        Factory.provideHttpService().getNotice(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NoticeEntity entity) -> {
                    if ("200".equals(entity.code)) {
                        notice_text.setText(entity.data.getContent());
                    } else {
                        LogUtils.e(entity.code);
                    }
                }, throwable -> Log.e("notice", "call: " + throwable.getMessage()));
    }
}
