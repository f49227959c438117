/*
 * Shows one news article in a Tencent X5 WebView and drives the bottom bar of comment, praise,
 * collection and share buttons. initData reads the NewsBean passed as the "newbean" extra,
 * configures the WebView and calls getNewsDetails. When that request returns code "200", the
 * detail is stored in ndb, setNewsData fills the counters and loads the article URL, and addVisits
 * records the view. Clicks reach onViewClicked, and the share, comment, praise and collect paths
 * return early while ndb is still null. Every network call subscribes on the io scheduler and
 * applies its result on the main thread.
 */
package com.tj.zgnews.module.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.model.news.NewsDetailEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 新闻内容页
 */
public class NewsHtmlActivity extends ToolBarActivity {
    /**
     * View fields are package-private so NewsHtmlActivity_ViewBinding can assign them from the
     * layout; its unbind sets them back to null.
     */
    WebView mywebview;
    TextView commentNumberTx;
    LinearLayout llNewdetailComments;
    TextView praiseNumberTx;
    LinearLayout llNewdetailPraise;
    TextView collectionNumberTx;
    LinearLayout llNewdetailCollection;
    TextView shareNumberTx;
    LinearLayout llNewdetailShare;
    private String tid;
    /**
     * Article detail from the server; null until getNewsDetails succeeds, and the share, comment,
     * praise and collection paths check it before use.
     */
    private NewsDetailBean ndb;
    /**
     * Article id copied from nb at startup and sent as nid or typeid in the detail, visit and
     * collection requests.
     */
    private String currentnid;
    /**
     * List item passed in by the caller; it supplies the share title and image, the article id and
     * the rtype sent with the visit count.
     */
    private NewsBean nb;
    ImageView imgComment;
    ImageView imgPraise;
    ImageView imgCollection;
    ImageView imgShare;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        Intent intent = getIntent();
        // The "newbean" extra is required, since getNid is called on it immediately.
        nb = (NewsBean) intent.getSerializableExtra("newbean");
        currentnid = nb.getNid();
        tid = intent.getStringExtra("tid");

        // The request is asynchronous and its result is delivered on the main thread, so the
        // WebView settings below are applied before the response can call loadUrl.
        getNewsDetails();
        WebSettings webSettings = mywebview.getSettings();
        String userAgent = webSettings.getUserAgentString();
        LogUtils.i("ua-->" + userAgent);
        // The literal suffix is appended directly, without a space, to the existing user agent
        // string.
        webSettings.setUserAgentString(userAgent + "TianJinZhiGong");
        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        //能够关闭原生缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置DOM 存储启用
        webSettings.setDomStorageEnabled(true);
        //设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //支持内容重新布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放，适配手机屏幕。如果页面有自己的viewport,则不管用
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app; MyWebChromeClient handles JavaScript alerts.
        mywebview.setWebViewClient(new WebViewClient());
        mywebview.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Single click handler for the bar and the back button, wired by the binding class; the switch
     * picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back first walks the WebView history, so links followed inside the article are
                // undone before the activity closes.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share:
                // 分享
                String picurl = "";
                // The share image is the first of nb's images, or an empty string when the list is
                // null or empty.
                if (nb.getImgs() != null && nb.getImgs().size() > 0) {
                    picurl = nb.getImgs().get(0);
                }

