/*
 * Signs the user out of the app's services in one call. Platforms with valid ShareSDK auth lose
 * their accounts, the stored user and correct time are cleared, and Youzan logs out. WebView
 * cookies, databases and caches are then wiped and a quit broadcast is sent. Push registration is
 * reset last, taking its tags from whatever user SPUtil reports at that point.
 */
package com.tj.zgnews.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.tj.zgnews.app.App;
import com.youzan.androidsdk.YouzanSDK;

import java.util.HashSet;

public class LogOutUntil {
    private static LogOutUntil INSTANCE = null;

    public static LogOutUntil getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new LogOutUntil();
        }
        return INSTANCE;
    }

    public void logOut(Context context) {
        if (ShareSDK.getPlatformList() != null) {
            for (Platform plat : ShareSDK.getPlatformList()) {
                if (plat.isAuthValid()) {
                    // Only platforms that still hold valid authorisation have their stored account
                    // removed.
                    plat.SSOSetting(true);
                    plat.removeAccount(true);
                }
            }
        }
        SPUtil spUtil = SPUtil.getInstance();
        spUtil.setUser(null);
        spUtil.setCorrectTime("");
        Intent intent = new Intent();
        // Receivers registered for this action learn of the logout, and it is sent after the
        // stored user has been cleared.
        intent.setAction("com.hzpd.cms.quit");
        YouzanSDK.userLogout(context);
        clearWebViewCache();
        // 发送一个无序广播
        context.sendBroadcast(intent);
        // 设置JPush
        setJpushTag(spUtil, context);
    }

    private void setJpushTag(SPUtil spUtil, Context context) {
        // Tag used for the device when no user is stored.
        String inval = "游客";
        HashSet<String> sets = new HashSet<>();
        // With a user, its founder id becomes the push tag and its uid the alias; without one, the
        // device is tagged as a guest and its alias is deleted. The sequence number 1 identifies
        // these JPush requests in their asynchronous results.
        if (spUtil.getUser() != null) {
            sets.add(spUtil.getUser().getFounderid());// 用户标签
            LogUtils.e("founderid:" + spUtil.getUser().getFounderid());
            JPushInterface.setTags(context, 1, sets);// 设置用户标签 (用于推送不同用户标识)
            JPushInterface.setAlias(context, 1, spUtil.getUser().getUid());// 设置推送别名
        } else {
            sets.add(inval);
            JPushInterface.setTags(context, 1, sets);// 设置用户标签
            JPushInterface.deleteAlias(context, 1);// 删除推送别名
        }
    }

    /**
     * 清除WebView缓存
     */
    private void clearWebViewCache() {
        // 清理Cookie
        CookieSyncManager.createInstance(App.getInstance());
        // CookieSyncManager.createInstance runs first because older Android versions require it
        // before CookieManager is used.
        CookieManager.getInstance().removeAllCookie();
        // 清理Cookie
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        // 清理数据库
        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webviewCache.db");
        // 清理缓存
        new WebView(App.getInstance()).clearCache(true);
        // 清理缓存
        new WebView(App.getInstance()).clearCache(true);
    }
}
