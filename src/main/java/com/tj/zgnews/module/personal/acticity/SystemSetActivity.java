/*
 * Settings screen covering image loading on mobile networks, push on or off, article text size
 * (14, 16 or 18), the wifi video reminder, cache clearing, links to other screens, and logout.
 * Each setting is read from and written to spu. The image setting is also announced to other parts
 * of the app by broadcast intent actions. Clearing the cache runs as a sequence: a confirm dialog,
 * then clearing the WebView data and starting ClearCacheService, then a handler message 111 after
 * 2000 ms that shows the success dialog with the new cache size. onDestroy removes that pending
 * message.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.event.ChangeVideoStartEvent;
import com.tj.zgnews.module.personal.dialog.WifiDialog;
import com.tj.zgnews.services.ClearCacheService;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.GlideCatchUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.Subscribe;

public class SystemSetActivity extends ToolBarActivity {
    Button unlogin;
//    推送消息
    ToggleButton togglebtn;

//    是否加载图片
    ToggleButton togglebtn_net;

    /**
     * Set to true only when onCreate finds the stored image setting is "0". From then on,
     * switching the image toggle off also shows the data-usage toast, and it never goes back to
     * false.
     */
    boolean ISSELECT;

    TextView tv_cache_size, tv_wifi_type;
    TextView big_textsize, normal_textsize, little_textsize;
    LinearLayout ll_back;
    TextView tv_title;

    TextView tv_iv_type;

    /**
     * Set to true by each of the four ids handled in click, and never set back to false.
     */
    private boolean isflag;
    private AlertDialog.Builder mDeleteDialog;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * deleteSuccess runs there, 2000 ms after the cache-clear confirm.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                deleteSuccess();
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setToolBarVisiable(true);
        tv_title.setText("设置");

        // The logout button is shown only while a user is stored; otherwise it keeps its layout
        // visibility.
        if (spu.getUser() != null) {
            unlogin.setVisibility(View.VISIBLE);
        }


        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        tagglebtn();
        // Stored sizes 14, 16 and 18 map to the little, normal and big labels. initTextsize greys
        // all three first, then the matching one is coloured red; any other value leaves all three
        // grey.
        int textSize = spu.getTextSize();
        initTextsize();
        switch (textSize) {
            case 14:
                little_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
            case 16:
                normal_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
            case 18:
                big_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
        }

        // "1" shows one reminder text and any other value the other; null leaves the label as the
        // layout sets it.
        if (spu.getWifi() != null) {
            if (spu.getWifi().equals("1")) {
                tv_wifi_type.setText("每次提醒");
            } else {
                tv_wifi_type.setText("提醒一次");
            }
        }

        // tagglebtn has already attached the listeners, so a setChecked here that changes the
        // state also runs the listener. That listener writes the same value back, sends the
        // broadcast and may toast.
        if (spu.getShowImage() != null) {
            if (spu.getShowImage().equals("0")) {
                togglebtn_net.setChecked(false);
                ISSELECT = true;
            } else if (spu.getShowImage().equals("1")) {
                togglebtn_net.setChecked(true);
            }
        }
    }

    private void tagglebtn() {
        togglebtn_net.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent();
                // 加载
                if (!b) {
                    togglebtn_net.setChecked(false);
                    spu.setShowImage("0");
                    if (ISSELECT)
                        TUtils.toast("移动网络加载图片，请注意您的流量");
                    intent.setAction("SHOW.IMAGEVIEW");
                    activity.sendBroadcast(intent);

                } else {
                    //不加载
                    LogUtils.e("不加载图片");
                    togglebtn_net.setChecked(true);
                    spu.setShowImage("1");
                    TUtils.toast("移动网络不加载图片");
                    intent.setAction("UNSHOW.IMAGEVIEW");
                    activity.sendBroadcast(intent);
                }
            }
        });

        togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecked stops JPush delivery for this app and checked resumes it.
                if (!b) {
                    //暂停推送
                    togglebtn.setChecked(false);
                    JPushInterface.stopPush(activity);
                } else {
                    togglebtn.setChecked(true);
                    JPushInterface.resumePush(activity);
                    TUtils.toast("关闭推送");
                }
            }
        });
    }

    /**
     * 无跳转按钮点击事件
     * @param view
     */
    public void ClickNoactivity(View view) {
        // The cache row opens a confirm dialog, and the wifi row opens WifiDialog with style
        // location_style and mode 1.
        switch (view.getId()) {
            case R.id.cache_set_activity:

                deleteCache();
                break;

            case R.id.fwifivideo_set_activity:
                //弹框
                WifiDialog dialog = new WifiDialog(activity, R.style.location_style, 1);
                dialog.show();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ChangeVideoStartEvent event) {

        if (spu.getWifi() != null) {
            if (spu.getWifi().equals("1")) {
                tv_wifi_type.setText("每次提醒");
            } else {
                tv_wifi_type.setText("提醒一次");
            }
        }

        if (spu.getShowImage() != null) {
            if (spu.getShowImage().equals("0")) {
                togglebtn_net.setChecked(false);
            } else if (spu.getShowImage().equals("1")) {
                togglebtn_net.setChecked(true);
            }
        }
    }

    /**
     * Stores 18, 16 or 14, the same values onCreate maps back to the labels, after greying all
     * three labels first.
     */
    public void ChangeTextSize(View view) {
        initTextsize();
        switch (view.getId()) {
            case R.id.big_textsize:
                spu.setTextSize(18);
                big_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;

            case R.id.normal_textsize:
                spu.setTextSize(16);
                normal_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;

            case R.id.little_textsize:
                spu.setTextSize(14);
                little_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
        }
    }

    public void initTextsize() {
        big_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        normal_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        little_textsize.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Removes cookies through both the platform CookieManager and the com.tencent.smtt one,
     * deletes the webview.db and webviewCache.db databases, and clears each engine's cache through
     * a throwaway WebView built on the application context.
     */
    public void clearWebViewCache(){
        //清理Webview缓存数据库
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webviewCache.db");
        WebView webView = new WebView(App.getInstance());
        webView.clearCache(true);

        com.tencent.smtt.sdk.WebView webView2 = new com.tencent.smtt.sdk.WebView(App.getInstance());
        webView2.clearCache(true);
    }

    /**
     * The actual clearing runs from the negative button; the positive button only dismisses the
     * dialog.
     */
    private void deleteCache() {
        mDeleteDialog = new AlertDialog.Builder(activity);
        mDeleteDialog.setTitle("确定清除缓存信息")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearWebViewCache();
                        Intent intent = new Intent(activity, ClearCacheService.class);
                        activity.startService(intent);
                        // The success dialog follows a fixed 2000 ms delay, not a signal from
                        // ClearCacheService, so the size shown is whatever the cache holds at that
                        // moment.
                        handler.sendEmptyMessageDelayed(111, 2000);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Dropping a pending 111 keeps deleteSuccess from building a dialog after the activity is
        // destroyed.
        handler.removeMessages(111);
        super.onDestroy();
    }

    private void deleteSuccess() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("删除成功");
        dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");
    }

    /**
     * Each handled id picks a target screen. The account row opens AccountSetActivity when a user
     * is stored and LoginActivity otherwise. The chosen screen starts with the shared start
     * animation.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mianze_set_activity:
                isflag = true;
                intent.setClass(activity, MianZeActivity.class);
                break;
            case R.id.fankui_set_activity:
                isflag = true;
                intent.setClass(activity, UserSuggestActivity.class);
                break;
            case R.id.about_set_activity:
                isflag = true;
                intent.setClass(activity, AboutActivity.class);
                break;
            case R.id.user_set_activity:
                isflag = true;
                if (spu.getUser() != null) {
                    intent.setClass(activity, AccountSetActivity.class);
                } else {
                    //跳转到登录页面
                    intent.setClass(activity, LoginActivity.class);
                }
                break;
        }
        if (isflag) {
            activity.startActivity(intent);
            AAnim.ActivityStartAnimation(activity);
        }
    }


    /**
     * Removes the account from every ShareSDK platform whose authorization is still valid, then
     * clears the stored user. It then broadcasts "com.hzpd.cms.quit" when called from a view
     * click, or "com.hzpd.cms.quit.login" when called with a null view, and finishes the activity.
     */
    public void UnLogin(View view) {
        //授权信息
        if (ShareSDK.getPlatformList() != null) {
            for (Platform plat : ShareSDK.getPlatformList()) {
                if (plat.isAuthValid()) {
                    plat.SSOSetting(true);
                    plat.removeAccount(true);
                }
            }
        }

        spu.setUser(null);
        Intent intent = new Intent();
        //退出接收广播
        if (view != null) {
            intent.setAction("com.hzpd.cms.quit");
        } else {
            intent.setAction("com.hzpd.cms.quit.login");
        }
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
