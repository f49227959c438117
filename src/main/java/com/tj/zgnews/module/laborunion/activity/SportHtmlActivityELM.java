/*
 * Opens a food-delivery page and shows the union's coupon activities over it in a dialog. onCreate
 * starts two independent requests: a credit check that sets canGoNext when the server allows
 * entry, and the activity list, which turns each start time into a countdown before the dialog is
 * shown. When the dialog's listener fires, credit is deducted and the list is fetched again, which
 * updates the open dialog.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;

import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.model.eleme.ELMActiveBean;
import com.tj.zgnews.model.service.UserCreditEntity;
import com.tj.zgnews.module.laborunion.dialog.QuanListDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠送餐: the Ele.me page, with the union's coupon activities (caseList) shown in a QuanListDialog.
 * Grabbing a coupon is allowed once the entry-credit check has passed; a grabbed coupon deducts
 * the credit (eleDecCredit) and reloads the list.
 */
public class SportHtmlActivityELM extends SportHtmlActivity {

    private static final String FLAG = "eleme";
    private static final String CREDIT_ID = "1";

    /**
     * Set from any 200 credit reply, whether or not entry is allowed.
     */
    public UserCreditEntity userCreditEntity = null;
    /**
     * Becomes true only when that reply has allow equal to 1, and nothing here sets it back to
     * false.
     */
    private boolean canGoNext = false;

    private QuanListDialog quanListDialog;
    private final List<ELMActiveBean> quanList = new ArrayList<>();

    public boolean canLoadNextPage() {
        return canGoNext;
    }

    @Override
    protected String flag() {
        return FLAG;
    }

    @Override
    public void initData() {
        // Reuses the parent setup, so the notice and help use the eleme flag, but it loads a fixed
        // address with no extra headers.
        setUpPage();
        title_toolbar.setText("优惠送餐");
        webView.loadUrl(InterfaceJsonfile.YOUHUISONGCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two requests run side by side, so the coupon list can appear before the credit check
        // has answered.
        checkUserCredit(CREDIT_ID, () -> canGoNext = true);
        getActiveList();
    }

    private void getActiveList() {
        // Without a stored user the list is not fetched, and the login screen opens instead.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }
        Factory.provideHttpServiceELM(InterfaceJsonfile.PATH_ROOTELMACTIVE + "eleme/")
                .getELMActivite(spu.getUser().getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    List<ELMActiveBean> rows = entity.get_rows() == null ? new ArrayList<>() : entity.get_rows();
                    // Uses the server's clock as now, and falls back to the device clock when the
                    // reply has no readable time.
                    long now = parseTime(entity.get_time_millis(), System.currentTimeMillis());
                    for (ELMActiveBean bean : rows) {
                        long start = parseTime(bean.getCase_start_time_(), now);
                        // A start 60000 ms after now gives usetime 60000 with the countdown shown.
                        // A past start, or an unreadable one (which takes now), gives 0 with no
                        // countdown.
                        bean.setUsetime(Math.max(start - now, 0));
                        bean.setShowdjs(start > now);
                    }
                    quanList.clear();
                    quanList.addAll(rows);
                    showQuanList();
                }, throwable -> LogUtils.e("caseList-->" + throwable.getMessage()));
    }

    private void showQuanList() {
        // The dialog is created only from a non-empty list, so an empty first reply shows nothing.
        // Later replies hand quanList, which was refilled in place, to setList.
        if (quanListDialog == null) {
            if (quanList.isEmpty()) {
                return;
            }
            quanListDialog = new QuanListDialog(activity, R.style.member_dialog, quanList);
            quanListDialog.setListener(() -> {
                hgEleDesCredit();
                getActiveList();
            });
            quanListDialog.show();
        } else {
            quanListDialog.setList(quanList);
        }
    }

    /**
     * Reads the text as epoch milliseconds first, so " 12345 " gives 12345. Otherwise it reads the
     * text as yyyy-MM-dd HH:mm:ss in the default time zone; null, or text that matches neither
     * form, returns fallback.
     */
    private long parseTime(String time, long fallback) {
        if (time == null) {
            return fallback;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException pe) {
                return fallback;
            }
        }
    }

    private void checkUserCredit(String id, Runnable callback) {
        if (spu.getUser() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().getUSCredit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        userCreditEntity = entity;
                        // Entry is allowed only when allow is 1; a refusing reply still stores the
                        // entity but leaves canGoNext false.
                        if (1 == entity.data.getAllow()) {
                            callback.run();
                        }
                    } else {
                        TUtils.toast(entity.msg);
                    }
                }, throwable -> LogUtils.i("credit-->失败" + throwable.toString()));
    }

    private void hgEleDesCredit() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        // The deduction's result is only logged; the list reload starts right away without waiting
        // for it.
        Factory.provideHttpService().getHGEleDescCredit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> LogUtils.i("Think", "HGEleDescCredit:" + entity.code),
                        throwable -> LogUtils.i("HGEleDescCredit-->失败" + throwable.toString()));
    }
}
