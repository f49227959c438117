/*
 * Binds service sections, each a coloured title bar over a three-column grid of entries, and turns
 * taps on those entries into page launches, most gated on the stored user and its type. For
 * signed-out users the 职工入会 entry starts a phone verification: a picture-code dialog comes before
 * the SMS request, and a Timer posts once a second to a main-thread Handler that counts down on
 * the input dialog. The checked code then leads through membership and account lookups to login,
 * the join form or a password dialog that registers the account. phoneNumber, idcard_num, t and
 * the dialogs are fields shared across these asynchronous callbacks.
 */
package com.tj.zgnews.module.service.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.utils.Md5Utils;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.custorm.InputPasswordDialog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.laborunion.RegisteStatusEntity;
import com.tj.zgnews.model.service.CreditBean;
import com.tj.zgnews.model.service.CreditEntity;
import com.tj.zgnews.model.service.ServiceBean;
import com.tj.zgnews.model.service.ServiceSecBean;
import com.tj.zgnews.model.usercenter.IsHuiyuanEntity;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityELM;
import com.tj.zgnews.module.laborunion.activity.WebRTCActivity;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StatUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registers six item types that share one layout and differ only in accent colour and in the
 * optional right title. It also listens to child clicks from every nested grid adapter it creates.
 */
