/*
 * Hosts a YouzanBrowser page and controls what the user may do in it, based on login state, user
 * type, a per-user limit and credit checks against the backend. initData picks the URL, wires SDK
 * events, and then loads the page in one of two ways: with CreditGateClient gating navigation, or
 * with touches captured so that a tap starts a membership check. That check runs from phone and
 * SMS code in InputInfoDialog, through a member lookup, to an upgrade, a join offer or a
 * registration. A successful registration broadcasts ACTION_USER, which LoginQuitBR turns into
 * setLogin to reopen the page. Backend requests run on the RxJava io scheduler and deliver results
 * on the main thread.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.CustomDatiDialog;
import com.tj.zgnews.custorm.CustomconfirmDialog;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.custorm.InputPasswordDialog;
import com.tj.zgnews.custorm.MarqueeText;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.YouzanLoginEntity;
import com.tj.zgnews.model.YouzanNeedAnswerEntity;
import com.tj.zgnews.model.YouzanQuestionEntity;
import com.tj.zgnews.model.YouzanTimeBean;
import com.tj.zgnews.model.YouzanTimeListEntity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.MianzeEntity;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.model.laborunion.RegisteStatusEntity;
import com.tj.zgnews.model.laborunion.UserUpEntity;
import com.tj.zgnews.model.service.UserCreditEntity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.dialog.MemberapplyDialog;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.oa.dialog.MianzeDialog;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shared state: phoneNumber and idcard_num carry the entered identity between dialogs and
 * requests. canGoNextID2 and userCreditEntity feed CreditGateClient. The mDown and mTemp fields
 * hold the coordinates of the current touch.
 */
public class SportHtmlActivityNew extends ToolBarActivity {
    /**
     * Action broadcast by doregiste after a successful registration. onCreate registers
     * LoginQuitBR for it, so this activity reacts to its own broadcast as well as to any other
     * sender's.
     */
    public static final String ACTION_USER = "com.hzpd.cms.user";

    /**
     * Registered in onCreate and unregistered in onDestroy; the null check there covers a destroy
     * that happens before registration.
     */
    LoginQuitBR br;
    private InputInfoDialog inputInfoDialog;
    private InputPasswordDialog inputPasswordDialog;
    /**
     * Set from the verification dialog in checklistener.docheck and read later by
     * checkCanAutoUpdate, checkPhoneRegisted, showRegistDialog and doregiste. The cancel button of
     * showRuhuiDialog clears it to an empty string, together with idcard_num.
     */
    private String phoneNumber;
    private String idcard_num;
    private InputInfoDialog.Checklistener checklistener;
    private InputPasswordDialog.CheckPwdlistener checkPwdlistener;
    private CustomDatiDialog question_dialog;
    private LayoutInflater mLayountInflater;
    private GoToLoginDialog Yanzhengdialog;
    private GoToLoginDialog dialog_gotoruhui;
    private MianzeDialog dialog_mianze;