                // Without the detail there is no outline or share URL, so no dialog is shown.
                if (null == ndb) break;
                ShareDialog shareDialog = new ShareDialog(activity,
                        R.style.Sharedialog,
                        nb.getTitle(),//标题
                        ndb.getOutline(),//内容
                        ndb.getShareurl(),//链接
                        picurl,//图片
                        0,
                        ndb.getNid(), ndb.getRtype(), ndb.getTid());
                shareDialog.show();
                break;
            case R.id.ll_newdetail_comments:
                // 跳转评论列表
                //跳转评论列表区别
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    return;
                }
                if (null == ndb) break;
                // For rtype "5" the comment list is keyed by the detail's rvalue instead of the
                // article id; every other type uses currentnid.
                if (ndb.getRtype().equals("5")) {
                    PageCtrl.startCommActivity(activity,
                            ndb.getRvalue(), "1", "NEWS",
                            ndb.getRvalue(), ndb);
                } else {
                    PageCtrl.startCommActivity(activity, currentnid, "1", "NEWS", currentnid, ndb);
                }

                break;
            case R.id.ll_newdetail_praise:
                // 点赞请求
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                // 收藏请求
                if (null != spu.getUser()) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
        }
    }


    /**
     * 请求新闻详情
     */
    private void getNewsDetails() {
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> data = new HashMap<>();
        // uid is added only for a logged-in user; nid and the device UUID are always sent.
        if (null != spu.getUser()) {
            data.put("uid", spu.getUser().getUid());
        }
        data.put("nid", currentnid);

        data.put("device", DeviceUtils.getMyUUID(NewsHtmlActivity.this));

        Factory.provideHttpService()
                .newsDetail(ParamUtils.getRequestParam(data))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.i("detail-->" + newsDetailEntity.code);
                        if ("200".equals(newsDetailEntity.code)) {
                            LogUtils.i("200-->" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200" + "失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity newsDetailEntity) {
                        // ndb must be stored first, because setNewsData, addVisits and the later
                        // click handlers all read it.
                        ndb = newsDetailEntity.data;
                        setNewsData();
                        addVisits(ndb.getTid());
                        Log.e("entity.data:", newsDetailEntity.data.toString());
                        // 是否收藏
                        if ("1".equals(newsDetailEntity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        // 是否点赞
                        if ("1".equals(newsDetailEntity.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the counters stay unset and the page is
                        // never loaded.
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * Copies the server's comment, praise and favorite counts into the bar as text and starts
     * loading the article page; it runs once the detail has arrived.
     */
    private void setNewsData() {
        if (null == ndb) return;
        commentNumberTx.setText(ndb.getComcount());
        LogUtils.e("praisecount:" + ndb.getPraisecount());
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());
        String url = ndb.getNewsurl();
        mywebview.loadUrl(url);
    }

    /**
     * Shows JavaScript alert() calls as a native dialog. Returning true tells the WebView the
     * alert is handled. Because the dialog cannot be cancelled, OK is the only way out, and OK is
     * the path that calls confirm() and lets the waiting page script continue.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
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

    /**
     * Records one view (num "1") of the article for the given topic id, and runs after each
     * successful detail load. The filter passes every response, and the result and error are
     * ignored apart from a log line, so counting never changes the UI. type comes from nb here,
     * while the other requests use ndb's rtype.
     */
    public void addVisits(String TID) {
        Map<String, String> data = new HashMap<>();
        data.put("nid", currentnid);
        data.put("type", nb.getRtype());
        data.put("siteid", "21");
        data.put("num", "1");
        data.put("tid", TID);
        if (spu.getUser() != null) {
            data.put("uid", spu.getUser().getUid());
        }
        data.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(data))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList entityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList" + "----" + emptyEntityList.code);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * 添加收藏
     */
    private void addCollection() {
        // One request toggles the collection. Response status "1" means the article is now
        // collected, and any other status means it was removed. In both cases the shown count is
        // replaced by the server's favcount.
        if (null == ndb) return;
        Map<String, String> data = new HashMap<>();
        data.put("typeid", currentnid);
        data.put("uid", spu.getUser().getUid());
        data.put("type", ndb.getRtype());
        data.put("siteid", "21");
        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(data))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        // Non-200 responses are dropped silently here.
                        return "200".equals(isCollectionEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {
                            //收藏成功
                            if ("1".equals(isCollectionEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                // Only adding to the collection, not removing, triggers the level
                                // refresh.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                            } else { //取消收藏成功
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(isCollectionEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the user's level and stores it on the cached user as "Lv" plus the number, so level
     * 3 becomes "Lv3". It then sends a broadcast with the "com.hzpd.cms.user" action so that
     * receivers registered for it are notified. It reads the uid without a check, so it needs a
     * logged-in user.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", uid);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(stringMap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());

                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(levelEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a praise. On code "200" it highlights the icon, increments the shown count locally,
     * and posts a PraiseEvent over EventBus so subscribers can update the same nid.
     */
    private void praiseContent() {
        if (null == ndb) return;
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("nid", ndb.getNid());
        params.put("tid", ndb.getTid());

        params.put("type", ndb.getRtype());
        params.put("siteid", "1");
        LogUtils.i("type-->" + ndb.getRtype());
        Factory.provideHttpService()
                .praiseContent(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity praiseNumEntity) {
                        LogUtils.i("praise-->" + praiseNumEntity.msg);
                        if ("200".equals(praiseNumEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            // The local +1 parses the current TextView text, so "12" becomes "13".
                            // Non-numeric text makes parseInt throw, which is caught here and
                            // leaves the text unchanged.
                            String praiseCount = praiseNumberTx.getText().toString();
                            try {
                                int i = Integer.parseInt(praiseCount);
                                i = i + 1;
                                praiseNumberTx.setText(i + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //通知指定页面的点赞数量
                            PraiseEvent post = new PraiseEvent();
                            post.setNid(ndb.getNid());
                            // The event carries the server's praise count, not the locally
                            // incremented text.
                            post.setPraisecount(praiseNumEntity.data.getPraisecount());
                            EventBus.getDefault().post(post);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }

    /**
     * Loading about:blank replaces the article, so its scripts and media stop while the activity
     * closes.
     */
    @Override
    public void finish() {
        super.finish();
        mywebview.loadUrl("about:blank");

    }

    @Override
    protected void onDestroy() {
        // The null check covers a field already cleared by the binding's unbind.
        if (mywebview != null) {
            mywebview.destroy();
        }
        super.onDestroy();
    }
}
