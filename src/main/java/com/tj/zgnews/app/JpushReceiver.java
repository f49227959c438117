/*
 * Handles two push broadcasts. When a notification is opened, the JSON under the EXTRA key is
 * parsed into a JpushBean, and its atype and data.rtype choose which activity to start, carrying a
 * NewsBean built from the data. When a custom message arrives, the JSON becomes a JPushDeviceBean
 * whose device code is compared with this device's UUID. On a mismatch, the stored user and
 * cookies are cleared and a forced quit is broadcast. Any other action is ignored.
 */
package com.tj.zgnews.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tj.zgnews.model.event.ForceQuitEvent;
import com.tj.zgnews.model.jpush.JpushBean;
import com.tj.zgnews.model.live.LiveItemBean;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.usercenter.JPushDeviceBean;
import com.tj.zgnews.module.live.activity.LiveDetailActivity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsHtmlActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.personal.acticity.PushListActivity;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras there is no payload to parse, so the receiver returns before checking the
        // action.
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (bundle == null) {
            return;
        }
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            // 点击了通知栏里面的的item
            String largeMsg = "";
            for (String key : bundle.keySet()) {
                if (key.equals("cn.jpush.android.ALERT")) {
                    bundle.getString(key);

                } else if (key.equals("cn.jpush.android.EXTRA")) {
                    largeMsg = bundle.getString(key);
                    LogUtils.e("extra-----" + largeMsg);
                }
            }

            // If no EXTRA key was present, largeMsg stays empty, Gson returns null for empty input
            // and the method returns; malformed JSON throws a JsonSyntaxException out of
            // onReceive, because this parse sits outside the try block below.
            JpushBean bean = new Gson().fromJson(largeMsg, JpushBean.class);
            if (bean == null) {
                return;
            }
            String atype = bean.getAtype();
            String rvalue = bean.getRvalue();
            // atype 11 opens the push list directly and skips the per-item routing.
            if ("11".equals(atype)) {
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(context, PushListActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notificationIntent);
                return;
            }
            try {
                // If data is absent, these getters throw, the catch below prints the exception and
                // no activity is started.
                NewsBean entity = new NewsBean();
                entity.setNid(bean.getData().getNid());
                entity.setTid(bean.getData().getTid());
                entity.setType(bean.getData().getType());
                entity.setRtype(bean.getData().getRtype());
                entity.setVoteflag(bean.getData().getVoteflag());
                entity.setRvalue(bean.getData().getRvalue());
                entity.setNewsurl(bean.getData().getNewsurl());
                entity.setTitle(bean.getData().getTitle());
                Intent notificationIntent = new Intent();
                notificationIntent.putExtra("newbean", entity);
                notificationIntent.putExtra("nid", entity.getNid());
                notificationIntent.putExtra("tid", bean.getData().getTid());
                notificationIntent.putExtra("from", "newsitem");
                // Routing by rtype: 1 and 4 open the article screen with voteflag, 2 opens the
                // album and 6 the video screen with the top-level rvalue, 3, 7 and 11 open the web
                // screen with newsurl, 14 opens the live screen keyed by data.rvalue, and any
                // other value opens the article screen without voteflag.
                if ("1".equals(entity.getRtype())) {
                    //文章
                    notificationIntent.putExtra("voteflag", entity.getVoteflag());
                    notificationIntent.setClass(context, NewsDetailActivity.class);
                } else if ("2".equals(entity.getRtype())) {
                    notificationIntent.putExtra("rvalue", rvalue);
                    notificationIntent.setClass(context, NewsAlbum_Activity.class);
                } else if ("7".equals(entity.getRtype()) || "3".equals(entity.getRtype()) || "11".equals(entity.getRtype())) {
                    notificationIntent.putExtra("url", entity.getNewsurl());
                    LogUtils.e("url:" + entity.getNewsurl());
                    notificationIntent.setClass(context, NewsHtmlActivity.class);
                } else if ("4".equals(entity.getRtype())) {
                    notificationIntent.putExtra("voteflag", entity.getVoteflag());
                    notificationIntent.setClass(context, NewsDetailActivity.class);
                } else if ("6".equals(entity.getRtype())) {
                    //视频
                    notificationIntent.putExtra("rvalue", rvalue);
                    notificationIntent.putExtra("nid", entity.getNid());
                    notificationIntent.setClass(context, NewsVideoActivity.class);
                } else if ("14".equals(entity.getRtype())) {
                    LiveItemBean bean1 = new LiveItemBean();
                    bean1.setId(entity.getRvalue());
                    notificationIntent.putExtra("bean", bean1);
                    notificationIntent.setClass(context, LiveDetailActivity.class);
                } else if ("11".equals(entity.getRtype())) {
                    notificationIntent.setClass(context, PushListActivity.class);
                    return;
                } else {
                    notificationIntent.setClass(context, NewsDetailActivity.class);
                }

                // NEW_TASK is required because a receiver's Context is not an Activity.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notificationIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            String largeMsg = "";
            for (String key : bundle.keySet()) {
                if (key.equals("cn.jpush.android.EXTRA")) {
                    largeMsg = bundle.getString(key);
                    LogUtils.e("extra-----" + largeMsg);
                }
            }
            // Same empty-input rule as above: no EXTRA key means a null bean and an early return.
            JPushDeviceBean bean = new Gson().fromJson(largeMsg, JPushDeviceBean.class);
            if (bean == null) {
                return;
            }
            //【单一登录】推送带来的设备码与本机不一致时，强制退出
            if (bean.getDevice()!=null && bean.getDevice().length()>0 && DeviceUtils.getMyUUID(context)!=null){
                if (!bean.getDevice().equals(DeviceUtils.getMyUUID(context))){
                    // The stored user is cleared first and then the X5 WebView cookies, so web
                    // pages also lose the session before the quit broadcast and the ForceQuitEvent
                    // reach listening screens.
                    SPUtil.getInstance().setUser(null);
                    CookieSyncManager.createInstance(App.getContext());
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                    Intent quitIntent = new Intent();
                    quitIntent.setAction("com.hzpd.cms.quit");
                    context.sendBroadcast(quitIntent);
                    ForceQuitEvent forceQuitEvent = new ForceQuitEvent();
                    EventBus.getDefault().post(forceQuitEvent);
                    // 设置游客标签，删除别名
                    Set<String> set = new HashSet<String>();
                    set.add("游客");
                    JPushInterface.setTags(context, 1, set);
                    JPushInterface.deleteAlias(context, 1);
                }
            }
        }
    }
}