    private Timer timer;
    private View.OnClickListener confirmlistener;
    private CustomconfirmDialog dialog_confirm;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.mview)
    YouzanBrowser mview;
    @BindView(R.id.notice_text)
    MarqueeText notice_text;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;

    /**
     * Created in initData; addTopTimeView pushes each time column it adds to time_ll onto this
     * stack.
     */
    Stack<View> mStack;

    /**
     * Page address chosen in initData: the saved shop URL, or a fixed default when none is saved.
     * Every later reload in this class uses this value.
     */
    private String url = "";

    /**
     * Set by initToken from a code-200 reply just before it is placed in a YouzanToken.
     */
    private String access_token;

    /**
     * Set, together with cookie_key, by getTokenkeyvalue from a code-200 reply and synced to the
     * SDK and the browser.
     */
    private String cookie_value;

    private String cookie_key;
    private MemberapplyDialog memberapplyDialog;
    private UserStateUtils userStateUtils;
    /**
     * Stays false until checkUserCredit("2") in onCreate gets code 200 with allow equal to 1.
     * Until then canLoadNextPage refuses every URL containing wscgoods/detail.
     */
    private boolean canGoNextID2 = false;
    /**
     * Last code-200 reply of checkUserCredit. It is kept even when allow is not 1, so
     * CreditGateClient can toast its msg when it blocks a page. It is null before any such reply.
     */
    public UserCreditEntity userCreditEntity = null;

    /**
     * Asks the backend whether the logged-in user may use the item with the given id. callback
     * runs only on code 200 with allow equal to 1, and it runs on the main thread because of
     * observeOn. Without a user, the method toasts a log-in prompt, opens the login page and
     * returns without a request. A non-200 reply toasts the server message. A request error is
     * only logged, so callback does not run in that case.
     */
    private void checkUserCredit(String id, Runnable callback) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", spu.getUser().getUid());
        // The reply is stored in the field before allow is checked, so a refused check still
        // leaves its message for CreditGateClient to show.
        Factory.provideHttpService().getUSCredit(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userCreditEntity -> {
            if ("200".equals(userCreditEntity.code)) {
                SportHtmlActivityNew.this.userCreditEntity = userCreditEntity;
                if (1 == userCreditEntity.data.getAllow()) {
                    callback.run();
                }
            } else {
                TUtils.toast(userCreditEntity.msg);
            }
        }, throwable -> LogUtils.i("flash--200-->失败" + throwable.toString()));

    }


    /**
     * A client that lets a navigation go ahead only when canLoadNextPage allows it, and otherwise
     * toasts the credit check's message (or the fixed notice while there is none).
     */
    private class CreditGateClient extends WebViewClient {
        /**
         * Returning true stops the WebView from loading url; returning false lets the load go
         * ahead normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!canLoadNextPage(url)) {
                if (SportHtmlActivityNew.this.userCreditEntity != null) {
                    TUtils.toast(SportHtmlActivityNew.this.userCreditEntity.msg);
                } else {
                    TUtils.toast("您目前的入场积分不足，请先去获取积分！");
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Decides for each navigation URL. A URL containing wscgoods/detail passes only when
     * canGoNextID2 is true, and only then is hgEleDesCredit called. Any other URL passes and
     * triggers hgEleDesCredit. For example, with canGoNextID2 still false, a detail page returns
     * false with no request, while a category page returns true after the request is fired.
     */
    public boolean canLoadNextPage(String url) {
        if (url.contains("wscgoods/detail")) {
            if (canGoNextID2) {
                hgEleDesCredit();
            }
            return canGoNextID2;
        } else {
            hgEleDesCredit();
            return true;
        }
    }

    /**
     * Reports to getHGEleDescCredit for the logged-in user; the reply code is only logged. Without
     * a user, it toasts a log-in prompt, opens the login page and sends nothing.
     */
    private void hgEleDesCredit() {

        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().getHGEleDescCredit(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            LogUtils.i("Think", "HGEleDescCredit:" + entity.code);
            if ("200".equals(entity.code)) {

            }
        }, throwable -> LogUtils.i("flash--200-->失败" + throwable.toString()));
    }

    /**
     * Runs once the SMS code is accepted. It asks isUserUp whether the entered phone and ID
     * number, both AES-encrypted with AESUtil, belong to a member. The reply code and the login
     * state choose the next step. Without a user, every code goes to checkPhoneRegisted, with
     * canbevip true for 200 and 222 and false otherwise. With a user, 200 offers
     * MemberapplyDialog, 222 is only logged, and other codes show the join dialog without a
     * password step. Request errors are only logged.
     */
    private void checkCanAutoUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("AES_KEY_16_BYTES", phoneNumber));
        map.put("idcard", AESUtil.encrypt("AES_KEY_16_BYTES", idcard_num));

        Factory.provideHttpService().isUserUp(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserUpEntity, Boolean>() {
                    @Override
                    public Boolean call(UserUpEntity userUpEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        if (spu.getUser() == null) {
                            checkPhoneRegisted(true);
                        } else {
                            // Confirm upgrades the user through upUser. Here the dialog is
                            // dismissed only on cancel; otherwise upUser dismisses it once the
                            // refreshed user arrives.
                            memberapplyDialog = new MemberapplyDialog(activity, R.style.member_dialog);
                            memberapplyDialog.show();
                            memberapplyDialog.setOnBtnClickDialogListener(new MemberapplyDialog.onBtnClickListener() {
                                @Override
                                public void onConfirm() {
                                    upUser();
                                }

                                @Override
                                public void onCancel() {
                                    memberapplyDialog.dismiss();
                                }
                            });
                        }
                    } else if ("222".equals(entity.code)) {
                        if (spu.getUser() == null) {
                            checkPhoneRegisted(true);
                        } else {
                            LogUtils.e("error_user no login and is vip");
                        }
                    } else {
                        LogUtils.e(entity.msg);
                        if (spu.getUser() == null) {
                            checkPhoneRegisted(false);
                        } else {
                            showRuhuiDialog(false);
                        }
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Shows the join prompt. Confirm opens the application page, passes needpwd through to it, and
     * closes this activity. Cancel clears the stored phone and ID number, so a later check has to
     * collect them again.
     */
    private void showRuhuiDialog(boolean needpwd) {
        dialog_gotoruhui = new GoToLoginDialog(activity, R.style.member_dialog);
        dialog_gotoruhui.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                PageCtrl.start2AddLaborApplicationActivity(activity, needpwd);
                dialog_gotoruhui.dismiss();
                activity.finish();
            }

            @Override
            public void onCancel() {
                dialog_gotoruhui.dismiss();
                phoneNumber = "";
                idcard_num = "";
            }
        });
        dialog_gotoruhui.show();
        dialog_gotoruhui.setTexts("会员身份验证未通过，请加入工会后享受惠工服务", "立即入会", "暂不入会");
    }

    /**
     * Upgrades the current user through upMember, sending founderid when a user is present. It is
     * only reached from the logged-in branch of checkCanAutoUpdate, which the getUid call on
     * success relies on.
     */
    private void upUser() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("founderid", spu.getUser().getFounderid());
        }
        Factory.provideHttpService().upMember(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    // On 200 the refresh callback is registered before updateUser starts the
                    // reload, so it is in place for the reply. When it fires, the touch listener
                    // returns false so taps reach the page again, CreditGateClient gates
                    // navigation, the page reloads, auth is subscribed and the upgrade dialog
                    // closes.
                    if ("200".equals(entity.code)) {
                        TUtils.toast("升级成功");
                        userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                            @Override
                            public void onreceived() {
                                mview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        return false;
                                    }
                                });
                                mview.setWebViewClient(new CreditGateClient());
                                mview.loadUrl(url);
                                renzheng();
                                memberapplyDialog.dismiss();
                            }
                        });
                        userStateUtils.updateUser(spu.getUser().getUid());
                    } else {
                        TUtils.toast(entity.msg);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Asks isregisted whether the encrypted phone already has an account; this is reached only for
     * a user who is not logged in.
     */
    private void checkPhoneRegisted(boolean canbevip) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("AES_KEY_16_BYTES", phoneNumber));

        Factory.provideHttpService().isregisted(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RegisteStatusEntity, Boolean>() {
                    @Override
                    public Boolean call(RegisteStatusEntity registeStatusEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        // Flag "1" means an account exists. With canbevip, the user is sent to
                        // login with the phone prefilled. Without canbevip, both the account and
                        // no-account cases open the join dialog that requires a password. With
                        // canbevip and no account, password registration opens.
                        if ("1".equals(entity.data.getFlag())) {
                            if (canbevip) {
                                TUtils.toast("您已经是工会会员，请登录");
                                PageCtrl.start2LoginActivity(activity, phoneNumber);
                            } else {
                                showRuhuiDialog(true);
                            }
                        } else {
                            if (canbevip) {
                                showRegistDialog();
                            } else {
                                showRuhuiDialog(true);
                            }
                        }
                        // Only a 200 reply closes the verification dialog, after the next step is
                        // shown. Other codes toast the message and leave it open for another try.
                        inputInfoDialog.dismiss();
                    } else {
                        TUtils.toast(entity.msg);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /*显示注册弹窗*/
    private void showRegistDialog() {
        // Hands the phone and ID number from the verification step to the registration dialog; its
        // confirm goes to checkPwdlistener.
        inputPasswordDialog = InputPasswordDialog.createDialog(activity, false, checkPwdlistener, phoneNumber, idcard_num);
        inputPasswordDialog.show();
    }


    // 定时器
    private int countdownSeconds = 60;
    /**
     * Bound to the main looper because TimerTask.run executes on the Timer's own thread, while the
     * dialog may only change on the UI thread. Each message 333 shows the current count, disables
     * the code button, then decrements. Starting from 60, the first tick shows "60秒"; the 61st
     * shows "0秒" and takes the count to -1, which calls resetTimer. Exceptions are caught so a
     * dialog problem does not break later ticks.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    if (inputInfoDialog != null) {
                        if (inputInfoDialog.isShowing()) {
                            inputInfoDialog.settime(countdownSeconds + "秒");
                            inputInfoDialog.settimeclickable(false);
                        }
                    }
                    countdownSeconds--;
                    if (countdownSeconds < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stops the countdown, turns the button into the clickable retry label, and sets the count
     * back to 60. If no timer was ever started, it returns early and leaves countdownSeconds
     * unchanged.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        if (inputInfoDialog != null) {
            if (inputInfoDialog.isShowing()) {
                inputInfoDialog.settime("重新获取");
                inputInfoDialog.settimeclickable(true);
            }
        }
        countdownSeconds = 60;
    }

    /**
     * Same as resetTimer except that the button goes back to the initial get-code label. It is
     * used once an SMS code check has an outcome.
     */
    private void resetTimerToBegin() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        if (inputInfoDialog != null) {
            if (inputInfoDialog.isShowing()) {
                inputInfoDialog.settime("获取验证码");
                inputInfoDialog.settimeclickable(true);
            }
        }
        countdownSeconds = 60;
    }

    /**
     * Starts a Timer that posts message 333 at once and then every 1000 ms. Any running timer is
     * cancelled first so two never tick together. countdownSeconds is not reset here, so a restart
     * continues from the current count; only the two reset methods set it back to 60.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(task, 0, 1000);

    }


    /**
     * Creates userStateUtils and the two dialog listeners. initData calls it before the page's
     * touch listener can open InputInfoDialog or InputPasswordDialog, and both dialogs take these
     * listeners.
     */
    private void initSDKandListener() {
        userStateUtils = new UserStateUtils();
        checklistener = new InputInfoDialog.Checklistener() {
            @Override
            public void docheck(String phone, String smscode, String idcard) {
                // Phone and ID number are stored first, even when the validation below then fails.
                phoneNumber = phone;
                idcard_num = idcard;
                if (smscode == null || "".equals(smscode)) {
                    TUtils.toast("验证码不能为空!");
                    return;
                } else {
                    if (TextUtils.isEmpty(idcard)) {
                        TUtils.toast("身份证号不能为空!");
                        return;
                    }
                    // The progress dialog shown here is hidden by the callbacks of checkALicode.
                    showDialog();
                    checkALicode(phoneNumber, smscode);
                    LogUtils.e("phone->" + phoneNumber);
                }
            }

            @Override
            public void dogetcode(String phoneNumber) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    TUtils.toast("请输入手机号");
                }
                if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
                    PicCodeDialog dialog = new PicCodeDialog(mContext, R.style.YinsiZhengceDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {

                        @Override
                        public void onNextClick() {
                            showDialog();
                            getcode(phoneNumber);
                            startTime();
                        }
                    });

                }
            }
        };
        checkPwdlistener = new InputPasswordDialog.CheckPwdlistener() {
            // Checks in this order: password present, 6 to 12 characters long, confirmation
            // present and equal, ID number present. The first failure toasts and stops. For
            // example, a 5-character password is too short and a 13-character one too long, while
            // 6 and 12 characters pass.
            @Override
            public void docheck(String phone, String idcard, String password, String confirmpwd) {
                if (TextUtils.isEmpty(password)) {
                    TUtils.toast("请输入密码");
                    return;
                }
                if (password.length() < 6) {
                    TUtils.toast("密码太短");
                    return;
                }
                if (password.length() > 12) {
                    TUtils.toast("密码太长");
                    return;
                }
                if (TextUtils.isEmpty(confirmpwd)) {
                    TUtils.toast("请确认密码");
                    return;
                }
                if (!password.equals(confirmpwd)) {
                    TUtils.toast("请确保两次输入密码一致");
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    TUtils.toast("请输入身份证号");
                } else {
                    doregiste(password, idcard);
                }
            }
        };
    }


    /**
     * Verifies the SMS code through a Retrofit client built for this call against
     * BackendSetting.url. With no converter factory, the reply is a raw ResponseBody, which is
     * parsed here with Gson into AlismsEntity. Unlike the AES-encrypted calls, the phone is sent
     * in plain form.
     */
    private void checkALicode(String phone, String smscode) {
        BaseHttpService mBaseService = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union.example/web/"))
                .build()
                .create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", smscode);
        map.put("device", DeviceUtils.getMyUUID(activity));
        mBaseService.checkSMSCode(
                ParamUtils.getRequestParam(map)
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                // After a null body, a parsed reply or a network failure, the progress dialog is
                // hidden and the code button returns to its initial label.
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimerToBegin();
                    return;
                }
                try {
                    String string = response.body().string();
                    LogUtils.e(string);
                    AlismsEntity entity = new Gson().fromJson(string, AlismsEntity.class);
                    // Only code 200 moves on to the member check; any other code toasts the server
                    // message and the user can enter a new code.
                    if ("200".equals(entity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        checkCanAutoUpdate();
                    } else {
                        TUtils.toast(entity.getMsg());
                    }
                    resetTimerToBegin();
                } catch (IOException e) {
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissDialog();
                TUtils.toast("验证码验证失败");
                resetTimerToBegin();
                LogUtils.e(t.getMessage());
            }
        });
    }


    /**
     * Requests an SMS code for the phone through a fresh Retrofit client and parses the raw body
     * with Gson.
     */
    private void getcode(String phoneNumber) {
        BaseHttpService mBaseService = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union.example/web/"))
                .build()
                .create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("device", DeviceUtils.getMyUUID(activity));
        mBaseService.sendSMSCode(
                ParamUtils.getRequestParam(map)
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String string = response.body().string();
                    LogUtils.e(string);
                    AlismsEntity entity = new Gson().fromJson(string, AlismsEntity.class);
                    // Code 200 toasts success and calls startTime again, which continues the count
                    // already running. Any other code, or a network failure, stops the countdown
                    // and shows the retry label. A null body, or an exception while parsing, only
                    // toasts and leaves the countdown running.
                    if ("200".equals(entity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        startTime();
                    } else {
                        TUtils.toast(entity.getMsg());
                        resetTimer();
                    }
                } catch (Exception e) {
                    TUtils.toast("网络异常，请稍后重试");
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissDialog();
                TUtils.toast("验证码发送失败，请重试");
                resetTimer();
                t.printStackTrace();
            }
        });
    }

    /**
     * Registers an account with the encrypted phone and password, the encrypted ID number when
     * present, and the device id. Request errors are only logged.
     */
    private void doregiste(String password, String idcard) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("AES_KEY_16_BYTES", phoneNumber));
        map.put("password", AESUtil.encrypt("AES_KEY_16_BYTES", password));
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (!TextUtils.isEmpty(idcard)) {
            map.put("idcard", AESUtil.encrypt("AES_KEY_16_BYTES", idcard));
        }
        Factory.provideHttpService().register2(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("register" + entity.code);
                    disMissDialog();
                    // On 200 the returned user is saved before ACTION_USER is broadcast, so
                    // LoginQuitBR's setLogin finds a user to refresh; then the password dialog
                    // closes. Other codes toast the message and leave the dialog open.
                    if ("200".equals(entity.code)) {
                        spu.setUser(entity.getUserBean());
                        Intent intent = new Intent();
                        intent.setAction(ACTION_USER);
                        activity.sendBroadcast(intent);
                        TUtils.toast("注册成功");
                        inputPasswordDialog.dismiss();
                    } else {
                        TUtils.toast(entity.msg);
                    }
                    // The activity stays open after every reply, whatever its code.
                }, throwable -> Log.e("MianfeiGuanyingFragment", "call: " + throwable.getMessage()));
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_sporthtmlnew;
    }

    @Override
    public void initView() {
        super.initView();
        title_toolbar.setText("惠享超市");
    }

    /**
     * Sets up the page. url must be chosen before either branch loads it, and initSDKandListener
     * must run before a tap can open the verification dialog. Logged-in users whose usertype is
     * not "1" go through checkUserPermission. Everyone else, guests included, gets the page with
     * all touches captured, so a tap opens the membership check instead of reaching the page.
     */
    @Override
    public void initData() {
        // An empty saved URL falls back to the default address.
        if (TextUtils.isEmpty(spu.getYouzanShopUrl())) {
            url = "https://shop.youzan-store.example/v2/showcase/homepage?kdt_id=00000000";
        } else {
            url = spu.getYouzanShopUrl();
        }


        // On each state event from the browser, a script removes the .goods-title__more element
        // from the current page.
        mview.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                LogUtils.e("absauthevent called");
                if (mview != null) {
                    mview.loadUrl("javascript:(function(){document.querySelector('.goods-title__more').remove();})();");
                }
            }
        });

        mview.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // 打开文件选择页面，结果在 onActivityResult 中交给 mview
                startActivityForResult(intent, requestCode);
            }
        });

        // Any full-screen custom view the page requests is closed again right away by calling
        // onCustomViewHidden.
        mview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                customViewCallback.onCustomViewHidden();
            }
        });
        mStack = new Stack<>();
        setToolBarVisiable(true);

        // Shared by the confirm dialog built in onSingleClick(String); it only dismisses that
        // dialog.
        confirmlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_confirm.dismiss();
            }
        };

        initSDKandListener();
        // The disclaimer flow sends a uid, so it starts only for a logged-in user.
        if (spu.getUser() != null) {
            checkMianze();
        }
        addNotice();
        mview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
        // A logged-in user whose usertype is not "1" gets the permission check; a guest or a
        // usertype "1" user takes the else branch.
        if (spu.getUser() != null && !"1".equals(spu.getUser().getUsertype())) {
            checkUserPermission();
        } else {
            mview.loadUrl(url);
            // After each page load, a script sets pointer-events, touch-action and user-select to
            // none on the body, so the page itself ignores touches and taps are handled only by
            // the listener below.
            mview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);

                    String js =
                            "(function () {\n" +
                                    "  const bodyStyle = document.body.style;\n" +
                                    "\n" +
                                    "  bodyStyle.setProperty('pointer-events', 'none');\n" +
                                    "  bodyStyle.setProperty('touch-action', 'none');\n" +
                                    "  bodyStyle.setProperty('user-select', 'none');\n" +
                                    "})();";
                    view.loadUrl("javascript:" + js);

                }
            });
            // Treats a touch as a tap when finger-up lands within MAX_DISTANCE_FOR_CLICK pixels of
            // finger-down on both axes. For example, down at (100, 200) and up at (150, 290) moves
            // 50 and 90, so it counts; up at (100, 320) moves 120 vertically, so it does not. A
            // tap is consumed and opens the verification prompt; anything else returns false.
            mview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = (int) motionEvent.getX();
                            mDownY = (int) motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            mTempX = (int) motionEvent.getX();
                            mTempY = (int) motionEvent.getY();
                            if ((Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK) && (Math
                                    .abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK)) {
                                onSingleClick();
                                return true;
                            }
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Assumes a logged-in user. A missing third_limit counts as unrestricted: the page loads with
     * CreditGateClient and the auth handler. With a youzan value of -1, the page loads with the
     * touch-blocking script, and every tap shows the fixed staff notice in a confirm dialog.
     */
    private void checkUserPermission() {
        // 受限用户（youzan 为 -1）只能浏览页面，点击时给出提示
        if (spu.getUser().getThird_limit() == null || spu.getUser().getThird_limit().getYouzan() != -1) {
            mview.loadUrl(url);
            renzheng();
            mview.setWebViewClient(new CreditGateClient());

        } else {
            mview.loadUrl(url);
            // Extends CreditGateClient, so navigation stays gated while each loaded page is also
            // made touch-inert.
            mview.setWebViewClient(new CreditGateClient() {
                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);

                    String js =
                            "(function () {\n" +
                                    "  const bodyStyle = document.body.style;\n" +
                                    "\n" +
                                    "  bodyStyle.setProperty('pointer-events', 'none');\n" +
                                    "  bodyStyle.setProperty('touch-action', 'none');\n" +
                                    "  bodyStyle.setProperty('user-select', 'none');\n" +
                                    "})();";
                    view.loadUrl("javascript:" + js);
                }
            });
            mview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = (int) motionEvent.getX();
                            mDownY = (int) motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            mTempX = (int) motionEvent.getX();
                            mTempY = (int) motionEvent.getY();
                            if ((Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK) && (Math
                                    .abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK)) {
                                onSingleClick("您好，您是市总工会机关干部或津工智慧平台工作人员，根据党组规定，您不能参与惠工活动，敬请知悉。");
                                return true;
                            }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Asks youzanNeedAnswer before loading the page. On 200 it loads url and subscribes auth for
     * either isAnswer value. On 209 it toasts the message and loads an empty URL instead. Other
     * codes and request errors are only logged.
     */
    private void checktime() {
        Factory.provideHttpService().youzanNeedAnswer()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<YouzanNeedAnswerEntity, Boolean>() {
                    @Override
                    public Boolean call(YouzanNeedAnswerEntity youzanNeedAnswerEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getIsAnswer())) {
                            mview.loadUrl(url);
                            renzheng();
                        } else {
                            mview.loadUrl(url);
                            renzheng();
                        }
                    } else if ("209".equals(entity.code)) {
                        TUtils.toast(entity.msg);
                        mview.loadUrl("");
                    } else {
                        LogUtils.e(entity.msg);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Fetches the notice for this device with flag youzan and shows its content in the scrolling
     * marquee on 200. Other codes and request errors are only logged.
     */
    private void addNotice() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("flag", "youzan");
        Factory.provideHttpService()
                .getNotice(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NoticeEntity, Boolean>() {
                    @Override
                    public Boolean call(NoticeEntity entity) {
                        Log.e("mianze", "call: " + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        notice_text.setText(entity.data.getContent());
                    } else {
                        LogUtils.e(entity.code);
                    }
                }, throwable -> {
                    Log.e("mianze", "call: " + throwable.getMessage());
                });
    }

    /**
     * Adds one column per time slot to time_ll; a null or empty list adds nothing.
     */
    private void addTopTimeView(List<YouzanTimeBean> list) {
        mLayountInflater = LayoutInflater.from(this);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) mLayountInflater.inflate(R.layout.time_item_layout, null);
                // Width 0 with weight 1 splits the row evenly, so three slots each get a third.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                linearLayout.setLayoutParams(layoutParams);
                TextView toptv = linearLayout.findViewById(R.id.time_toptv);
                TextView bottomtv = linearLayout.findViewById(R.id.time_bottomtv);
                toptv.setText(list.get(i).getWeek());
                // Joins the first five characters of the start and end times, so "09:00:00" and
                // "17:30:00" give "09:00-17:30". A time shorter than five characters makes
                // substring throw StringIndexOutOfBoundsException.
                bottomtv.setText(list.get(i).getBtime().substring(0, 5) + "-" + list.get(i).getEtime().substring(0, 5));
                time_ll.addView(linearLayout);
                mStack.push(linearLayout);
            }
        }
    }

    /**
     * Makes the time bar visible before the request, then fetches the time list. A reply is only
     * checked for a non-200 code, which is logged.
     */
    private void getTopTime() {
        time_ll.setVisibility(View.VISIBLE);
        Factory.provideHttpService().youzanGetTimeList()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<YouzanTimeListEntity, Boolean>() {
                    @Override
                    public Boolean call(YouzanTimeListEntity youzanTimeListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if (!"200".equals(entity.code)) {
                        LogUtils.e(entity.msg);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    private static final int MAX_INTERVAL_FOR_CLICK = 250;//最大的手指点击时间
    private static final int MAX_DISTANCE_FOR_CLICK = 100;//手指移动的最大距离
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Finger-down and finger-up coordinates of the current touch. The touch listeners in initData
     * and checkUserPermission write them and compare them on finger-up against
     * MAX_DISTANCE_FOR_CLICK.
     */
    int mDownX = 0;
    int mDownY = 0;
    int mTempX = 0;
    int mTempY = 0;
    boolean mIsWaitUpEvent = false;
    boolean mIsWaitDoubleClick = false;
    /**
     * When run, clears mIsWaitUpEvent if it is set.
     */
    Runnable mTimerForUpEvent = new Runnable() {
        @Override
        public void run() {
            if (mIsWaitUpEvent) {
                mIsWaitUpEvent = false;
            }
        }
    };

    /**
     * 点击回调
     **/
    public void onSingleClick(String content) {
        // The dialog is built only once, so the content of the first call is the text shown on
        // every later call. A call made while the dialog is showing does nothing.
        if (dialog_confirm == null) {
            dialog_confirm = CustomconfirmDialog.createDialog(activity, false, confirmlistener, content);
        }
        if (!dialog_confirm.isShowing()) {
            dialog_confirm.show();
        }
    }

    /**
     * 点击回调
     **/
    public void onSingleClick() {
        // Builds a new prompt on each tap, telling a non-member to verify membership. Confirm
        // opens InputInfoDialog with checklistener, which starts the SMS and identity check.
        Yanzhengdialog = new GoToLoginDialog(activity, R.style.member_dialog);
        Yanzhengdialog.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                Yanzhengdialog.dismiss();
                inputInfoDialog = InputInfoDialog.createDialog(activity, false, checklistener);
                inputInfoDialog.show();
            }

            @Override
            public void onCancel() {
                Yanzhengdialog.dismiss();
            }
        });
        Yanzhengdialog.show();
        Yanzhengdialog.setTexts("您还不是工会会员，请验证会员身份后享受惠工服务", "立即验证", "暂不验证");
    }

    /**
     * Fetches a quiz question and, on 200, shows it in CustomDatiDialog. Whatever the reply code,
     * the page then loads and auth is subscribed; only a request error skips the load.
     */
    private void getQuestion() {
        Factory.provideHttpService().youzanGetQuestion()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<YouzanQuestionEntity, Boolean>() {
                    @Override
                    public Boolean call(YouzanQuestionEntity youzanQuestionEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.e("question:" + entity.data.getQuestion());
                        LogUtils.e("answerA:" + entity.data.getAnswer().getA());
                        LogUtils.e("answerB:" + entity.data.getAnswer().getB());
                        LogUtils.e("isanswer:" + entity.data.getIsAnswer());
                        question_dialog = CustomDatiDialog.createDialog(activity, false, entity.data);
                        question_dialog.show();
                    } else {
                        LogUtils.e(entity.msg);
                    }
                    mview.loadUrl(url);
                    renzheng();
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Needs a logged-in user, since it reads the uid: renzheng checks for one first, and
     * onActivityResult calls this only after a successful login. On 200 the cookie key and value
     * go into a YouzanToken. Other codes and request errors are only logged.
     */
    public void getTokenkeyvalue() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("version", "20200428");
        Factory.provideHttpService().youzanLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<YouzanLoginEntity, Boolean>() {
                    @Override
                    public Boolean call(YouzanLoginEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.e("cookie_value received");
                        cookie_value = entity.data.getCookie_value();

                        LogUtils.e("cookie_key" + entity.data.getCookie_key());
                        cookie_key = entity.data.getCookie_key();

                        YouzanToken token = new YouzanToken();
                        token.setCookieKey(cookie_key);
                        token.setCookieValue(cookie_value);
                        // The token is synced both to the SDK, with the application context, and
                        // to this browser instance.
                        YouzanSDK.sync(getApplicationContext(), token);
                        mview.sync(token);


                    } else {
                        LogUtils.e(entity.msg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Subscribes the browser's auth event. A logged-in user gets fresh cookies through
     * getTokenkeyvalue. A guest is redirected only when the event's needlogin flag is true;
     * otherwise nothing happens. The literal 17 matches REQUEST_CODE_LOGIN, so onActivityResult
     * fetches cookies once the login succeeds.
     */
    private void renzheng() {
        mview.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needlogin) {
                if (spu.getUser() != null) {
                    getTokenkeyvalue();
                } else if (needlogin) {
                    // 未登录时跳转登录页
                    Intent intent = new Intent(SportHtmlActivityNew.this, LoginActivity.class);
                    startActivityForResult(intent, 17);
                }
            }
        });
    }

    /**
     * Fetches an access token from initToken and syncs it to the SDK and the browser, the same way
     * getTokenkeyvalue syncs cookies. Non-200 codes and errors are only logged.
     */
    private void initToken() {
        Factory.provideHttpService().initToken()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<YouzanLoginEntity, Boolean>() {
                    @Override
                    public Boolean call(YouzanLoginEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code--" + entity.code);
                    if ("200".equals(entity.code)) {
                        LogUtils.e("access_token received");
                        access_token = entity.data.getAccess_token();
                        YouzanToken token = new YouzanToken();
                        token.setAccessToken(access_token);
                        YouzanSDK.sync(getApplicationContext(), token);
                        mview.sync(token);
                    } else {
                        LogUtils.e(entity.msg);
                    }
                }, throwable -> {
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }

    /**
     * Back steps through web history and closes the activity only when there is none. Close always
     * finishes the activity, and help opens the help page for youzan.
     */
    @OnClick({R.id.ll_back, R.id.tool_bar_close, R.id.showhelp_tool_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showhelp_tool_bar:
                showHelp();
                break;
            case R.id.ll_back:
                if (mview != null && mview.canGoBack()) {
                    mview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tool_bar_close:
                finish();
                break;
        }
    }

    private void showHelp() {
        PageCtrl.start2HelpActivity(activity, "youzan");
    }

    /**
     * Loads about:blank once finish has been requested, so the page in the browser is replaced as
     * the activity closes.
     */
    @Override
    public void finish() {
        super.finish();
        mview.loadUrl("about:blank");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (br != null) {
            activity.unregisterReceiver(br);
        }
    }

    /**
     * Request code that renzheng passes, as the literal 17, when it starts LoginActivity.
     */
    static final int REQUEST_CODE_LOGIN = 17;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to receiveFile first, so a file chosen for the page is delivered
        // whatever the request code. After that, a successful login result fetches cookies.
        mview.receiveFile(requestCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    getTokenkeyvalue();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers LoginQuitBR for ACTION_USER; onDestroy unregisters it. Also starts the credit
     * check for id "2", whose callback unlocks detail pages by setting canGoNextID2. The toolbar
     * views are used right after super.onCreate, so they must already be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SportHtmlActivityNew.ACTION_USER);
        tool_bar_close.setVisibility(View.VISIBLE);
        showhelp_tool_bar.setVisibility(View.VISIBLE);
        activity.registerReceiver(br, intentFilter);

        checkUserCredit("2", () -> canGoNextID2 = true);
    }

    /**
     * Runs when ACTION_USER arrives. It registers a callback, then reloads the user. Only a
     * refreshed usertype of "2" or "3" reopens the page; other usertypes leave it as it is. The
     * callback reads spu.getUser() without a null check.
     */
    private void setLogin() {
        userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
            @Override
            public void onreceived() {
                if ("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype())) {
                    mview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });
                    // Taps pass through again and CreditGateClient gates navigation. The
                    // touch-blocking script runs on the current page before url is reloaded and
                    // auth is subscribed.
                    mview.setWebViewClient(new CreditGateClient());
                    String js1 =
                            "(function () {\n" +
                                    "  const bodyStyle = document.body.style;\n" +
                                    "\n" +
                                    "  bodyStyle.setProperty('pointer-events', 'none');\n" +
                                    "  bodyStyle.setProperty('touch-action', 'none');\n" +
                                    "  bodyStyle.setProperty('user-select', 'none');\n" +
                                    "})();";
                    mview.loadUrl("javascript:" + js1);
                    mview.loadUrl(url);
                    renzheng();
                }
            }
        });
        userStateUtils.updateUser();

    }

    /**
     * Forwards ACTION_USER broadcasts to setLogin; the filter registered in onCreate holds only
     * that action.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SportHtmlActivityNew.ACTION_USER)) {
                setLogin();
            }
        }
    }

    /**
     * Asks showmianze whether this user still has to accept the disclaimer. A 200 reply means yes
     * and fetches it with getMianze; any other code is logged as already agreed.
     */
    private void checkMianze() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("flag", "youzan");
        Factory.provideHttpService().showmianze(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        Log.e("mianze", "call: " + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        getMianze();
                    } else {
                        LogUtils.e("用户：" + spu.getUser().getUid() + "已经同意过,code = " + entity.code);
                    }
                }, throwable -> {
                    Log.e("mianze", "call: " + throwable.getMessage());
                });
    }

    /**
     * Fetches the disclaimer and, on 200, shows it with agree and disagree buttons, using
     * entity.getUrl() as the dialog text. Disagree closes both the dialog and the activity, so the
     * page cannot be used without agreeing. Agree goes to agreeMianze.
     */
    private void getMianze() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("flag", "youzan");
        Factory.provideHttpService().getmianze(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MianzeEntity, Boolean>() {
                    @Override
                    public Boolean call(MianzeEntity entity) {
                        Log.e("mianze", "call: " + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        dialog_mianze = new MianzeDialog(activity, R.style.member_dialog);
                        dialog_mianze.setOnBtnClickDialogListener(new MianzeDialog.onBtnClickListener() {
                            @Override
                            public void onConfirm() {
                                agreeMianze();
                            }

                            @Override
                            public void onCancel() {
                                dialog_mianze.dismiss();
                                activity.finish();
                            }
                        });
                        dialog_mianze.show();
                        dialog_mianze.setTexts(entity.getUrl(), "同意", "不同意");

                    } else {
                        LogUtils.e("用户：" + spu.getUser().getUid() + "获取失败,code = " + entity.code);
                    }
                }, throwable -> {
                    Log.e("mianze", "call: " + throwable.getMessage());
                });
    }

    /**
     * Records agreement. On 200 the dialog closes; another code or a request error toasts a retry
     * prompt and leaves the dialog open, so the user can press agree again.
     */
    private void agreeMianze() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("uid", spu.getUser().getUid());
        map.put("flag", "youzan");
        Factory.provideHttpService().agreemianze(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        Log.e("mianze", "call: " + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        dialog_mianze.dismiss();
                    } else {
                        TUtils.toast("请重试");
                        LogUtils.e("用户：" + spu.getUser().getUid() + "同意失败,code = " + entity.code);
                    }
                }, throwable -> {
                    Log.e("mianze", "call: " + throwable.getMessage());
                    TUtils.toast("请重试");
                });
    }

    /**
     * Only the first back event of a press is handled (repeat count 0), so holding the key does
     * not step back through many pages. The event is consumed by returning true, and other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：网页能后退则后退，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mview != null && mview.canGoBack()) {
                mview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
