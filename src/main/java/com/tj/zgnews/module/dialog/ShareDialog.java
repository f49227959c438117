/*
 * Offers a sheet of share targets for one link and sends the chosen share through ShareSDK, then
 * closes itself. Both constructors store the title, link and image values and call init. init
 * inflates the layout, wires the six platform rows and the cancel icon, and shows the code image
 * only when rtype is 0. QQ, QZone and Sina Weibo go through the OnekeyShare screen in showShare.
 * The three WeChat targets share a web page directly in showShareGIFWechat. Both paths send a
 * news-share statistic when nid, tid and type are all non-empty, and report results as toasts
 * through one main-thread handler.
 */
package com.tj.zgnews.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.StatUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener{
    private Activity activity;
    private String title;
    private String link;
    private String imgurl;
    private String text;
    /**
     * Static, so it is shared by every instance; each constructor overwrites it before init reads
     * it.
     */
    private static int rtype;
    private String nid;
    private String type;
    private String tid;

    /**
     * Bound to the main looper, so platform callbacks from any thread become toasts on the UI
     * thread. Code 112 shows the failure toast, 113 the success toast, and 114 (cancel) shows
     * nothing.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (112 == msg.what) {
                TUtils.toast("分享失败");
            } else if (113 == msg.what) {
                TUtils.toast("分享成功");
            } else if (114 == msg.what) {

            }
        }
    };
    /**
     * Leaves text, nid, type and tid null, so shares from this dialog use the default text and
     * never send the statistic.
     */
    public ShareDialog(Context context, int theme, String title, String link, String imgurl, int rtype) {
        super(context, theme);
        activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        this.rtype =rtype;
        init();

    }

    /**
     * Here text comes before link in the parameter order, unlike in the other constructor.
     */
    public ShareDialog(Context context, int theme, String title,String text, String link, String imgurl, int rtype,String nid,String type,String tid) {
        super(context, theme);
        activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        this.rtype =rtype;
        this.text=text;
        this.nid=nid;
        this.type=type;
        this.tid=tid;
        init();

    }

    public void init() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);


        LinearLayout ll_qqhy = (LinearLayout) view.findViewById(R.id.ll_qqhy);
        LinearLayout ll_qqkj = (LinearLayout) view.findViewById(R.id.ll_qqkj);
        LinearLayout ll_xlwb = (LinearLayout) view.findViewById(R.id.ll_xlwb);
        LinearLayout ll_wxhy = (LinearLayout) view.findViewById(R.id.ll_wxhy);
        LinearLayout ll_wxpyq = (LinearLayout) view.findViewById(R.id.ll_wxpyq);
        LinearLayout ll_wxsc = (LinearLayout) view.findViewById(R.id.ll_wxsc);
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);;

        ll_qqhy.setOnClickListener(this);
        ll_qqkj.setOnClickListener(this);
        ll_xlwb.setOnClickListener(this);
        ll_wxhy.setOnClickListener(this);
        ll_wxpyq.setOnClickListener(this);
        ll_wxsc.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);

        setContentView(view);

        if (rtype == 0) {
            iv_code.setVisibility(View.VISIBLE);
        } else {
            iv_code.setVisibility(View.GONE);
        }

    }

    public void showShare(String platform, Context context) {

        // The statistic is sent before the share starts, so it counts attempts rather than
        // completed shares.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(nid) && !TextUtils.isEmpty(tid)){
            StatUtils.reportNewsShare(nid,tid,type);
        }


        OnekeyShare oks = new OnekeyShare();
        // An empty imgurl falls back to a fixed logo image URL, so every share carries a picture.
        if (!StringUtils.isEmpty(imgurl)) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl("https://app.newsapp.example/jhxt/download/logo.png");
        }
        // The link serves both as the title URL and as the share URL.
        oks.setTitleUrl(link);
        // A null or empty text falls back to a fixed default string.
        if (text != null && text.length() > 0) {
            oks.setText(text);
        } else {
            oks.setText("知工");
        }
        oks.setTitle(title);
        oks.setUrl(link);
        if (!StringUtils.isEmpty(imgurl)) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl("https://app.newsapp.example/jhxt/download/logo.png");
        }
        // Fixing the platform makes OnekeyShare go straight to that target instead of showing its
        // own list of platforms.
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(113);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(114);
            }
        });
        // Turns off authorization through the installed client app, so ShareSDK authorizes without
        // it.
        oks.disableSSOWhenAuthorize();
        oks.show(context);
    }

    @Override
    public void onClick(View v) {
        // Each share is started with the activity rather than the dialog as context, and the
        // dialog is dismissed right after the share begins.
        switch (v.getId()) {
            case R.id.iv_cancle://取消
                dismiss();
                break;
            case R.id.ll_qqhy:  //qq好友
                showShare(QQ.NAME, activity);
                dismiss();
                break;
            case R.id.ll_qqkj:  //qq空间
                showShare(QZone.NAME, activity);
                dismiss();
                break;
            case R.id.ll_xlwb:  //新浪微博
                showShare(SinaWeibo.NAME, activity);
                dismiss();
                break;
            case R.id.ll_wxhy:  //微信好友
                showShareGIFWechat(Wechat.NAME, activity);
                dismiss();
                break;
            case R.id.ll_wxpyq: //微信朋友圈
                showShareGIFWechat(WechatMoments.NAME, activity);
                dismiss();
                break;
            case R.id.ll_wxsc:  //微信收藏
                showShareGIFWechat(WechatFavorite.NAME, activity);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(null);
    }

    //直接通过微信平台分享网页
    public void showShareGIFWechat(String platform, Context context) {

        // Uses the same statistic rule as showShare: the report is sent only when all three ids
        // are non-empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(nid) && !TextUtils.isEmpty(tid)){
            StatUtils.reportNewsShare(nid,tid,type);
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        // Shares as a web page. Text counts as missing when it is null or equal to the empty
        // string, and the image uses the same logo fallback as showShare.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitleUrl(link);
        if (text != null && !"".equals(text)) {
            sp.setText(text);
        } else {
            sp.setText("知工");
        }
        sp.setTitle(title);
        sp.setUrl(link);
        if (!StringUtils.isEmpty(imgurl)) {
            sp.setImageUrl(imgurl);
        } else {
            sp.setImageUrl("https://app.newsapp.example/jhxt/download/logo.png");
        }
        // Looks up the platform by name and shares with no ShareSDK screen. Results reach the same
        // handler codes as in showShare.
        Platform wechat = ShareSDK.getPlatform(platform);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(113);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(114);

            }
        });
        wechat.share(sp);

    }

}
