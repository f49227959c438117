/*
 * Shows the detail page of one live item inside an embedded web view and runs its bottom bar of
 * comment, praise, collection and share actions. initView reads the item passed in the intent into
 * bean and starts a detail request; setData stores the response in ndb, paints the bar's icons and
 * counters, and loads the item's page. Button taps arrive through onViewClicked, and each action
 * does nothing until ndb is set. Each request runs on the RxJava io scheduler, and its result is
 * handled on the main thread, where the bar's views are updated.
 */
package com.tj.zgnews.module.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.live.LiveDetailEntity;
import com.tj.zgnews.model.live.LiveItemBean;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommentBean;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.dialog.ReplyDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Requires an intent extra "bean" holding a serializable LiveItemBean; the view fields are filled
 * by LiveDetailActivity_ViewBinding.
 */
public class LiveDetailActivity extends MToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webview;
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    /**
     * The item passed in by the caller. Its id keys the detail request and is sent as lid in
     * sendComment.
     */
    private LiveItemBean bean;
    /**
     * Detail returned by the server. It stays null until the detail response arrives, and while it
     * is null the comment, praise, collection and share actions return without doing anything.
     */
    private LiveItemBean ndb;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_livedetail;
    }

    @Override
    public void initView() {
        // There is no null check, so an intent without a "bean" extra fails on the very next line.
        bean = (LiveItemBean) getIntent().getSerializableExtra("bean");
        // The request starts before the web view is configured, but its callback is posted to the
        // main thread, so setData cannot call loadUrl until initView has returned and the settings
        // below are in place.
        getLiveDetailData(bean.getId());
        // Downloads started by the page are handed to OnDownloadListener, which passes the URL to
        // another app instead of saving it here.
        webview.setDownloadListener(new OnDownloadListener());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // App cache goes to a "webView" subfolder of whichever cache directory getAllDiskCacheDir
        // picks, external first and internal otherwise.
        webSettings.setAppCachePath(getAllDiskCacheDir() + File.separator + "webView");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        // LOAD_NO_CACHE makes each load come from the network, so the live page is never shown
        // from a stale copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Below API 17 the system web view registers these named JavaScript interfaces on its own;
        // removing them keeps page script from calling them. A failure is printed and does not
        // stop setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Setting a client whose override defers to the default keeps link navigation inside this
        // web view instead of opening a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });

    }

    /**
     * One handler serves all five click views; the switch tells them apart by id. Comment,
     * collection and share send a logged-out user to the login screen, while praise works without
     * login.
     */
    @OnClick({R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection
            , R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    popCommentActivity(null);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                if (spu.getUser() != null) {
                    // Share has no link until the detail has loaded, so the tap is ignored before
                    // then.
                    if (ndb == null) {
                        break;
                    }
                    String pic = null;
                    if (ndb.getPic() != null) {
                        pic = ndb.getPic();
                    }
                    Log.e("LiveDetailActivity:", "shareurl" + ndb.getNewsurl());
                  // The shared link appends the user's uid to the page URL; if newsurl ends in
                  // /live/7 and the uid is 42, it ends in /live/7/uid/42. pic stays null when the
                  // detail has no picture.
                  new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle()
                                , ndb.getNewsurl() + "/uid/" + spu.getUser().getUid()
                                , pic, 1).show();

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    /**
     * 弹出评论页面
     *
     * @param bean != null, 评论回复
     * @param bean == null, 添加评论
     */
    private void popCommentActivity(final CommentBean bean){
        // Guarded on ndb because sendComment reads the comment title from it.
        if(ndb == null){
            return;
        }
        new ReplyDialog(activity,R.style.ChangeNamedialog,new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String string) {
                // This bean is the CommentBean parameter, which hides the field of the same name;
                // a non-null one makes the text a reply to its cid.
                if(bean != null){
                    sendComment(string, bean.getCid());
                }else{
                    sendComment(string,null);
                }
            }
        }).show();
    }

    /**
     * 发表评论
     *
     * @param content
     * @param cid     !=null 跟帖评论，==null 发表评论
     */
    private void sendComment(String content, String cid) {
        // lid comes from the intent item and title from the fetched detail. The cid key is put
        // only for a reply: Retrofit refuses a null field. uid needs a logged-in user, which
        // callers check first.
        Map<String, String> map = new HashMap<>();
        map.put("lid", bean.getId());
        map.put("uid", spu.getUser().getUid());
        if (cid != null) {
            map.put("cid", cid);
        }
        map.put("title", ndb.getTitle());
        map.put("content", content);
        map.put("siteid", "21");
        // On code "200" the comment counter shows the server's new total; any other code shows the
        // server's msg, and a failed request shows a generic failure toast.
        Factory.provideHttpService()
                .liveComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity comResultEntity) {
                        LogUtils.i("200-->" + comResultEntity.code);
                        if ("200".equals(comResultEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity comResultEntity) {
                        if ("200".equals(comResultEntity.code)) {
                            TUtils.toast("评论成功");
                            commentNumberTx.setText(comResultEntity.data.getComcount());
                        } else {
                            TUtils.toast(comResultEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });
    }

    /**
     * Toggles the user's collection of the loaded item and repaints the collection icon and
     * counter from the server's reply. Callers ensure a user is logged in before calling.
     */
    private void addCollection(){
        if(ndb == null){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid",spu.getUser().getUid());
        map.put("lid",ndb.getId());
        map.put("siteid","21");

        Factory.provideHttpService()
                .liveCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        if ("200".equals(isCollectionEntity.code)) {
                            return true;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {

                            // Status "1" means the item is now collected and anything else means
                            // it was removed; both branches take the counter from favcount. A
                            // failed request leaves the bar unchanged.
                            if ("1".equals(isCollectionEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());

                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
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
     * Praise is keyed by the device id, and uid is added only for a logged-in user, so anonymous
     * users can praise too.
     */
    private void praiseContent() {
        if (ndb == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("lid", ndb.getId());
        map.put("siteid", "21");
        LogUtils.i("device-->"+ DeviceUtils.getMyUUID(activity));
        LogUtils.i("id-->"+ bean.getId());
        LogUtils.i("siteid-->21");
        Factory.provideHttpService()
                .livePraise(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity praiseNumEntity) {
                        // Only a "200" reply lights the icon and sets the counter; other codes and
                        // errors change nothing.
                        if ("200".equals(praiseNumEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(praiseNumEntity.data.getPraisecount());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //WebView下载监听
    private class OnDownloadListener implements DownloadListener {
        /**
         * The first argument is the download URL; the others (user agent, content disposition,
         * MIME type and length) are not used. ACTION_VIEW lets whatever app handles that URL take
         * over.
         */
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(s));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field stays null until this binding runs.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        // Replaces the current page with a blank one before the activity closes.
        webview.loadUrl("about:blank");
        super.finish();
    }

    /**
     * Prefers the app's external cache directory when storage is mounted and the directory exists
     * or can be created. Otherwise it falls back to the internal cache directory, so the returned
     * path is never empty.
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = getApplicationContext().getExternalCacheDir();
            // mkdir creates only the last path level; if it fails, cachePath stays empty and the
            // internal fallback below is used.
            if (externalCacheDir != null && (externalCacheDir.exists() || externalCacheDir.mkdir())) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            File cacheDir = getApplicationContext().getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            cachePath = cacheDir.getPath();
        }
        return cachePath;
    }

    /**
     * Sends site, liveId, device id and, when logged in, uid. A successful reply goes to setData;
     * an error is only logged, so ndb stays null and the bottom actions stay inert.
     */
    private void getLiveDetailData(String id){
        Map<String,String> map=new HashMap<>();
        map.put("siteid","21");
        map.put("liveId",id);
        if (spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .livedetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveDetailEntity>() {
                    @Override
                    public void call(LiveDetailEntity liveDetailEntity) {
                        setData(liveDetailEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->"+throwable.toString());
                    }
                });
    }

    private void setData(LiveItemBean b){
        // ndb is assigned before the view updates, so the actions work even if filling the bar
        // throws.
        ndb=b;
        try {
            // A flag of "1" shows the lit icon, and any other value, including null, shows the
            // plain one.
            if ("1".equals(b.getIsfavorite())){
                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
            }else {
                imgCollection.setImageResource(R.drawable.tabbar_collect);
            }

            if ("1".equals(b.getIspraise())){
                imgPraise.setImageResource(R.drawable.tabbar_like_light);
            }else {
                imgPraise.setImageResource(R.drawable.tabbar_like);
            }

            commentNumberTx.setText(b.getComcount());
            praiseNumberTx.setText(b.getPraisecount());
            collectionNumberTx.setText(b.getFavoritecount());

        }catch (Exception e){
            e.printStackTrace();
        }
        webview.loadUrl(b.getNewsurl());
    }

}
