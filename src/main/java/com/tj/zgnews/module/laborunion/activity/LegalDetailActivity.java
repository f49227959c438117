/*
 * Shows a legal article in a WebView and can read its text aloud with the iFlytek speech
 * synthesizer. initData loads the news URL from the intent and fetches the article detail, and the
 * response fills ndb and triggers a visit count. Playback starts when page JavaScript calls
 * playContent, which posts message 666 so that firstPlay runs on the handler, sets the synthesis
 * parameters and then speaks ndb's content. The speed and sleep-timer dialogs share the saved spu
 * speed and the t countdown field. A Timer posts message 333 each minute until t falls below zero,
 * and then resetTimer stops the speech.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ActionbarUtils;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.NetWorkHelper;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on ToolBarActivity for the layout returned by setMyContentView and for the inherited
 * activity and spu fields used throughout.
 */
public class LegalDetailActivity extends ToolBarActivity {
    private static final String TAG = "NewsDetailActivity";


    /**
     * Countdown value in minutes, shown in tvTimeId with a trailing apostrophe. Each 333 tick shows
     * t, then decrements it. With t = 5 and a 60000 ms period, ticks at 0 through 5 minutes show 5'
     * down to 0'. The 5-minute tick takes t to -1 and stops playback.
     */
    int t = 60;
    /**
     * View fields are package-private so the binding class can assign them, and they stay null
     * until binding runs.
     */
    WebView webView;
    LinearLayout ll_bottom_id;
    ImageView img_play_id;
    TextView tvTitleId;
    TextView tvDoubleId;
    TextView tvTimeId;
    LinearLayout ll_back;
    ImageView gotopdf;
    /**
     * Tracks whether speech is playing and drives the play/pause icon: firstPlay sets it true and
     * the pause branches set it false.
     */
    private boolean isPlay = false;

