/*
 * Shows a news topic page in a WebView and lets a logged-in user collect or share it. initView
 * sets up the WebView and applies the stored text size, then initData loads the URL of the
 * NewsBean passed in the intent and, when a user is logged in, asks the server whether the item is
 * already collected. Tapping the collect icon sends a request whose response status picks the
 * icon; after a successful collect, initlevel refreshes the user's level. The back button and the
 * back key both walk the WebView history first and close the activity only when it is empty.
 */
package com.tj.zgnews.module.news.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.SubJectTypeBean;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class ZhuantiActivityNew extends MToolBarActivity {

    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;
    @BindView(R.id.myztwebview)
    WebView mWebView;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_collection)
    ImageView img_collect;
    @BindView(R.id.ll_back_1)
    LinearLayout backll;
    /**
     * Text size from spu, read in initView and turned into a zoom percentage by
     * setWebViewTextSize.
     */
    private int textsize;
    /**
     * Set in initData from the intent extra; the collect, share and level requests all read it, so
     * it must be non-null by then.
     */
    private NewsBean newsBean;
    /**
     * Only the collection-status request is kept, so onDestroy can cancel it before the views go
     * away.
     */
    private Subscription collectionSubscription;

    @Override
    public void initView() {
        // Read before the settings are built so the call at the end of initView can apply it.
        textsize = spu.getTextSize();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        // The text zoom set later scales text relative to this default size.
        webSettings.setDefaultFontSize(20);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Runs after all other settings so the user's zoom is the last value set.
        setWebViewTextSize(textsize);
    }

    /**
     * Bound to the back layout; mirrors the back-key handling in onKeyDown.
     */
    public void doclick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Maps the stored size to a zoom percentage: 18 gives 115, 16 gives 100, 14 gives 80, and any
     * other value, such as 20, falls back to 100.
     */
    private void setWebViewTextSize(int textsize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textsize);
        WebSettings webSettings = mWebView.getSettings();
        switch (textsize) {
            case 18:
                webSettings.setTextZoom(115);
                break;
            case 16:
                webSettings.setTextZoom(100);
                break;
            case 14:
                webSettings.setTextZoom(80);
                break;
            default:
                webSettings.setTextZoom(100);
        }
    }

    @JavascriptInterface
    public void openImage(String imgUrl) {
        Intent intent = new Intent();
        intent.putExtra("imgurl", imgUrl);
        intent.setClass(activity, ImgActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，在还是执行的时候调用本地接口传递url过去
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        newsBean = (NewsBean) intent.getSerializableExtra("newbean");
        mWebView.loadUrl(newsBean.getNewsurl());

        //收藏的状态
        if (spu.getUser() != null) {
            // Skipped for guests; the status is checked again after login through
            // onActivityResult.
            isCollection();
        }
    }


    /**
     * Runs the request off the main thread and updates the icon on the main thread; with no user
     * it returns before any request is made.
     */
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() == null) {
            return;
        }
        // The item id, user id and type "1" identify the collection record the server checks.
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        collectionSubscription = Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        if ("200".equals(isCollectionEntity.code)) {
                            LogUtils.i("200收藏-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {
                            //0 没收藏，1收藏
                            if ("1".equals(isCollectionEntity.data.getStatus())) {
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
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


    @OnClick({R.id.img_collection, R.id.img_share})
    public void shareorcollect(View view) {
        switch (view.getId()) {
            case R.id.img_collection:
                if (spu.getUser() != null) {
                    //添加收藏
                    addCollection();
                } else {
                    //跳登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Request code 112 is what onActivityResult matches to re-check the collection
                    // status.
                    activity.startActivityForResult(intent, 112);
                }
                break;
            case R.id.img_share:
                if (spu.getUser() != null) {
                    // Uses the first image when the list has one, otherwise null.
                    String imgurl = null;
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        imgurl = newsBean.getImgs().get(0);
                    }
                    // Shares the page the WebView is showing now, which may differ from the
                    // original URL after in-page navigation.
                    String url = mWebView.getUrl();
                    new ShareDialog(activity, R.style.Sharedialog, newsBean.getTitle(),
                            "", url, imgurl,
                            1, newsBean.getNid(), "1", newsBean.getTid()).show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks after the login screen returns; if the user still did not log in, isCollection
        // returns early.
        if (requestCode == 112) {
            isCollection();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late response from touching views of a destroyed activity.
        if (collectionSubscription != null) {
            collectionSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti_new;
    }

    private void getServerList(SubJectTypeBean subJectTypeBean) {

    }


    public void setListData(List<NewsBean> newslist) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Expects a logged-in user, which shareorcollect checks before calling. The server's reply
     * decides the result: status "1" means collected, anything else means not collected.
     */
    private void addCollection() {

        Map<String, String> map = new HashMap<>();
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        // Adds a fixed site id that the status check does not send.
        map.put("siteid", "21");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {
                            //0 没收藏，1收藏
                            if ("1".equals(isCollectionEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                // Refreshes the level only when the item ended up collected.
                                initlevel();
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
                            } else {
                                img_collect.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(isCollectionEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show a generic failure toast and leave the
                        // icon unchanged.
                        TUtils.toast("收藏失败");
                    }
                });

    }


    /**
     * Fetches the user's level after a collect, stores it on the cached user and sends a broadcast
     * with a fixed action string.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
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
                            // Prefixes the number, so level 3 is stored as "Lv3".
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


}
