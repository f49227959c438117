/*
 * Shows one news article. It loads the article's details from the server, embeds the article's web
 * page as a header of a list, and later fills that list with related news. Comment, collect,
 * praise and share actions each call the HTTP service and update the bottom counters. The detail
 * request drives everything else: its callback fills ndb, which the page, counters, related list,
 * sharing and speech all read, so most actions return early while ndb is null. Article text can be
 * read aloud in 2000-character parts, with a player bar for pause, speed and a sleep timer. A
 * main-thread Handler turns numbered messages from the web view, the timer and share buttons into
 * UI work.
 */
package com.tj.zgnews.module.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.model.news.NewsDetailEntity;
import com.tj.zgnews.model.news.NewsRelateBean;
import com.tj.zgnews.model.news.NewsRelateEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.dialog.InputPop;
import com.tj.zgnews.module.news.view.MyWebView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ActionbarUtils;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.GrayManager;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Listens for child clicks on related items and for play events from the web view. The fields
 * below are shared by the network callbacks, which observe on the main thread, by the handler and
 * by the speech listener.
 */
public class NewsDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, MyWebView.PlayListener {
    private static final String TAG = "NewsDetailActivity";
    /**
     * Full address loaded into the web view header, built by loadurl or setNewsData; it stays null
     * until one of them runs.
     */
    private String URL;
    private NewsItemListViewAdapterNew adapter;
    LinearLayout bottomll;
    TextView collectionNumberTx;
    TextView commentNumberTx;
    /**
     * Article text cut into parts for speech. part indexes the part being spoken, and both are
     * reset whenever reading stops or restarts.
     */
    private List<String> contentlist;
    ImageView imgCollection;
    ImageView imgComment;
    ImageView imgPraise;
    ImageView imgShare;
    LinearLayout img_back;
    ImageView img_play_id;
    private InputPop inputPop;
    LinearLayout llNewdetailCollection;
    LinearLayout llNewdetailComments;
    LinearLayout llNewdetailPraise;
    LinearLayout llNewdetailShare;
    LinearLayout ll_back;
    LinearLayout ll_bottom_id;
    GifImageView loading;
    private SpeechSynthesizer mTts;
    private MyWebView mywebview;
    /**
     * nb is the article passed in, or built from a link, and gives nid, newsurl and outline. ndb
     * is the server's detail answer and stays null until getNewsDetails succeeds.
     */
    private NewsBean nb;
    private NewsDetailBean ndb;
    TextView praiseNumberTx;
    RecyclerView rvNewsId;
    TextView shareNumberTx;
    private String tid;
    private Timer timer;
    TextView tvDoubleId;
    TextView tvTimeId;
    TextView tvTitleId;
    private String voteflag;
    private String sharelink = "";
    /**
     * Seconds left on the sleep timer, counted down once per 333 message; the time dialog sets it
     * to 300, 900 or 1800.
     */
    int t = 60;
    /**
     * True while speech is playing rather than paused; the play toggles flip it together with
     * pauseSpeaking and resumeSpeaking.
     */
    private boolean isPlay = false;
    /**
     * Labels for the speed dialog. The chosen index, not this text, decides the stored speed: 0
     * gives "40", 1 "50", 2 "75", 3 "100".
     */
    private String[] items_double = {"0.8X", "1X", "1.5X", "2X"};
    /**
     * Labels for the sleep timer dialog, matched by index 0 to 3 in its click handler.
     */
    private String[] items_time = {"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
    /**
     * Engine type and voice name handed to the synthesizer in setParam.
     */
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    private String voicer = "xiaoyan";
    // 333: countdown tick, 666: start reading, 777: login check, 800-803: share targets, 276: hide loading
    private Handler handler = new Handler() {
        // Each branch tests message.what on its own, so a message runs only the branch for its
        // code. Code 666 returns early when ndb is null because firstPlay reads the article
        // content.
        public void handleMessage(Message message) {
            if (333 == message.what) {
                try {
                    // Minutes are rounded up. t = 300 shows 5'; t = 61 gives 61/60 ≈ 1.02, ceil 2,
                    // so 2'; every value from 60 down shows 1'.
                    if (NewsDetailActivity.this.t > 60) {
                        NewsDetailActivity.this.tvTimeId.setText(((int) Math.ceil((double) (((float) NewsDetailActivity.this.t) / 60.0f))) + "'");
                    } else {
                        NewsDetailActivity.this.tvTimeId.setText("1'");
                    }
                    // The count drops after it is displayed. With t = 0 the label shows 1', t
                    // becomes -1, and resetTimer stops the timer, the speech and the player bar.
                    NewsDetailActivity.this.t--;
                    if (NewsDetailActivity.this.t < 0) {
                        NewsDetailActivity.this.resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (666 == message.what) {
                if (NewsDetailActivity.this.ndb == null) {
                    return;
                }
                try {
                    NewsDetailActivity.this.firstPlay();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Code 777 opens the login page only when no user is stored.
            if (777 == message.what && NewsDetailActivity.this.spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) NewsDetailActivity.this.mContext);
            }
            // Codes 800 to 803 pick the share target for showShare, which reads ndb and so needs
            // the detail already loaded.
            if (800 == message.what) {
                NewsDetailActivity.this.showShare(WechatMoments.NAME);
            }
            if (801 == message.what) {
                NewsDetailActivity.this.showShare(Wechat.NAME);
            }
            if (802 == message.what) {
                NewsDetailActivity.this.showShare(SinaWeibo.NAME);
            }
            if (803 == message.what) {
                NewsDetailActivity.this.showShare(QQ.NAME);
            }
            // Code 276 hides the loading animation started in initView.
            if (276 == message.what && NewsDetailActivity.this.loading != null) {
                NewsDetailActivity.this.loading.setVisibility(View.GONE);
            }
        }
    };
    /**
     * True when the page header must be built after the detail arrives, because no newsurl was
     * known at start; setNewsData checks it.
     */
    private boolean needgeturl = false;
    private int part = 0;
    /**
     * Drives multi-part reading. Each time a part finishes without error, the next part starts
     * with this same listener, so parts play back to back.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        public void onSpeakBegin() {
            Log.e(NewsDetailActivity.TAG, "onSpeakBegin:开始播放 ", null);
        }

        public void onSpeakPaused() {
            Log.e(NewsDetailActivity.TAG, "onSpeakBegin:暂停播放 ", null);
        }

        public void onSpeakResumed() {
            Log.e(NewsDetailActivity.TAG, "onSpeakBegin:继续播放 ", null);
        }

        public void onBufferProgress(int i, int i2, int i3, String s) {
        }

        public void onSpeakProgress(int i, int i2, int i3) {
        }

        // Example with three parts: part goes 0 to 1, then 1 to 2, and each time the test against
        // size - 1 passes and the next part is spoken. After the last part, part becomes 3, fails
        // the test, and reading is torn down. An error leaves everything as it is.
        public void onCompleted(SpeechError speechError) {
            if (speechError == null) {
                NewsDetailActivity.this.part++;
                if (NewsDetailActivity.this.part <= NewsDetailActivity.this.contentlist.size() - 1) {
                    NewsDetailActivity.this.mTts.stopSpeaking();
                    NewsDetailActivity.this.mTts.startSpeaking((String) NewsDetailActivity.this.contentlist.get(NewsDetailActivity.this.part), NewsDetailActivity.this.mTtsListener);
                    return;
                }
                // Reading has ended, so the sleep timer stops, part and the list reset, and the
                // player bar is hidden (8 is View.GONE).
                if (NewsDetailActivity.this.timer != null) {
                    NewsDetailActivity.this.timer.cancel();
                }
                NewsDetailActivity.this.mTts.stopSpeaking();
                NewsDetailActivity.this.part = 0;
                NewsDetailActivity.this.contentlist.clear();
                NewsDetailActivity.this.ll_bottom_id.setVisibility(8);
            }
        }

        public void onEvent(int i, int i2, int i3, Bundle bundle) {
        }
    };

    
    /**
     * Sets up the list that will hold the page header and related news, and shows the toolbar with
     * dark status icons. It also starts the loading animation, which message 276 or a failed
     * detail request later hides.
     */
    public void initView() {
        this.contentlist = new ArrayList();
        setToolBarVisiable(true);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvNewsId.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data. Related items arrive later through setListData, and
        // this activity receives their child clicks.
        this.adapter = new NewsItemListViewAdapterNew(activity, null, false);
        this.adapter.setOnItemChildClickListener(this);
        this.rvNewsId.setAdapter(this.adapter);
        // 0 is View.VISIBLE, so the collect button and the loading animation are shown from the
        // start.
        this.llNewdetailCollection.setVisibility(0);
        this.loading.setVisibility(0);
        this.loading.setImageResource(R.drawable.news_loadinggif2);
    }

    
    /**
     * Shows the stored reading speed on the speed button, then works out how the activity was
     * opened and starts loading the article.
     */
    public void initData() {
        String speed = this.spu.getSpeed();
        char c = 65535;
        // The hash code picks a candidate string and equals confirms it. c ends as 0 for "40", 1
        // for "75", 2 for "100", and stays 65535 for anything else.
        int hashCode = speed.hashCode();
        if (hashCode != 1660) {
            if (hashCode != 1758) {
                if (hashCode == 48625 && speed.equals("100")) {
                    c = 2;
                }
            } else if (speed.equals("75")) {
                c = 1;
            }
        } else if (speed.equals("40")) {
            c = 0;
        }
        // "40" shows 0.8X, "75" 1.5X, "100" 2.0X. Any other value, including the "50" stored by
        // the 1.0X choice, shows 1.0X.
        if (c == 0) {
            this.tvDoubleId.setText("0.8X");
        } else if (c != 1) {
            if (c != 2) {
                this.tvDoubleId.setText("1.0X");
            } else {
                this.tvDoubleId.setText("2.0X");
            }
        } else {
            this.tvDoubleId.setText("1.5X");
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        // Two ways in: a normal start carries a NewsBean under "newbean" (plus "tid" and
        // "voteflag"), while a VIEW intent from a link only has a URI whose last path segment is
        // the nid.
        if (action == null || !"android.intent.action.VIEW".equals(action)) {
            this.needgeturl = false;
            this.nb = (NewsBean) getIntent().getSerializableExtra("newbean");
            this.tid = getIntent().getStringExtra("tid");
            this.voteflag = getIntent().getStringExtra("voteflag");
            // With a known newsurl the page starts loading at once, alongside the detail request;
            // otherwise the page waits for setNewsData.
            if (!TextUtils.isEmpty(this.nb.getNewsurl())) {
                this.needgeturl = false;
                loadurl();
            } else {
                this.needgeturl = true;
            }
            // getNewsDetails runs in both cases, because its callback fills ndb, the counters and
            // the icons even when the page is already loading.
            getNewsDetails();
            return;
        }
        // A link carries no newsurl, so on this path the page is built from the detail response.
        this.needgeturl = true;
        Uri data = intent.getData();
        // tid is forced to "0" on this path. A null URI leaves nb null, and no request is made.
        if (data != null) {
            this.nb = new NewsBean();
            String path = data.getPath();
            LogUtils.i("scheme-->" + path);
            this.nb.setTid("0");
            this.tid = "0";
            this.nb.setNid(data.getLastPathSegment());
            getNewsDetails();
        }
    }

    /**
     * Turns the screen gray when the shared config reports gray mode "1".
     */
    protected void onStart() {
        super.onStart();
        if ("1".equals(InterfaceJsonfile.getGRAYMODE())) {
            new GrayManager().setActivityGray(this, false, true);
        }
    }

    /**
     * Builds the page address from nb's newsurl with query parameters. It creates the web view
     * wrapper with the handler, so the page can post numbered messages, and adds its view as the
     * list's first header.
     */
    private void loadurl() {
        // Logged-out users send an empty uid. The math parameter is a fresh random number, so
        // every built address differs, and device is the UUID from DeviceUtils, for example
        // "?nid=12&uid=&math=0.53…&device=…".
        if (this.spu.getUser() == null) {
            this.URL = this.nb.getNewsurl() + "?nid=" + this.nb.getNid() + "&uid=" + "" + "&math=" + Math.random() + "&device=" + DeviceUtils.getMyUUID(this);
        } else {
            this.URL = this.nb.getNewsurl() + "?uid=" + this.spu.getUser().getUid() + "&nid=" + this.nb.getNid() + "&math=" + Math.random() + "&device=" + DeviceUtils.getMyUUID(this);
        }
        // When the page reports a 404, the bottom action bar is hidden; ll_back then finishes
        // directly instead of walking the web history.
        this.mywebview = MyWebView.instance(this, this.ndb, this.tid, new MyWebView.hidewhile404() {
            public void hide() {
                if (NewsDetailActivity.this.bottomll != null) {
                    NewsDetailActivity.this.bottomll.setVisibility(View.GONE);
                }
            }
        }, this.handler);
        this.mywebview.setOnPlayClickListener(this);
        this.adapter.addHeaderView(this.mywebview.getView(this.URL));
    }

    /**
     * Requests the article detail for nb's nid, adding uid when logged in. On success it stores
     * ndb, fills the counters, builds the page if needed, logs a visit and sets the collect and
     * praise icons.
     */
    private void getNewsDetails() {
        LogUtils.e("before newsdetail time:" + System.currentTimeMillis());
        LogUtils.i("nid-->" + this.nb.getNid());
        final Map<String, String> map = new HashMap<>();
        if (this.spu.getUser() != null) {
            map.put("uid", this.spu.getUser().getUid());
        }
        map.put("nid", this.nb.getNid());
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    // A code other than "200" throws, so the stream ends in the error callback
                    // below instead of silently dropping the item. The user then sees the failure
                    // toast and the loading animation stops.
                    public Boolean call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.i("detail-->" + newsDetailEntity.code);
                        if ("200".equals(newsDetailEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        throw new IllegalStateException("detail code " + newsDetailEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    public void call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.e("after newsdetail time:" + System.currentTimeMillis());
                        // ndb is set here before setNewsData, addVisits and the icon updates,
                        // since all of them read it.
                        NewsDetailActivity.this.ndb = newsDetailEntity.data;
                        NewsDetailActivity.this.setNewsData();
                        NewsDetailActivity.this.addVisits(NewsDetailActivity.this.ndb.getTid());
                        Log.e("entity.data:", newsDetailEntity.data.toString());
                        // "1" means the current user already collected or praised the article; any
                        // other value, null included, shows the plain icon.
                        if ("1".equals(newsDetailEntity.data.getIsfavorite())) {
                            NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        if ("1".equals(newsDetailEntity.data.getIspraise())) {
                            NewsDetailActivity.this.imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            NewsDetailActivity.this.imgPraise.setImageResource(R.drawable.tabbar_like);
                        }
                    }
                }, new Action1<Throwable>() {
                    // This callback hides the loading animation only on failure; on success hiding
                    // is left to message 276.
                    public void call(Throwable th) {
                        LogUtils.i("detail-->throwable-->" + th);
                        if (NewsDetailActivity.this.loading != null) {
                            NewsDetailActivity.this.loading.setVisibility(View.GONE);
                        }
                        TUtils.toast("加载失败");
                    }
                });
    }

    /**
     * Fills the comment, praise and collect counters from ndb and builds the page header when
     * initData deferred it. Only then does it request related news, so the page header is in place
     * before the related title header is added.
     */
    private void setNewsData() {
        if (this.ndb == null) {
            return;
        }
        this.commentNumberTx.setText(this.ndb.getComcount());
        LogUtils.e("praisecount:" + this.ndb.getPraisecount());
        this.praiseNumberTx.setText(this.ndb.getPraisecount());
        this.collectionNumberTx.setText(this.ndb.getFavoritecount());
        String webviewurl = this.ndb.getNewsurl();
        LogUtils.i("url-->" + webviewurl);
        if (this.needgeturl) {
            // Articles whose voteflag is not "1" use newsurl with query parameters. Vote articles
            // use a fixed vote endpoint with nid, uid and device as path segments. Both send
            // DeviceUtils.getIMEI as device, where loadurl sends getMyUUID.
            if (this.ndb.getVoteflag() == null || !this.ndb.getVoteflag().equals("1")) {
                // The test is on nb's newsurl. When it is empty, URL is left untouched, and the
                // fallback below uses ndb's newsurl unchanged.
                if (!StringUtils.isEmpty(this.nb.getNewsurl())) {
                    if (this.spu.getUser() == null) {
                        this.URL = webviewurl + "?nid=" + this.nb.getNid() + "&uid=" + "" + "&math=" + Math.random() + "&device=" + DeviceUtils.getIMEI(this);
                    } else {
                        this.URL = webviewurl + "?uid=" + this.spu.getUser().getUid() + "&nid=" + this.nb.getNid() + "&math=" + Math.random() + "&device=" + DeviceUtils.getIMEI(this);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(this.ndb.getNewsurl())) {
                    if (this.spu.getUser() == null) {
                        this.URL = "https://app.newsportal.example/jhxt/api.php?s=/Vote/shenzhen_info/nid/" + this.nb.getNid() + "/uid//device/" + DeviceUtils.getIMEI(this);
                    } else {
                        this.URL = "https://app.newsportal.example/jhxt/api.php?s=/Vote/shenzhen_info/nid/" + this.nb.getNid() + "/uid/" + this.spu.getUser().getUid() + "/device/" + DeviceUtils.getIMEI(this);
                    }
                }
                LogUtils.i("url2-->" + this.URL);
            }
            // With no address built, the server's newsurl is loaded as is, without uid or device.
            if (StringUtils.isEmpty(this.URL)) {
                this.URL = webviewurl;
            }
            LogUtils.e("url-4->" + this.URL);
            this.mywebview = MyWebView.instance(this, this.ndb, this.tid, new MyWebView.hidewhile404() {
                public void hide() {
                    if (NewsDetailActivity.this.bottomll != null) {
                        NewsDetailActivity.this.bottomll.setVisibility(View.GONE);
                    }
                }
            }, this.handler);
            this.mywebview.setOnPlayClickListener(this);
            this.adapter.addHeaderView(this.mywebview.getView(this.URL));
        }
        // Related news is keyed by the nid from the server's answer.
        getRelateNews(this.ndb.getNid());
    }


    /**
     * Reports one visit (num "1", type "1") for the article, with tid taken from the detail. The
     * answer is only logged and errors are ignored, so a failed count never changes the screen.
     */
    public void addVisits(String str) {
        final Map<String, String> map = new HashMap<>();
        map.put("nid", this.nb.getNid());
        map.put("type", "1");
        map.put("siteid", "21");
        map.put("num", "1");
        map.put("tid", str);
        if (this.spu.getUser() != null) {
            map.put("uid", this.spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this.activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    public Boolean call(EmptyEntityList emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    public void call(EmptyEntityList emptyEntity) {
                        LogUtils.i("emptyEntityList----" + emptyEntity.code);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable th) {
                    }
                });
    }


    /**
     * Click dispatcher for the detail screen. Actions that need the article return quietly while
     * ndb is null, and actions tied to an account open login when no user is stored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // img_back opens the comment input; it does not navigate back.
            case R.id.img_back:
                if (this.ndb == null) {
                    return;
                }
                if (this.spu.getUser() != null) {
                    popCommentActivity();
                    return;
                } else {
                    PageCtrl.start2LoginActivity(this.activity);
                    return;
                }
            case R.id.img_close_id:
                // Close button: stops speech and the timer, empties the parts and hides the bar (8
                // is View.GONE), so a later firstPlay starts again from the first part.
                this.mTts.stopSpeaking();
                if (this.timer != null) {
                    this.timer.cancel();
                }
                this.part = 0;
                if (this.contentlist == null) {
                    this.contentlist = new ArrayList();
                } else {
                    this.contentlist.clear();
                }
                this.ll_bottom_id.setVisibility(8);
                this.img_play_id.setImageResource(R.drawable.start);
                return;
            case R.id.img_play_id:
                // Toggles between paused and playing; the animated GIF marks playing and the start
                // image marks paused.
                if (this.isPlay) {
                    this.img_play_id.setImageResource(R.drawable.start);
                    this.mTts.pauseSpeaking();
                    this.isPlay = false;
                    return;
                }
                Glide.with(this).load(Integer.valueOf(R.drawable.bof_gif)).asGif().into(this.img_play_id);
                this.mTts.resumeSpeaking();
                this.isPlay = true;
                return;
            case R.id.ll_back:
                // A gone bar means the page hit a 404, so back leaves at once. Otherwise back
                // steps through the web view history before leaving.
                if (this.bottomll.getVisibility() == View.GONE) {
                    finish();
                    return;
                } else if (this.mywebview == null || !this.mywebview.canGoBack()) {
                    finish();
                    return;
                } else {
                    this.mywebview.goback();
                    return;
                }
            case R.id.ll_newdetail_collection:
                if (this.ndb == null) {
                    return;
                } else {
                    if (this.spu.getUser() != null) {
                        addCollection();
                        return;
                    } else {
                        PageCtrl.start2LoginActivity(this.activity);
                        return;
                    }
                }
            case R.id.ll_newdetail_comments:
                if (this.ndb == null) {
                    return;
                } else if (this.spu.getUser() != null) {
                    // For rtype "5" the comment screen is opened with rvalue in place of nid.
                    if (this.ndb.getRtype().equals("5")) {
                        PageCtrl.startCommActivity(this.activity, this.ndb.getRvalue(), "1", "NEWS", this.ndb.getRvalue(), this.ndb);
                    } else {
                        PageCtrl.startCommActivity(this.activity, this.nb.getNid(), "1", "NEWS", this.nb.getNid(), this.ndb);
                    }
                } else {
                    PageCtrl.start2LoginActivity(this.activity);
                }
                LogUtils.e("nid----", this.nb.getNid());
                return;
            case R.id.ll_newdetail_praise:
                if (this.ndb == null) {
                    return;
                }
                // Praise needs a login and is sent once per article. The "1" check reads
                // ndb.ispraise, which praiseContent sets after a successful praise.
                if (this.spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(this.activity);
                    return;
                } else if (this.ndb != null) {
                    if ("1".equals(this.ndb.getIspraise())) {
                        TUtils.toast("您已经点过赞");
                        return;
                    }
                    try {
                        praiseContent();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.ll_newdetail_share:
                if (this.ndb == null) {
                    return;
                }
                // The share image is the first article image, or the default from resources when
                // there is none or it is empty.
                String sharedImg = null;
                if (this.ndb.getImgs() != null && this.ndb.getImgs().size() > 0) {
                    sharedImg = (String) this.ndb.getImgs().get(0);
                }
                if (StringUtils.isEmpty(sharedImg)) {
                    sharedImg = getResources().getString(R.string.shared_img);
                }
                // rtype "4" shares the page the web view currently shows. Other types share the
                // server's share URL, with "&uid=" and the uid appended for logged-in users.
                if (this.ndb.getRtype().equals("4")) {
                    this.sharelink = this.mywebview.getWebviewUrl();
                } else if (this.spu.getUser() != null) {
                    this.sharelink = this.ndb.getShareurl() + "&uid=" + this.spu.getUser().getUid();
                } else {
                    this.sharelink = this.ndb.getShareurl();
                }
                new ShareDialog(this.activity, R.style.Sharedialog, this.ndb.getTitle(), this.nb.getOutline(), this.sharelink, sharedImg, 1, this.ndb.getNid(), "1", this.ndb.getTid()).show();
                return;
            case R.id.tv_double_id:
                // Each speed choice stores the synthesizer's speed value and restarts reading from
                // the start through firstPlay, which reapplies the parameters.
                new AlertDialog.Builder(this.activity).setTitle("语速设置").setItems(this.items_double, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            NewsDetailActivity.this.tvDoubleId.setText("0.8X");
                            NewsDetailActivity.this.spu.setSpeed("40");
                            NewsDetailActivity.this.firstPlay();
                        } else if (i == 1) {
                            NewsDetailActivity.this.tvDoubleId.setText("1.0X");
                            NewsDetailActivity.this.spu.setSpeed("50");
                            NewsDetailActivity.this.firstPlay();
                        } else if (i == 2) {
                            NewsDetailActivity.this.tvDoubleId.setText("1.5X");
                            NewsDetailActivity.this.spu.setSpeed("75");
                            NewsDetailActivity.this.firstPlay();
                        } else if (i == 3) {
                            NewsDetailActivity.this.tvDoubleId.setText("2.0X");
                            NewsDetailActivity.this.spu.setSpeed("100");
                            NewsDetailActivity.this.firstPlay();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).show();
                return;
            case R.id.tv_time_id:
                new AlertDialog.Builder(this.activity).setTitle("选择关闭时间").setItems(this.items_time, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choices set t in seconds (5 min = 300, 15 = 900, 30 = 1800) and restart
                        // the timer. Setting t after startTime is harmless: the first tick arrives
                        // as a message handled on this same thread after the click returns, so it
                        // already sees the new t.
                        if (i == 0) {
                            NewsDetailActivity.this.tvTimeId.setText("5'");
                            NewsDetailActivity.this.startTime();
                            int i2 = 5 * 60;
                            NewsDetailActivity.this.t = i2;
                        } else if (i == 1) {
                            NewsDetailActivity.this.tvTimeId.setText("15'");
                            int i3 = 15 * 60;
                            NewsDetailActivity.this.t = i3;
                            NewsDetailActivity.this.startTime();
                        } else if (i == 2) {
                            NewsDetailActivity.this.tvTimeId.setText("30'");
                            int i4 = 30 * 60;
                            NewsDetailActivity.this.t = i4;
                            NewsDetailActivity.this.startTime();
                        } else if (i == 3) {
                            // The last choice only cancels the timer and resets the label; speech
                            // keeps going.
                            NewsDetailActivity.this.tvTimeId.setText("定时");
                            if (NewsDetailActivity.this.timer == null) {
                                return;
                            }
                            NewsDetailActivity.this.timer.cancel();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).show();
                LogUtils.i("5秒倒计时");
                return;
            default:
                return;
        }
    }

    /**
     * Refreshes the user's level after a comment or collection. A "200" answer stores "Lv" plus
     * the level on the cached user and sends a broadcast with the user action; other codes show
     * the server's message.
     */
    private void initlevel() {
        String uid = this.spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<LevelEntity, Boolean>() {
            public Boolean call(LevelEntity levelEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LevelEntity>() {
            public void call(LevelEntity levelEntity) {
                LogUtils.e("code--" + levelEntity.code);
                if ("200".equals(levelEntity.code)) {
                    NewsDetailActivity.this.spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                    Intent action = new Intent();
                    action.setAction("com.hzpd.cms.user");
                    NewsDetailActivity.this.activity.sendBroadcast(action);
                    return;
                }
                TUtils.toast(levelEntity.msg);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
                LogUtils.e("throwable------" + th.getMessage());
            }
        });
    }

    /**
     * Creates the comment input once and reuses it, and each submitted text goes to sendComment.
     * 80 is Gravity.BOTTOM, so the input appears along the bottom of root_ll.
     */
    private void popCommentActivity() {
        if (this.ndb == null) {
            return;
        }
        if (this.inputPop == null) {
            this.inputPop = new InputPop(this.activity, new InputPop.InputListener() {
                public void inputstr(String str) {
                    NewsDetailActivity.this.sendComment(str);
                }
            });
        }
        this.inputPop.setFocusable(true);
        this.inputPop.showAtLocation((View) findViewById(R.id.root_ll), 80, 0, 0);
    }

    /**
     * Posts the comment with the article's nid, title and json_url. A "200" result updates the
     * comment count, reloads the page and refreshes the level; the filter drops other answers.
     */
    private void sendComment(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", this.ndb.getNid());
        map.put("uid", this.spu.getUser().getUid());
        map.put("type", "NEWS");
        map.put("content", str);
        map.put("title", this.ndb.getTitle());
        map.put("json_url", this.ndb.getNewsurl());
        map.put("siteid", "21");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            public Boolean call(ComResultEntity comResultEntity) {
                LogUtils.i("200-->" + comResultEntity.code);
                if ("200".equals(comResultEntity.code)) {
                    LogUtils.i("200-->成功");
                    return true;
                }
                LogUtils.i("200失败");
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            public void call(ComResultEntity comResultEntity) {
                if ("200".equals(comResultEntity.code)) {
                    TUtils.toast("评论成功");
                    NewsDetailActivity.this.commentNumberTx.setText(comResultEntity.data.getComcount());
                    NewsDetailActivity.this.mywebview.getWebview().reload();
                    NewsDetailActivity.this.initlevel();
                    return;
                }
                TUtils.toast(comResultEntity.msg);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
                TUtils.toast("评论失败");
            }
        });
    }


    /**
     * Key code 4 is BACK. Back walks the web view history and returns false. On about:blank, for
     * other keys, or on any exception such as a null web view, the default handling runs.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        try {
            if (i != 4 || this.mywebview.getWebviewUrl().equals("about:blank")) {
                return super.onKeyDown(i, keyEvent);
            }
            if (this.mywebview.canGoBack()) {
                this.mywebview.goback();
            } else {
                finish();
            }
            return false;
        } catch (Exception e) {
            return super.onKeyDown(i, keyEvent);
        }
    }

    /**
     * Asks the server whether the current user has collected the article. Only a "200" answer with
     * status "1" lights the icon and updates the count; when logged out it does nothing.
     */
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        if (this.spu.getUser() == null) {
            return;
        }
        map.put("typeid", this.ndb.getNid());
        map.put("uid", this.spu.getUser().getUid());
        map.put("type", "1");
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<IsCollectionEntity, Boolean>() {
            public Boolean call(IsCollectionEntity isCollectionEntity) {
                LogUtils.i("200-->" + isCollectionEntity.code);
                if ("200".equals(isCollectionEntity.code)) {
                    LogUtils.i("200收藏-->成功");
                    return true;
                }
                LogUtils.i("200失败");
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsCollectionEntity>() {
            public void call(IsCollectionEntity isCollectionEntity) {
                if ("200".equals(isCollectionEntity.code)) {
                    if ("1".equals(isCollectionEntity.data.getStatus())) {
                        NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        NewsDetailActivity.this.collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                        return;
                    }
                    return;
                }
                NewsDetailActivity.this.collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                TUtils.toast(isCollectionEntity.msg);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
            }
        });
    }

    /**
     * Toggles the collection on the server. Status "1" in the answer means the article is now
     * collected: the icon lights and the level is refreshed. Any other status means the collection
     * was removed. Both cases update the count from the answer.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", this.nb.getNid());
        map.put("uid", this.spu.getUser().getUid());
        map.put("type", this.ndb.getRtype());
        map.put("siteid", "21");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<IsCollectionEntity, Boolean>() {
            public Boolean call(IsCollectionEntity isCollectionEntity) {
                LogUtils.i("200-->" + isCollectionEntity.code);
                return "200".equals(isCollectionEntity.code);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsCollectionEntity>() {
            public void call(IsCollectionEntity isCollectionEntity) {
                if ("200".equals(isCollectionEntity.code)) {
                    if ("1".equals(isCollectionEntity.data.getStatus())) {
                        TUtils.toast("收藏成功");
                        NewsDetailActivity.this.initlevel();
                        NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        NewsDetailActivity.this.collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                        return;
                    }
                    NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect);
                    NewsDetailActivity.this.collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                    TUtils.toast("收藏取消");
                    return;
                }
                TUtils.toast(isCollectionEntity.msg);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
            }
        });
    }

    /**
     * Sends the praise with uid when available, the device UUID, and the article's nid, tid and
     * rtype.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (this.spu.getUser() != null) {
            map.put("uid", this.spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this.activity));
        map.put("nid", this.ndb.getNid());
        map.put("tid", this.ndb.getTid());
        map.put("type", this.ndb.getRtype());
        map.put("siteid", "1");
        LogUtils.i("type-->" + this.ndb.getRtype());
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PraiseNumEntity>() {
            public void call(PraiseNumEntity praiseNumEntity) {
                LogUtils.i("praise-->" + praiseNumEntity.msg);
                // On "200" the counter is raised locally by one, so "12" becomes "13"; if the text
                // is not a number, the counter stays as it was. The posted event carries the
                // server's praise count for the article.
                if ("200".equals(praiseNumEntity.code)) {
                    NewsDetailActivity.this.imgPraise.setImageResource(R.drawable.tabbar_like_light);
                    NewsDetailActivity.this.ndb.setIspraise("1");
                    String charSequence = NewsDetailActivity.this.praiseNumberTx.getText().toString();
                    try {
                        NewsDetailActivity.this.praiseNumberTx.setText("" + (Integer.parseInt(charSequence) + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PraiseEvent praiseEvent = new PraiseEvent();
                    praiseEvent.setNid(NewsDetailActivity.this.ndb.getNid());
                    praiseEvent.setPraisecount(praiseNumEntity.data.getPraisecount());
                    EventBus.getDefault().post(praiseEvent);
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
                LogUtils.i("praise-->" + th);
            }
        });
    }

    /**
     * Loads related news for the given nid. The filter passes every answer, so non-200 answers
     * reach the subscriber and show their message.
     */
    private void getRelateNews(String str) {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", str);
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).filter(new Func1<NewsRelateEntity, Boolean>() {
            public Boolean call(NewsRelateEntity newsRelateResultEntity) {
                if ("200".equals(newsRelateResultEntity.code)) {
                    LogUtils.i("200--list>成功");
                    return true;
                }
                LogUtils.i("200--list>失败");
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsRelateEntity>() {
            public void call(NewsRelateEntity newsRelateResultEntity) {
                if ("200".equals(newsRelateResultEntity.code)) {
                    NewsDetailActivity.this.setListData(((NewsRelateBean) newsRelateResultEntity.data).getList());
                } else {
                    TUtils.toast(newsRelateResultEntity.msg);
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
                LogUtils.i("异常-->" + th.toString());
                // Stream errors mark the list's loading as failed.
                NewsDetailActivity.this.adapter.loadMoreFail();
            }
        });
    }

    /**
     * Adds the "related" title header after the existing headers and appends the items; each call
     * adds one more title header.
     */
    public void setListData(List<NewsBean> list) {
        this.adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
        this.adapter.addData(list);
        this.adapter.notifyDataSetChanged();
        this.adapter.loadMoreComplete();
        LogUtils.i("size-->" + this.adapter.getData().size());
    }

    
    /**
     * Layout id supplied to the base activity.
     */
    public int setMyContentView() {
        return R.layout.activity_news_detail;
    }

    
    /**
     * Binds the views, then creates the synthesizer that setParam configures and onDestroy
     * releases.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind((Activity) this);
        this.mTts = SpeechSynthesizer.createSynthesizer(this.activity, null);
    }

    /**
     * Only taps on an item's root view open that related article.
     */
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        NewsBean newsBean = (NewsBean) baseQuickAdapter.getItem(i);
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(this.activity, newsBean, "", "newsitem", newsBean.getRvalue());
        }
    }

    /**
     * Stops speech and the timer before the normal finish. It also drops pending countdown
     * messages, so no tick runs after leaving, and blanks the page.
     */
    public void finish() {
        if (this.mTts != null) {
            this.mTts.stopSpeaking();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.handler.removeMessages(333);
        try {
            if (!(this.mywebview == null || this.mywebview.getWebview() == null)) {
                this.mywebview.getWebview().loadUrl("about:blank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    /**
     * The synthesizer is released here, not in finish.
     */
    protected void onDestroy() {
        if (this.mTts != null) {
            this.mTts.destroy();
        }
        super.onDestroy();
    }

    
    /**
     * Does nothing when no timer was ever started; otherwise it stops the timer, the speech and
     * the bar. The field still holds the cancelled Timer afterwards, so later calls pass the null
     * test again.
     */
    private void resetTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.tvTimeId.setText("定时");
            this.mTts.stopSpeaking();
            this.contentlist.clear();
            this.ll_bottom_id.setVisibility(8);
        }
    }

    /**
     * Splits the current content and starts speaking part 0, and onCompleted continues with the
     * rest. Example: 4500 characters give parts of 2000, 2000 and 500; exactly 2000 characters
     * give one part, because the loop needs more than 2000. Empty content returns right after the
     * list is cleared.
     */
    public void playMusic() {
        LogUtils.i("cotent-->" + this.ndb.getContent());
        this.part = 0;
        this.tvTimeId.setText("定时");
        if (this.contentlist == null) {
            this.contentlist = new ArrayList();
        } else {
            this.contentlist.clear();
        }
        String content = this.ndb.getContent();
        if (StringUtils.isEmpty(this.ndb.getContent())) {
            return;
        }
        // split the text into 2000-character parts, spoken one after another
        while (content.length() > 2000) {
            this.contentlist.add(content.substring(0, 2000));
            content = content.substring(2000);
        }
        this.contentlist.add(content);
        LogUtils.i("title-->" + this.ndb.getTitle());
        this.tvTitleId.setText(this.ndb.getTitle());
        this.mTts.startSpeaking(this.contentlist.get(this.part), this.mTtsListener);
        Glide.with(this).load(Integer.valueOf(R.drawable.bof_gif)).asGif().into(this.img_play_id);
    }

    /**
     * Entry point for reading aloud; it needs ndb set. It shows the player bar, marks playing and
     * applies the parameters before playMusic, because speaking uses whatever parameters are set
     * at that moment.
     */
    public void firstPlay() {
        LogUtils.i("play-->2");
        if (TextUtils.isEmpty(this.ndb.getContent())) {
            return;
        }
        this.ll_bottom_id.setVisibility(View.VISIBLE);
        this.isPlay = true;
        setParam();
        playMusic();
    }

    /**
     * Only one timer runs at a time. The old one is cancelled, and the new one posts message 333
     * at once and then every 1000 ms, so t drops by one second per tick.
     */
    private void startTime() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            public void run() {
                NewsDetailActivity.this.handler.sendEmptyMessage(333);
            }
        }, 0, 1000);
    }


    /**
     * Clears earlier parameters, or creates the synthesizer if none exists. It then applies the
     * cloud voice, the stored speed, pitch and volume 50, audio stream 3 (music), audio focus, and
     * a wav copy of the output under msc on external storage.
     */
    private void setParam() {
        if (this.mTts != null) {
            this.mTts.setParameter("params", null);
        } else {
            this.mTts = SpeechSynthesizer.createSynthesizer(this.activity, null);
        }
        if (this.mEngineType.equals("cloud")) {
            this.mTts.setParameter("engine_type", "cloud");
            this.mTts.setParameter("voice_name", this.voicer);
            this.mTts.setParameter("speed", this.spu.getSpeed());
            this.mTts.setParameter("pitch", "50");
            this.mTts.setParameter("volume", "50");
        } else {
            this.mTts.setParameter("engine_type", "local");
            this.mTts.setParameter("voice_name", "");
        }
        this.mTts.setParameter("stream_type", "3");
        this.mTts.setParameter("request_audio_focus", "true");
        this.mTts.setParameter("audio_format", "wav");
        this.mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Same pause and resume toggle as the play button in onViewClicked, driven by isPlay.
     */
    public void playMMusic() {
        if (this.isPlay) {
            this.img_play_id.setImageResource(R.drawable.start);
            this.mTts.pauseSpeaking();
            this.isPlay = false;
            return;
        }
        Glide.with(this).load(Integer.valueOf(R.drawable.bof_gif)).asGif().into(this.img_play_id);
        this.mTts.resumeSpeaking();
        this.isPlay = true;
    }


    /**
     * Same pause and resume toggle as playMMusic.
     */
    public void playMM() {
        if (this.isPlay) {
            this.img_play_id.setImageResource(R.drawable.start);
            this.mTts.pauseSpeaking();
            this.isPlay = false;
            return;
        }
        Glide.with(this).load(Integer.valueOf(R.drawable.bof_gif)).asGif().into(this.img_play_id);
        this.mTts.resumeSpeaking();
        this.isPlay = true;
    }


    /**
     * Shares the article straight to the one platform named by str, with the same image choice as
     * the share button. The link here appends "/uid/" and the uid, where the button path appends
     * "&uid=".
     */
    public void showShare(String str) {
        String img;
        String shareurl;
        if (this.ndb.getImgs() == null || this.ndb.getImgs().size() <= 0) {
            img = null;
        } else {
            img = (String) this.ndb.getImgs().get(0);
        }
        if (StringUtils.isEmpty(img)) {
            img = getResources().getString(R.string.shared_img);
        }
        // rtype "4" shares the page currently shown in the web view.
        if (this.ndb.getRtype().equals("4")) {
            shareurl = this.mywebview.getWebviewUrl();
        } else if (this.spu.getUser() != null) {
            shareurl = this.ndb.getShareurl() + "/uid/" + this.spu.getUser().getUid();
        } else {
            shareurl = this.ndb.getShareurl();
        }
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setTitleUrl(shareurl);
        onekeyShare.setText("知工");
        onekeyShare.setTitle(this.ndb.getTitle());
        onekeyShare.setUrl(shareurl);
        if (!StringUtils.isEmpty(img)) {
            onekeyShare.setImageUrl(img);
        } else {
            onekeyShare.setImageUrl("https://app.newsportal.example/jhxt/download/logo.png");
        }
        onekeyShare.setPlatform(str);
        LogUtils.i("link-->" + shareurl);
        LogUtils.i("img-->" + img);
        LogUtils.i("title-->" + this.ndb.getTitle());
        // Completion, error and cancel each post their own message code to the handler.
        onekeyShare.setCallback(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                NewsDetailActivity.this.handler.sendEmptyMessage(113);
            }

            public void onError(Platform platform, int i, Throwable th) {
                NewsDetailActivity.this.handler.sendEmptyMessage(112);
            }

            public void onCancel(Platform platform, int i) {
                NewsDetailActivity.this.handler.sendEmptyMessage(114);
            }
        });
        if (img != null) {
            onekeyShare.setImageUrl(img);
        } else {
            onekeyShare.setImageUrl("https://app.newsportal.example/jhxt/download/logo.png");
        }
        // Turns off single sign-on during authorization, then opens the share screen.
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.show(this.activity);
    }

    
    protected void onResume() {
        super.onResume();
    }

    /**
     * Re-fetches the detail and refreshes the counters and icons without rebuilding the page or
     * the related list. Non-200 answers and errors leave the screen unchanged.
     */
    private void refreshData() {
        LogUtils.i("nid-->" + this.nb.getNid());
        Map<String, String> map = new HashMap<>();
        if (this.spu.getUser() != null) {
            map.put("uid", this.spu.getUser().getUid());
        }
        map.put("nid", this.nb.getNid());
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<NewsDetailEntity, Boolean>() {
            public Boolean call(NewsDetailEntity newsDetailEntity) {
                LogUtils.i("detail-->" + newsDetailEntity.code);
                if ("200".equals(newsDetailEntity.code)) {
                    LogUtils.i("200-->成功");
                    return true;
                }
                LogUtils.i("200失败");
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsDetailEntity>() {
            public void call(NewsDetailEntity newsDetailEntity) {
                NewsDetailActivity.this.ndb = newsDetailEntity.data;
                if (NewsDetailActivity.this.ndb != null) {
                    NewsDetailActivity.this.commentNumberTx.setText(NewsDetailActivity.this.ndb.getComcount());
                    LogUtils.e("praisecount:" + NewsDetailActivity.this.ndb.getPraisecount());
                    NewsDetailActivity.this.praiseNumberTx.setText(NewsDetailActivity.this.ndb.getPraisecount());
                    NewsDetailActivity.this.collectionNumberTx.setText(NewsDetailActivity.this.ndb.getFavoritecount());
                    Log.e("entity.data:", newsDetailEntity.data.toString());
                    if ("1".equals(newsDetailEntity.data.getIsfavorite())) {
                        NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                    } else {
                        NewsDetailActivity.this.imgCollection.setImageResource(R.drawable.tabbar_collect);
                    }
                    if ("1".equals(newsDetailEntity.data.getIspraise())) {
                        NewsDetailActivity.this.imgPraise.setImageResource(R.drawable.tabbar_like_light);
                    } else {
                        NewsDetailActivity.this.imgPraise.setImageResource(R.drawable.tabbar_like);
                    }
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable th) {
                LogUtils.i("detail-->throwable-->" + th);
            }
        });
    }
}