public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener {
    //true,有横线，false,没有横线
    private boolean showDiliver = true;

    /**
     * Read only inside convert, so a change affects rows bound afterwards; the setter itself
     * triggers no rebind.
     */
    public void setShowDiliver(boolean showDiliver) {
        this.showDiliver = showDiliver;
    }

    /**
     * Countdown Timer for the SMS button. A cancelled java.util.Timer cannot be scheduled again,
     * which is why startTime replaces it instead of reusing it.
     */
    private Timer timer;
    /**
     * Mobile number of the current verification attempt, set by docheck. doregiste,
     * checkUserIsHuiyuan, checkPhoneRegisted and showRegistDialog read it later, after their
     * network replies arrive.
     */
    private String phoneNumber;
    /**
     * ID card number from the join-flow dialog, kept alongside phoneNumber for the membership
     * lookup, the join form and the password dialog.
     */
    private String idcard_num;
    /**
     * Microphone and camera permissions, requested together before the video-call screen opens.
     */
    private final String[] PERMISSION =
            {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,};

    /**
     * Bound to the main looper so the countdown can update the dialog, even though Timer tasks run
     * on the Timer's own background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // 3333 is the only message handled here; the task scheduled by startTime sends it once
            // per second.
            if (what == 3333) {
                try {
                    if (inputInfoDialog != null && inputInfoDialog.isShowing()) {
                        // Shows the remaining seconds, then disables the button so no new code can
                        // be requested mid-countdown. When the dialog is not showing, the text is
                        // skipped but t still counts down.
                        inputInfoDialog.settime(t + "秒");
                        inputInfoDialog.settimeclickable(false);
                    }
                    // Decrementing after display means a fresh countdown shows 60 first and 0
                    // last. The tick that shows 0 also drops t to -1 and unlocks the button, about
                    // 60 seconds after the first tick.
                    t--;
                    // Going below zero ends the countdown: resetTimer cancels the Timer, relabels
                    // the button and puts t back to 60.
                    if (t < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Seconds left on the SMS countdown. Only resetTimer and resetTimerToBegin set it back to 60;
     * startTime leaves it as it is.
     */
    int t = 60;
    /**
     * Password dialog for new accounts. showRegistDialog must assign it before the success branch
     * of doregiste dismisses it.
     */
    private InputPasswordDialog inputPasswordDialog;
    /**
     * Preference helper from which the stored user, its type and the ticket address are read on
     * every click.
     */
    private final SPUtil spu;

    /**
     * The dialog listeners are built once here. Every InputInfoDialog created later therefore
     * shares the same callbacks and, through them, the same phoneNumber and idcard_num fields.
     */
    public ServiceAdapter(List<ServiceBean> data) {
        super(data);
        // Types 1 to 6 all inflate item_service_1; convert tells them apart only by colour and,
        // for type 2, by the right title.
        addItemType(1, R.layout.item_service_1);
        addItemType(2, R.layout.item_service_1);
        addItemType(3, R.layout.item_service_1);
        addItemType(4, R.layout.item_service_1);
        addItemType(5, R.layout.item_service_1);
        addItemType(6, R.layout.item_service_1);
        spu = SPUtil.getInstance();
        userStateUtils = new UserStateUtils();
        initDialogEvent();
    }

    private InputInfoDialog.Checklistener checklistener;
    private InputInfoDialog.Checklistener checklistener_psy;
    private InputPasswordDialog.CheckPwdlistener checkPwdlistener;
    private GoToLoginDialog dialog_gotoruhui;

    /**
     * Creates three listeners: one for the psychological-service verification, one for the join
     * flow, and one for the new-account password form.
     */
    private void initDialogEvent() {
        // Verification for the psychological service needs only the phone and code; a successful
        // check opens that service with the phone number.
        checklistener_psy = new InputInfoDialog.Checklistener() {
            @Override
            public void docheck(String phone, String code, String idcard_num) {
                LogUtils.e("phone:" + phone);
                LogUtils.e("code:" + code);
                phoneNumber = phone;
                // A null or empty code stops here with a toast and sends no request, so the
                // progress dialog never appears for it.
                if (code == null || "".equals(code)) {
                    TUtils.toast("验证码不能为空!");
                    return;
                }
                LogUtils.e("phone->" + phoneNumber + "--sms-->" + code);
                //发送验证
                showDialog();
                // checkALicodePSY dismisses the progress dialog in every callback branch, which
                // pairs with the showDialog call just above.
                checkALicodePSY(phoneNumber, code);
            }

            @Override
            public void dogetcode(String phonenum) {
                LogUtils.e("getcode phone:" + phonenum);
                // This toast does not return; the length test on the next line is what stops an
                // empty number.
                if (TextUtils.isEmpty(phonenum)) {
                    TUtils.toast("请输入手机号");
                }
                // Only an 11-character number opens the picture-code dialog. A 10-digit entry, for
                // example, gets neither the dialog nor a toast.
                if (!TextUtils.isEmpty(phonenum) && phonenum.length() == 11) {
                    final PicCodeDialog dialog =
                            new PicCodeDialog(mContext, R.style.YinsiZhengceDialog);
                    // Touching outside cannot close it, so the user must finish or use the
                    // dialog's own controls.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            showDialog();
                            // The countdown starts at once rather than after the reply; getcodePSY
                            // resets it when sending fails.
                            getcodePSY(phonenum);
                            startTime();
                        }
                    });
                }
            }
        };
        // Join-flow verification. Besides the code it requires an ID card number, because
        // checkUserIsHuiyuan sends both to the membership lookup.
        checklistener = new InputInfoDialog.Checklistener() {
            @Override
            public void docheck(String phone, String code, String idcard_num) {
                phoneNumber = phone;
                // Both fields are stored before validation, so a rejected attempt still overwrites
                // the previous values.
                ServiceAdapter.this.idcard_num = idcard_num;
                if (code == null || "".equals(code)) {
                    TUtils.toast("验证码不能为空!");
                    return;
                }
                // Checks run in order, code first and then ID card; each failure toasts and stops
                // before any request is made.
                if (TextUtils.isEmpty(idcard_num)) {
                    TUtils.toast("身份证号不能为空！");
                    return;
                }
                LogUtils.e("phone->" + phoneNumber + "--sms-->" + code);
                //发送验证
                showDialog();
                checkALicode(phoneNumber, code);
            }

            @Override
            public void dogetcode(String phonenum) {
                if (TextUtils.isEmpty(phonenum)) {
                    TUtils.toast("请输入手机号");
                }
                // Same 11-character rule as the psychological listener, but no progress dialog is
                // shown before getcode. getcode's disMissDialog does nothing then, because it
                // checks isShowing first.
                if (!TextUtils.isEmpty(phonenum) && phonenum.length() == 11) {
                    final PicCodeDialog dialog =
                            new PicCodeDialog(mContext, R.style.YinsiZhengceDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            getcode(phonenum);
                            // startTime runs here and again in getcode's success branch. The
                            // second call cancels and replaces the Timer without resetting t, so
                            // the countdown continues from its current value.
                            startTime();
                        }
                    });
                }
            }
        };

        // Validates the new-account form and hands the password and ID card to doregiste. The
        // mobile number is read from the phoneNumber field set during verification.
        checkPwdlistener = new InputPasswordDialog.CheckPwdlistener() {
            @Override
            public void docheck(String phone, String idcard_num, String psw1, String psw2) {
                if (TextUtils.isEmpty(psw1)) {
                    TUtils.toast("请输入密码");
                    return;
                }
                // Accepted length is 6 to 12 characters inclusive: 5 is too short, 6 and 12 pass,
                // and 13 is too long.
                if (psw1.length() < 6) {
                    TUtils.toast("密码太短");
                    return;
                }
                if (psw1.length() > 12) {
                    TUtils.toast("密码太长");
                    return;
                }
                if (TextUtils.isEmpty(psw2)) {
                    TUtils.toast("请确认密码");
                    return;
                }
                // Once the two are equal they are interchangeable, so passing psw2 below sends the
                // same password.
                if (!psw1.equals(psw2)) {
                    TUtils.toast("请确保两次输入密码一致");
                    return;
                }
                if (TextUtils.isEmpty(idcard_num)) {
                    TUtils.toast("请输入身份证号");
                    return;
                }
                doregiste(psw2, idcard_num);
            }
        };
    }

    /**
     * Registers the account. On code "200" it stores the returned user, broadcasts the user action
     * and closes the password form; any other code shows the server message.
     */
    private void doregiste(String psw2, String idcard_num) {
        Map<String, String> map = new HashMap<>();
        // Mobile, password and ID card are each AES-encrypted through AESUtil before ParamUtils
        // wraps the map; the device id is sent unencrypted.
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        map.put("password", AESUtil.encrypt("YOUR_AES_KEY_16B", psw2));
        map.put("device", DeviceUtils.getMyUUID(mContext));
        // The ID card is left out of the request when empty. checkPwdlistener already refuses an
        // empty one before reaching this point.
        if (!TextUtils.isEmpty(idcard_num)) {
            map.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_16B", idcard_num));
        }
        // The request runs on the IO scheduler, and both callbacks run on the main thread, so they
        // can touch dialogs and toasts directly.
        Factory.provideHttpService()
                .register2(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity entity) {
                                   LogUtils.e("register" + entity.code);
                                   // Success is the string "200" in entity.code. Comparing from
                                   // the literal side avoids a NullPointerException when the code
                                   // is missing.
                                   if ("200".equals(entity.code)) {
                                       // The user is stored before the broadcast, so receivers of
                                       // the user action can already read it from SPUtil.
                                       spu.setUser(entity.getUserBean());
                                       Intent in = new Intent();
                                       in.setAction("com.hzpd.cms.user");
                                       mContext.sendBroadcast(in);
                                       TUtils.toast("注册成功");
                                       // The password form is closed only on success and stays
                                       // open for correction after a server error.
                                       inputPasswordDialog.dismiss();
                                   } else {
                                       TUtils.toast(entity.msg, true);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("MianfeiGuanyingFragment", "call: "
                                        + throwable.getMessage());
                                TUtils.toast("网络异常，请稍后重试");
                            }
                        });
    }

    /**
     * Requests the join-flow SMS code, posting the mobile and device id unencrypted through
     * ParamUtils.
     */
    private void getcode(String phoneNumber) {
        // A new Retrofit instance and service proxy are built from BackendSetting's base address
        // on every call. The Rx-based requests in this class use Factory.provideHttpService()
        // instead.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-portal.example/web/"))
                .build();
        BaseHttpService sv = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("device", DeviceUtils.getMyUUID(mContext));
        // sendSMSCode returns a raw ResponseBody, so the JSON is parsed by hand with Gson into
        // AlismsEntity.
        Call<ResponseBody> call11 = sv.sendSMSCode(ParamUtils.getRequestParam(map));
        // enqueue runs the call off the main thread, and on Android it delivers both callbacks on
        // the main thread.
        call11.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                // Retrofit gives a null body for non-success HTTP statuses, so those replies end
                // here with a generic toast.
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    // string() reads the whole body once and can throw IOException, which the
                    // catch below turns into a toast.
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity entity = new Gson().fromJson(json, AlismsEntity.class);
                    // Only code "200" counts as sent. Anything else shows the server's message and
                    // unlocks the button through resetTimer.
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

            // Transport failures unlock the button through resetTimer so the user can try again.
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
     * Same request shape as getcode, but sent through sendPsySMSCode for the psychological-service
     * flow. Its catch only logs and shows no toast.
     */
    private void getcodePSY(String phoneNumber) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-portal.example/web/"))
                .build();
        BaseHttpService sv = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        Log.d("svc_debug", "phoneNumber = " + phoneNumber);
        map.put("device", DeviceUtils.getMyUUID(mContext));
        Log.d("svc_debug", "device =" + DeviceUtils.getMyUUID(mContext));
        // The phone number and device id are also written to the svc_debug log tag before sending.
        Call<ResponseBody> call11 = sv.sendPsySMSCode(ParamUtils.getRequestParam(map));
        call11.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    Log.d("svc_debug", "json" + json);
                    AlismsEntity entity = new Gson().fromJson(json, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        startTime();
                    } else {
                        TUtils.toast(entity.getMsg(), 3000);
                        resetTimer();
                    }
                } catch (Exception e) {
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
     * Ends a countdown and labels the button "重新获取" (get again); it runs when sending fails or the
     * countdown runs out. If no timer was ever started it returns early, leaving t and the label
     * untouched.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        if (inputInfoDialog != null && inputInfoDialog.isShowing()) {
            inputInfoDialog.settime("重新获取");
            inputInfoDialog.settimeclickable(true);
        }
        t = 60;
    }

    /**
     * Same as resetTimer except that the label goes back to "获取验证码" (get code). It runs after
     * every verification reply, success or not.
     */
    private void resetTimerToBegin() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        if (inputInfoDialog != null && inputInfoDialog.isShowing()) {
            inputInfoDialog.settime("获取验证码");
            inputInfoDialog.settimeclickable(true);
        }
        t = 60;
    }

    /**
     * Starts a fresh one-second tick. Any running Timer is cancelled first, so only one task posts
     * 3333 at a time.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {

            public void run() {
                handler.sendEmptyMessage(3333);
            }
        };
        // The first tick fires immediately, then every 1000 ms with fixed delay. Each tick only
        // posts a message and leaves the UI work to the handler.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Verifies the join-flow code. On success it moves on to checkUserIsHuiyuan, which needs
     * phoneNumber and idcard_num already set by docheck.
     */
    private void checkALicode(String phoneNumber, String code) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-portal.example/web/"))
                .build();
        BaseHttpService sv = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", code);
        map.put("device", DeviceUtils.getMyUUID(mContext));
        // The join and psychological flows both verify through checkSMSCode, even though the
        // psychological code is sent by sendPsySMSCode.
        Call<ResponseBody> call11 = sv.checkSMSCode(ParamUtils.getRequestParam(map));
        call11.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity entity = new Gson().fromJson(json, AlismsEntity.class);
                    // resetTimerToBegin runs after both branches, so a wrong code also frees the
                    // button for a new request.
                    if ("200".equals(entity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        // The code check has passed, so the flow moves on to the membership
                        // lookup. That lookup closes the input dialog itself on the paths that
                        // leave it.
                        checkUserIsHuiyuan();
                    } else {
                        TUtils.toast(entity.getMsg());
                    }
                    resetTimerToBegin();
                } catch (IOException e) {
                    LogUtils.e("error");
                    e.printStackTrace();
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimerToBegin();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissDialog();
                TUtils.toast("验证码验证失败");
                resetTimerToBegin();
            }
        });
    }

    /**
     * Uses the same verification endpoint as checkALicode. On success it closes the input dialog
     * and opens the psychological service with the verified phone, instead of checking membership.
     */
    private void checkALicodePSY(String phoneNumber, String code) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-portal.example/web/"))
                .build();
        BaseHttpService sv = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", code);
        map.put("device", DeviceUtils.getMyUUID(mContext));
        Call<ResponseBody> call11 = sv.checkSMSCode(ParamUtils.getRequestParam(map));
        call11.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity entity = new Gson().fromJson(json, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        inputInfoDialog.dismiss();
                        PageCtrl.start2PsylogicalActivity(mContext, phoneNumber);

                    } else {
                        TUtils.toast(entity.getMsg());
                    }
                    resetTimerToBegin();
                } catch (IOException e) {
                    LogUtils.e("error");
                    e.printStackTrace();
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimerToBegin();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissDialog();
                TUtils.toast("验证码验证失败");
                resetTimerToBegin();
            }
        });
    }

    /**
     * Sends the AES-encrypted mobile and ID card to ask what membership state this person has,
     * then branches on data.getCode().
     */
    private void checkUserIsHuiyuan() {
        Map<String, String> map = new HashMap<>();

        // idcard_num is the value stored by docheck, which already refuses an empty one.
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        map.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_16B", idcard_num));
        Factory.provideHttpService()
                .isHuiyuan(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsHuiyuanEntity, Boolean>() {
                    @Override
                    public Boolean call(IsHuiyuanEntity weatherEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsHuiyuanEntity>() {
                               @Override
                               public void call(IsHuiyuanEntity entity) {
                                   LogUtils.e("code--" + entity.code);
                                   // Within a "200" reply, work happens only when no user is
                                   // stored. With a stored user the reply does nothing, and the
                                   // input dialog stays open.
                                   if ("200".equals(entity.code)) {
                                       //仅在未登录时处理
                                       if (spu.getUser() == null) {
                                           if ("1".equals(entity.data.getCode())) {
                                               // Code "1" goes on to the account lookup. canbevip
                                               // is true, so either the login page or the password
                                               // dialog follows.
                                               checkPhoneRegisted(true);
                                           } else if ("5".equals(entity.data.getCode())) {
                                               //新注册会员，需要先填写入会信息
                                               LogUtils.e(entity.msg);
                                               // Code "5" opens the join form with needpwd true
                                               // plus the phone and ID card as extras. The input
                                               // dialog is closed and the button reset before the
                                               // activity starts.
                                               Intent in = new Intent();
                                               in.setClass(mContext,
                                                       AddLaborActivity.class);
                                               in.putExtra("needpwd", true);
                                               in.putExtra("phone", phoneNumber);
                                               in.putExtra("idcard", idcard_num);
                                               TUtils.toast("您还不是会员，请先入会");
                                               inputInfoDialog.dismiss();
                                               resetTimerToBegin();
                                               mContext.startActivity(in);
                                           } else {
                                               // Any other data code shows the server's own message
                                               // and keeps the input dialog open.
                                               TUtils.toast(entity.data.getMsg(), true);
                                           }
                                       }
                                   } else {
                                       LogUtils.e("error msg:" + entity.msg);
                                       LogUtils.e("error code:" + entity.code);
                                       TUtils.toast(entity.msg, true);

                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                                TUtils.toast("网络异常，请稍后重试");
                            }
                        });
    }

    /**
     * Checks whether the encrypted mobile already has an account. Flag "1" leads to the login page
     * with the phone as an extra, and anything else leads to the password dialog. canbevip gates
     * both jumps; the only call shown passes true.
     */
    private void checkPhoneRegisted(final boolean canbevip) {
        Map<String, String> map = new HashMap<>();

        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        Factory.provideHttpService()
                .isregisted(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RegisteStatusEntity, Boolean>() {
                    @Override
                    public Boolean call(RegisteStatusEntity weatherEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegisteStatusEntity>() {
                               @Override
                               public void call(RegisteStatusEntity entity) {
                                   LogUtils.e("code--" + entity.code);
                                   if ("200".equals(entity.code)) {
                                       //跳转到登录页面
                                       if ("1".equals(entity.data.getFlag())) {

                                           if (canbevip) {
                                               TUtils.toast("您已经是工会会员，请登录");
                                               // Only the phone goes to the login page. The
                                               // new-account branch below carries both phone and ID
                                               // card through showRegistDialog.
                                               Intent in = new Intent(mContext, LoginActivity.class);
                                               in.putExtra("phone", phoneNumber);
                                               mContext.startActivity(in);
                                           }
                                       } else {
                                           //弹出注册对话框

                                           if (canbevip) {
                                               showRegistDialog();
                                           }

                                       }
                                       // On any "200" reply the input dialog is closed and the
                                       // button reset, whichever branch ran.
                                       inputInfoDialog.dismiss();
                                       resetTimerToBegin();
                                   } else {
                                       // A reply other than "200" toasts and leaves the input
                                       // dialog open for another try.
                                       TUtils.toast(entity.msg, true);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                                TUtils.toast("网络异常，请稍后重试");
                            }
                        });
    }

    /**
     * Builds a new password dialog each time, prefilled with the verified phone and ID card and
     * wired to checkPwdlistener. It is kept in inputPasswordDialog so doregiste can close it.
     */
    private void showRegistDialog() {
        inputPasswordDialog = InputPasswordDialog.createDialog(mContext, false, checkPwdlistener,
                phoneNumber, idcard_num);
        inputPasswordDialog.show();
    }

    /**
     * Holds only the grid adapter created by the most recent convert call; each bound row gets its
     * own instance.
     */
    ServiceRVAdapter adapter ;
    /**
     * Each bind builds a new ServiceRVAdapter from the section's entry list and registers this
     * adapter as its child-click listener, so taps in any grid reach onItemChildClick.
     */
    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        adapter = new ServiceRVAdapter(item.getList());
        adapter.setOnItemChildClickListener(this);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_item_life);
        // Any view type outside 1 to 6 matches no case, so the row keeps its layout defaults and
        // gets no grid.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#E7363E"));
                helper.setText(R.id.tv_title_life, item.getTitle());
                // Three columns per row: seven entries, for example, fill rows of 3, 3 and 1.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 2:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#245BF8"));
                // Only type 2 sections can reveal tv_title_right, and only when the item's
                // isShowright() is true.
                if (item.isShowright()) {
                    helper.setVisible(R.id.tv_title_right, true);
                }
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 3:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#15D8E9"));
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 4:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#FA9C08"));
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 5:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#c541ff"));
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 6:
                if (showDiliver)
                    helper.setVisible(R.id.server_line, true);
                else
                    helper.setVisible(R.id.server_line, false);
                helper.setBackgroundColor(R.id.left_line, Color.parseColor("#1296db"));
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                break;


        }
    }

    /**
     * The join-flow input dialog. onItemChildClick creates it, and the countdown, the verification
     * callbacks and the membership lookups all read it.
     */
    private InputInfoDialog inputInfoDialog;

    private UserStateUtils userStateUtils;
    /**
     * Progress dialog, created lazily by showDialog and reused afterwards.
     */
    private CustomProgressInDexDialog dialog;

    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的间隔
    private long lastClickTime = 0;

    /**
     * Routes a tap in any nested grid by the tapped entry's title. The adapter parameter is the
     * grid adapter that fired, not the field of the same name.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // lastClickTime moves only on accepted clicks. With taps at 1000, 1300 and 1600 ms, the
        // second is dropped (300 < 500) and the third accepted (600 after 1000).
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Entries of the nested grids are ServiceSecBean. The switch needs a non-null title, since
        // switching on a null String throws NullPointerException.
        ServiceSecBean secbean = (ServiceSecBean) adapter.getItem(position);
        String title = secbean.getTitle();

        switch (title) {
            case "教育展预约":
                // Pattern repeated across cases: no stored user means a toast and the login page;
                // after that, user type "2" or "3" passes and others get a refusal toast. The 职工入会
                // case shows that "2" is a member and "3" a union cadre.
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    StatUtils.reportServiceClicked("5");
                    PageCtrl.start2JustWebViewActivity(mContext,
                            "https://app.union-portal.example/files/H5/visit/visit_nav.html",
                            "教育展预约");
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "在线问卷":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    StatUtils.reportServiceClicked("5");
                    PageCtrl.start2NormalHtmlActivity(mContext, "question_url", title);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;

            case "法律服务":

                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    PageCtrl.start2LawServerActivity(mContext);
                    return;
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            // Opens without any login or membership check, like 单位建会, VR展馆 and the other fixed web
            // pages below.
            case "全总法务":
                PageCtrl.start2QZFWLawServerActivity(mContext);
                break;
            case "单位建会":
                StatUtils.reportServiceClicked("1");
                PageCtrl.start2JustWebViewActivity(mContext,"https://scdn.union-portal.example/H5/ghsc/index.html","单位建会");
                break;
            case "变更隶属":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                PageCtrl.start2ChangeByActivity(mContext);
                break;

            case "VR展馆":
                PageCtrl.start2JustWebViewActivity(mContext, "https://app.union-portal.example/files/H5/jszg" +
                                "/index.html",
                        "VR展馆");
                break;
            case "法律援助":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    PageCtrl.start2LegalAidActivity(mContext);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "法律咨询":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    PageCtrl.start2LegalConsultActivity(mContext);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "技能强国":
                PageCtrl.start2JustWebViewActivity(mContext,
                        "http://skills.kjcxchina.com/m/", "技能强国");
                break;
            case "学习强会":
                PageCtrl.start2JustWebViewActivity(mContext,
                        "https://xxqh.xuexiqh.cn/login", "学习强会");
                break;
            case "文演抢票":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                // A ticket address stored in SPUtil overrides the built-in default. 文演抢票 and 免费打球
                // differ only in the third argument passed.
                if (TextUtils.isEmpty(spu.getFangZhengUrl())) {
                    PageCtrl.start2SportHtmlActivity(mContext,
                            "http://tickets.union-partner.example/union/mobile/index.jhtml", "3");
                } else {
                    PageCtrl.start2SportHtmlActivity(mContext, spu.getFangZhengUrl(), "3");
                }
                break;
            case "免费打球":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if (TextUtils.isEmpty(spu.getFangZhengUrl())) {
                    PageCtrl.start2SportHtmlActivity(mContext,
                            "http://tickets.union-partner.example/union/mobile/index.jhtml", "5");
                } else {
                    PageCtrl.start2SportHtmlActivity(mContext, spu.getFangZhengUrl(), "5");
                }
                break;
            case "二宫抢课":
                PageCtrl.start2SportHtmlActivity(mContext, "http://sports.union-partner.example/portal/course" +
                        "/index", "9");
                break;
            case "二宫球场":
                PageCtrl.start2SportHtmlActivity(mContext, "http://sports.union-partner.example/portal/site" +
                        "/index", "8");
                break;
            case "求职信息":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    StatUtils.reportServiceClicked("7");
                    PageCtrl.start2NormalHtmlActivity(mContext, "job_url", title);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "职工帮扶":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                StatUtils.reportServiceClicked("6");
                PageCtrl.start2NormalHtmlActivity(mContext, "help_url", title);
                break;
            // Signed-out users get the verification dialog that starts the SMS and membership
            // flow. Signed-in users are answered from their stored type.
            case "职工入会":
                if (spu.getUser() == null) {
                    inputInfoDialog =
                            InputInfoDialog.createDialog(mContext, false, checklistener);
                    inputInfoDialog.show();
                } else {
                    if ("2".equals(spu.getUser().getUsertype())) {
                        TUtils.toast("您已是工会会员，无需提交入会申请");
                    } else if ("3".equals(spu.getUser().getUsertype())) {
                        TUtils.toast("您已是工会干部，无需提交入会申请");
                    } else {
                        // Type "1" reaches the application page again only when the stored
                        // memberApply is "已拒绝" (rejected); otherwise it gets the under-review
                        // toast. Any type other than 1, 2 or 3 goes straight to the application
                        // page.
                        if ("1".equals(spu.getUser().getUsertype())) {
                            if ("已拒绝".equals(spu.getUser().getMemberApply())) {
                                PageCtrl.start2AddLaborApplicationActivity(mContext, false);
                            } else {
                                TUtils.toast("您的入会申请正在审核，请耐心等待审核结果");
                            }
                        } else {
                            PageCtrl.start2AddLaborApplicationActivity(mContext, false);
                        }
                    }
                }
                break;
            case "职工转会":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    PageCtrl.start2ChangeLaborActivity(mContext);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "在线红娘":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    // The two %s slots take the user's uid and then ParamUtils.getURLToken(), in
                    // that order.
                    String url =
                            String.format("https://app.union-portal.example/web/m" +
                                    ".php?s=/Matchmaker/index/uid/%s/_token/%s/tjcodeupdatetime/20221018", spu.getUser().getUid(), ParamUtils.getURLToken());
                    PageCtrl.start2NeedUidWebviewActivity(mContext, url, "在线红娘");
                } else {
                    // Unlike the other member-only entries, a non-member here is offered the join
                    // dialog instead of a plain refusal.
                    showRuhuiDialog();
                }
                break;

            case "在线学习":
                StatUtils.reportServiceClicked("4");
                PageCtrl.start2EducationHtmlActivity(mContext, "jiaoyu");
                break;
            case "法律政策":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {
                    PageCtrl.start2PolicyofLawActivity(mContext);
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            case "免费观影":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                PageCtrl.start2FreeWatchMoviesActivity(mContext);
                break;
            case "心理服务":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                // A null phone is passed here, unlike the verified phone that checkALicodePSY
                // passes to the same page.
                PageCtrl.start2PsylogicalActivity(mContext, null);


                break;
            case "优惠送餐":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                mContext.startActivity(new Intent(mContext, SportHtmlActivityELM.class));
                break;
            case "云端职代会":

                // No login check for this entry. RxPermissions emits true only when every
                // requested permission is granted, so one refusal means the video screen does not
                // open.
                RxPermissions.getInstance(mContext)
                        .request(PERMISSION)
                        .subscribe(function -> {
                            if (function) {
                                mContext.startActivity(new Intent(mContext, WebRTCActivity.class));
                            }
                        });
                break;
            case "惠享超市":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                PageCtrl.start2YouzanShangcheng(mContext);
                break;

            case "疗休养基地":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                PageCtrl.start2JustWebViewActivity(mContext,
                        "https://www.union-portal.example/lmxyzxh5.shtml", "疗休养基地");
                break;
            case "职工书屋":
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(mContext);
                    return;
                }
                if ("2".equals(spu.getUser().getUsertype())
                        || "3".equals(spu.getUser().getUsertype())) {

                    // Builds a signed address. Every map entry is joined as key=value&, the
                    // trailing & is removed, and the MD5 of that string is appended as sign after
                    // the base address, "?" and the query.
                    StringBuffer perfix = new StringBuffer("https://open.dzzgsw.com/weixin/index" +
                            ".html");
                    perfix.append("?");
                    StringBuffer sb = new StringBuffer();
                    Map<String, String> map = new HashMap<>();
                    map.put("appID", "YOUR_APP_ID");
                    map.put("appKey", "YOUR_APP_KEY");
                    map.put("userName", spu.getUser().getUid());
                    map.put("userId", spu.getUser().getUid());
                    // Time is sent in whole seconds since the epoch.
                    map.put("time", (System.currentTimeMillis() / 1000) + "");
                    // Java does not define HashMap iteration order. The same pass builds both the
                    // signed string and the query, though, so the sign always matches the
                    // parameters as sent.
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        sb.append(entry.getKey() + "=" + entry.getValue() + "&");
                    }
                    // For two entries, "a=1&b=2&" becomes "a=1&b=2". The map always holds five
                    // entries here, so there is always a trailing & to drop.
                    sb.deleteCharAt(sb.length() - 1);
                    String md5 = Md5Utils.getMD5(sb.toString());
                    Log.d("svc_debug", md5);
                    // Result shape: base + "?" + query + "&sign=" + digest.
                    String url = perfix.append(sb.toString()).append("&sign=").append(md5).toString();
                    PageCtrl.start2JustWebViewActivity(mContext, url, "职工书屋");
                } else {
                    TUtils.toast("您不是工会会员，不能进行此操作");
                }
                break;
            // Any title not listed above only shows the "正在开发" (in development) toast.
            default:
                TUtils.toast("正在开发");
                break;
        }
    }

    /**
     * Compares the stored user's exp1 with the extcredits2 of the level fetched by id, and runs
     * the action only when the user's value is at least the required one. For example, 120 against
     * 100 runs it, while 80 against 100 shows a toast. Signed-out users are sent to login before
     * any request.
     */
    private void checkCredit(String currentLevel, Runnable runnable) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", currentLevel);
        Factory.provideHttpService()
                .getHgCredit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreditEntity>() {
                               @Override
                               public void call(CreditEntity ServerBean) {
                                   CreditBean data = ServerBean.data;
                                   // Both values go through Integer.parseInt, so a missing or
                                   // non-numeric string throws NumberFormatException.
                                   int my_level = Integer.parseInt(spu.getUser().getExp1());
                                   int req_level = Integer.parseInt(data.getExtcredits2());
                                   if (my_level >= req_level) {
                                       runnable.run();
                                   } else {
                                       TUtils.toast("您目前的入场积分不足，请先去获取积分。");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("flash--200-->失败" + throwable.toString());
                            }
                        });
    }

    /**
     * Builds a new join prompt each time. Confirm opens the application page and closes the
     * prompt; cancel only closes it.
     */
    private void showRuhuiDialog() {
        dialog_gotoruhui = new GoToLoginDialog(mContext, R.style.member_dialog);
        dialog_gotoruhui.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                PageCtrl.start2AddLaborApplicationActivity(mContext, false);
                dialog_gotoruhui.dismiss();
            }

            @Override
            public void onCancel() {
                dialog_gotoruhui.dismiss();
            }
        });
        dialog_gotoruhui.show();
        dialog_gotoruhui.setTexts("您还不是工会会员，请加入工会，入会后享受惠工服务", "立即入会", "暂不入会");
    }

    /**
     * Creates the progress dialog on first use and reuses it afterwards, so repeated calls do not
     * stack several dialogs.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(mContext, false);
        }
        dialog.show();
    }

    /**
     * Checks isShowing first, so network callbacks can call it even on paths where showDialog
     * never ran, such as getcode.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
