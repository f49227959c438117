package com.tj.zgnews.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tj.zgnews.model.ThirdUrlEntity;
import com.tj.zgnews.model.news.NewsChannelCommonBean;
import com.tj.zgnews.model.news.NewsChannelEntity;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Start-up work, started by WelcomeActivity with action "initServer": default network settings,
 * the news channel table that ZixunFragment reads, and the third-party URLs kept in SPUtil.
 * Runs on the IntentService worker thread and stops by itself.
 */
public class InitService extends IntentService {

    private static final String ACTION_INIT = "initServer";

    public InitService() {
        super("InitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_INIT.equals(intent.getAction())) {
            return;
        }
        SPUtil spu = SPUtil.getInstance();
        initNetSettings(spu);
        initChannels();
        initThirdUrls(spu);
    }

    /**
     * getWifi() and getWifiStatus() are read with equals(...) before anything else writes them.
     */
    private void initNetSettings(SPUtil spu) {
        if (spu.getWifi() == null) {
            // "1": remind every time before playing video over mobile data.
            spu.setWifi("1");
        }
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String status = "none";
        if (info != null && info.isConnected()) {
            status = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
        spu.setWifiStatus(status);
    }

    /**
     * Brings the LitePal channel table in line with the server: new channels are added as chosen,
     * after the ones already chosen; known channels keep the user's choice and order
     * (MyEditColumnActivity) and get the server's name, type, link and logo; channels the server
     * no longer lists are removed.
     */
    private void initChannels() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("siteid", "21");
            map.put("device", DeviceUtils.getMyUUID(this));
            NewsChannelEntity entity = Factory.provideHttpService()
                    .newsChannellistNew(ParamUtils.getRequestParam(map)).toBlocking().first();
            NewsChannelCommonBean data = entity.data;
            if (!"200".equals(entity.code) || data == null || data.getCommon() == null || data.getCommon().isEmpty()) {
                LogUtils.e("channels not updated, code " + entity.code);
                return;
            }
            List<NewsChannelBean> stored = DataSupport.findAll(NewsChannelBean.class);
            Map<String, NewsChannelBean> storedByTid = new HashMap<>();
            int next = 0;
            for (NewsChannelBean bean : stored) {
                storedByTid.put(bean.getTid(), bean);
                if ("1".equals(bean.getIschoice())) {
                    next = Math.max(next, bean.getSortOrder() + 1);
                }
            }
            Set<String> serverTids = new HashSet<>();
            for (NewsChannelBean bean : data.getCommon()) {
                if (bean == null || TextUtils.isEmpty(bean.getTid()) || !serverTids.add(bean.getTid())) {
                    continue;
                }
                if (storedByTid.containsKey(bean.getTid())) {
                    ContentValues values = new ContentValues();
                    values.put("cnname", bean.getCnname());
                    values.put("type", bean.getType());
                    values.put("link", bean.getLink());
                    values.put("logo", bean.getLogo());
                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", bean.getTid());
                } else {
                    bean.setIschoice("1");
                    bean.setSortOrder(next++);
                    bean.save();
                }
            }
            for (String tid : storedByTid.keySet()) {
                if (!serverTids.contains(tid)) {
                    DataSupport.deleteAll(NewsChannelBean.class, "tid=?", tid);
                }
            }
        } catch (Exception e) {
            LogUtils.e("channels: " + e);
        }
    }

    /**
     * The URLs that screens read from SPUtil (ticket partner, Youzan shop, Ele.me tickets), asked
     * from ThirdConfig/getByflag under the same names SPUtil keeps them.
     */
    private void initThirdUrls(SPUtil spu) {
        String fangzheng = thirdUrl("fangzhengurl");
        if (fangzheng != null) {
            spu.setFangZhengUrl(fangzheng);
        }
        String youzanShop = thirdUrl("youzan_shop_url");
        if (youzanShop != null) {
            spu.setYouzanShopUrl(youzanShop);
        }
        String elmTicket = thirdUrl("elm_ticket");
        if (elmTicket != null) {
            spu.setELMTicketUrl(elmTicket);
        }
    }

    /**
     * The value for flag, or null when the server has none or cannot be reached.
     */
    private String thirdUrl(String flag) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("device", DeviceUtils.getMyUUID(this));
            map.put("flag", flag);
            ThirdUrlEntity entity = Factory.provideHttpService()
                    .getThirdUrl(ParamUtils.getRequestParam(map)).toBlocking().first();
            if ("200".equals(entity.code) && entity.data != null && !TextUtils.isEmpty(entity.data.getValue())) {
                return entity.data.getValue();
            }
        } catch (Exception e) {
            LogUtils.e("third url " + flag + ": " + e);
        }
        return null;
    }
}
