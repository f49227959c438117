/*
 * Sends usage statistics to the server: one method reports a service click and another reports a
 * news share. Each builds a parameter map with site id "21", platform "1", the device UUID and,
 * only when SPUtil has a logged-in user, the uid. The map is wrapped by ParamUtils.getRequestParam
 * and sent through the HTTP service from Factory. Requests run on the RxJava io scheduler, and
 * results or errors are only logged on the main thread; callers get nothing back. addCount only
 * writes a log line.
 */
package com.tj.zgnews.utils;

import com.tj.zgnews.app.App;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatUtils {

    /**
     * 上报服务点击
     * @param apiType 统计的apitype
     */

    public static void reportServiceClicked(final String apiType) {
        LogUtils.e("开始上报 type=" + apiType);
        Map<String, String> params = new HashMap<>();
        params.put("type", apiType);
        params.put("siteid", "21");
        // For guests the uid key is left out altogether rather than sent empty.
        if (SPUtil.getInstance().getUser() != null) {
            params.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(App.getContext()));
        params.put("platform", "1");
        // The returned Subscription is not kept, so the request runs to completion whatever
        // happens to the caller.
        Factory.provideHttpService().reportService(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonObject -> LogUtils.e("上报 type=" + apiType + "，结果：" + jsonObject.code + "," + jsonObject.msg),
                        throwable -> LogUtils.e("上报 type=" + apiType + "异常" + throwable.toString())
                );
    }

    public static void reportNewsShare(String nid, String tid, String type) {
        LogUtils.e("开始上报分享量 type=" + type);
        Map<String, String> params = new HashMap<>();
        params.put("nid", nid);
        params.put("type", type);
        params.put("siteid", "21");
        // Each call reports a count of one share.
        params.put("num", "1");
        params.put("tid", tid);
        params.put("device", DeviceUtils.getMyUUID(App.getContext()));
        if (SPUtil.getInstance().getUser() != null) {
            params.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        params.put("platform", "1");
        Factory.provideHttpService().reportShare(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonObject -> LogUtils.e("上报分享量 nid=" + nid + ",type=" + type + ",结果：" + jsonObject.code + "," + jsonObject.msg),
                        throwable -> LogUtils.e("上报分享量 nid=" + nid + ",type=" + type + ",异常" + throwable.toString())
                );

    }

    /**
     * No request is sent from here.
     */
    public static void addCount(final NewsBean newsBean) {
        LogUtils.e("新闻详情中统计，此处统计删除");
    }

}