    /**
     * Dialog labels are indexed by the which value in onViewClicked. Speed index 0..3 maps to the
     * saved speeds 40, 50, 75 and 100. Timer index 0..2 maps to 5, 15 and 30 minutes, and index 3
     * cancels the timer.
     */
    private String[] items_double = new String[]{"0.8X", "1X", "1.5X", "2X"};
    private String[] items_time = new String[]{"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
    //语音对象
    private SpeechSynthesizer mTts;
    //引擎类型
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    //发音人
    private String voicer = "xiaoyan";

    /**
     * Article detail from the server. It is null until getNewsDetails succeeds, and playMusic
     * returns early while it is null.
     */
    private NewsDetailBean ndb;
    private String URL;
    private NewsBean nb;
    private String tid;
    /**
     * Sleep timer: startTime replaces it, while finish and resetTimer cancel it.
     */
    private Timer timer;
    //处理倒计时和播放消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                //倒计时
                if (333 == msg.what) {
                    tvTimeId.setText(t + "'");
                    t--;
                    // resetTimer cancels the Timer, so no further 333 messages arrive after this
                    // point.
                    if (t < 0) {
                        resetTimer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //开始播放
                if (666 == msg.what) {
                    firstPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initView() {
        setToolBarVisiable(true);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        // JavaScript is enabled because the page calls back into playContent through the MediaList
        // bridge added below.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置支持离线缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // Appends TianJinZhiGong, with no separator, to the existing user agent string.
        webSettings.setUserAgent(webSettings.getUserAgentString() + "TianJinZhiGong");

        //设置缓存路径
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        // The cache mode is chosen only once, when the view is set up, so a connection change
        // later on does not switch it.
        if (NetWorkHelper.isNetConnected(activity)) {
            //设置web视图缓存模式  ---采取默认缓存的方式
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        } else {
            //设置web视图缓存模式   LOAD_CACHE_ELSE_NETWORK  只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true);

        // Exposes this activity to page JavaScript as MediaList. Only methods marked
        // @JavascriptInterface, here playContent, can be called from the page.
        webView.addJavascriptInterface(this, "MediaList");
    }

    /**
     * Called from page JavaScript. It posts 666 instead of calling firstPlay directly, so playback
     * setup and view changes happen on the main-thread handler.
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);
    }

    @Override
    public void initData() {
        /**
         * string0.8X = 40;
         * string1X = 50;
         * string1.5X = 75;
         * string2X = 100;
         */
        switch (spu.getSpeed()) {
            case "40":
                tvDoubleId.setText("0.8X");
                break;
            case "50":
                tvDoubleId.setText("1.0X");
                break;
            case "75":
                tvDoubleId.setText("1.5X");
                break;
            case "100":
                tvDoubleId.setText("2.0X");
                break;
            default:
                tvDoubleId.setText("1.0X");
                break;

        }

        Intent intent = getIntent();
        String action = intent.getAction();
        // The newbean extra must be present: its URL is loaded and its nid drives the detail
        // request. The tid extra is stored, but the visit count uses the tid from the detail
        // response.
        nb = (NewsBean) intent.getSerializableExtra("newbean");

        webView.loadUrl(nb.getNewsurl());
        tid = intent.getStringExtra("tid");
        getNewsDetails();

    }

    /**
     * 获取新闻详情方法
     */
    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        // Only responses with code 200 reach the subscriber; other codes are logged and dropped,
        // which leaves ndb null. Network work runs on io and results arrive on the main thread.
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("detail-->" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    }
                    LogUtils.i("200失败");
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    ndb = entity.data;

                    // setNewsData and addVisits run only after ndb is assigned, because both read
                    // it.
                    setNewsData();

                    //设置点击量
                    addVisits(ndb.getTid());
                    Log.e("entity.data:", entity.data.toString());
                }, throwable -> {
                    LogUtils.i("detail-->throwable-->" + throwable);
                });
    }


    /**
     * 设置详情新闻数据
     */
    private void setNewsData() {
        // Shows the PDF button only when the detail has a pdfurl; onViewClicked opens that URL.
        if (TextUtils.isEmpty(ndb.getPdfurl())){
            gotopdf.setVisibility(View.INVISIBLE);
        }else {
            gotopdf.setVisibility(View.VISIBLE);
        }
        if (ndb==null){
            return;
        }
    }

    /**
     * 添加点击量接口
     */
    public void addVisits(String s) {
        // Records one visit for this article. The result is only logged and errors are ignored.
        // uid is added only for a logged-in user, while the device id is always sent.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("type", "1");
        map.put("siteid", "21");
        map.put("num", "1");
        map.put("tid", s);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(listBean -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyEntityList -> {
                    LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                }, throwable -> {
                });
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_legalhtml;

    }

    /**
     * Single click handler for every view wired by the binding class, dispatched by view id.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.gotopdf:

                // Reads ndb's pdfurl. The button becomes visible only after ndb has loaded with a
                // non-empty pdfurl.
                PageCtrl.start2LayDetailActivity(activity,ndb.getPdfurl());
                break;
                //返回按钮
            case R.id.ll_back:
                // Back steps through the WebView history first and closes the activity only when
                // no history is left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            //关闭按钮
            case R.id.img_close_id:
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                break;
            //开始播放暂停
            case R.id.img_play_id:
                // Toggles pause and resume on the current synthesis. The icon switches between the
                // still start image and the animated GIF.
                if (isPlay) {
                    img_play_id.setImageResource(R.drawable.start);
                    mTts.pauseSpeaking();
                    isPlay = false;
                } else {
                    Glide.with(this)
                            .load(R.drawable.bof_gif)
                            .asGif()
                            .into(img_play_id);
                    mTts.resumeSpeaking();
                    isPlay = true;
                }
                break;
            //倍速点击事件
            case R.id.tv_double_id:

                // Each choice saves the speed and restarts synthesis through firstPlay, because
                // setParam reads the saved speed only when playback is set up.
                new AlertDialog.Builder(activity).setTitle("语速设置")
                        .setItems(items_double, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        tvDoubleId.setText("0.8X");
                                        spu.setSpeed("40");
                                        firstPlay();
                                        break;
                                    case 1:
                                        tvDoubleId.setText("1.0X");
                                        spu.setSpeed("50");
                                        firstPlay();
                                        break;
                                    case 2:
                                        tvDoubleId.setText("1.5X");
                                        spu.setSpeed("75");
                                        firstPlay();
                                        break;
                                    case 3:
                                        tvDoubleId.setText("2.0X");
                                        spu.setSpeed("100");
                                        firstPlay();
                                        break;
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(true).show();
                break;
            case R.id.tv_time_id:
                new AlertDialog.Builder(activity).setTitle("选择关闭时间")
                        .setItems(items_time, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // startTime runs before t = 5 here, but the first tick's
                                    // message is handled only after this click returns on the main
                                    // thread, so that tick still shows 5'.
                                    case 0:
                                        tvTimeId.setText("5'");
                                        startTime();
                                        t = 5;
                                        break;
                                    case 1:
                                        tvTimeId.setText("15'");
                                        t = 15;
                                        startTime();
                                        break;
                                    case 2:
                                        tvTimeId.setText("30'");
                                        t = 30;
                                        startTime();
                                        break;
                                    // Cancels the running timer; if no timer was ever started, it
                                    // only changes the label.
                                    case 3:
                                        tvTimeId.setText("定时");
                                        if (timer == null) return;
                                        timer.cancel();
                                        break;
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(true).show();
                LogUtils.i("5秒倒计时");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through LegalDetailActivity_ViewBinding. The
        // synthesizer is created here, and setParam creates it again if it is null.
        ButterKnife.bind(this);

        // 创建合成对象
        mTts = SpeechSynthesizer.createSynthesizer(activity, null);


    }

    @Override
    public void finish() {
        //停止播放
        if (mTts != null) mTts.stopSpeaking();
        if (timer != null) timer.cancel();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the synthesizer; the mTts null check covers the case where creation never
        // assigned it.
        if (mTts != null) mTts.destroy();
        super.onDestroy();
    }

    //取消定时
    private void resetTimer() {
        if (timer == null)
            return;
        timer.cancel();
        tvTimeId.setText("定时");
        //停止播放
        mTts.stopSpeaking();
        ll_bottom_id.setVisibility(View.GONE);
    }

    //播放全文
    public void playMusic() {
        if (ndb == null) return;
        LogUtils.i("cotent-->" + ndb.getContent());
        String content = ndb.getContent();
        if (StringUtils.isEmpty(content)) {
            return;
        } else {
            LogUtils.i("title-->" + ndb.getTitle());
            tvTitleId.setText(ndb.getTitle());
            mTts.startSpeaking(content, mTtsListener);
            Glide.with(this)
                    .load(R.drawable.bof_gif)
                    .asGif()
                    .into(img_play_id);
        }
    }


    //第一次播放
    public void firstPlay() {

        LogUtils.i("play-->" + 2);
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        //设置参数
        setParam();
        //播放
        playMusic();
    }

    //开始记时
    private void startTime() {
        // Cancelling any earlier timer keeps only one countdown running. A cancelled
        // java.util.Timer cannot schedule again, so a new one is created.
        if (timer != null) timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // The first tick fires at once and then every minute, and each tick posts 333 to the
        // handler.
        timer.schedule(task, 0, 60 * 1000); // 延时0ms，每60000ms执行一次run方法
    }

    /**
     * Clears all synthesizer parameters before setting them, so values from an earlier run do not
     * linger. It creates the synthesizer if it is missing.
     */
    private void setParam() {
        // 清空参数
        if (mTts != null) mTts.setParameter(SpeechConstant.PARAMS, null);
        else
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        //设置合成
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            //设置使用云端引擎
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, spu.getSpeed());
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            //设置本地发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 合成音频格式及保存路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    //合成监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        //开始播放
        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:开始播放 ", null);
        }

        //暂停播放
        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "onSpeakBegin:暂停播放 ", null);
        }

        // 缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        //继续播放
        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:继续播放 ", null);
        }

        // 播放进度回调
        //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On normal completion the player bar is hidden; after an error it stays visible.
            if (error == null) {
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
            }
        }

        //自定义回调事件
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Same pause/resume toggle as the img_play_id case in onViewClicked.
     */
    public void playMMusic() {
        if (isPlay) {
            img_play_id.setImageResource(R.drawable.start);
            mTts.pauseSpeaking();
            isPlay = false;
        } else {
            Glide.with(this)
                    .load(R.drawable.bof_gif)
                    .asGif()
                    .into(img_play_id);
            mTts.resumeSpeaking();
            isPlay = true;
        }
    }

}
