/*
 * Runs the personal-center screen: it switches the header between a signed-in layout and a guest
 * layout, sends taps to other screens, and drives an SMS-based sign-up flow for union members. The
 * sign-up path is: input dialog, picture-code dialog, SMS send with a 60-second countdown, code
 * check, membership check, registration-status check, password dialog, register. The countdown
 * comes from a Timer that posts message 333 to a main-looper Handler. Shared state is the user
 * held by spu (null means guest), phoneNumber and idcard_num captured at the code check, the
 * counter t and the night-mode flag. A LoginQuitBR receiver, live from onActivityCreated to
 * onDestroy, turns ACTION_USER, ACTION_QUIT and ACTION_QUIT_LOGIN broadcasts into setLogin or
 * setQuit.
 */
package com.tj.zgnews.module.personal;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.custorm.InputPasswordDialog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.model.jpush.FounderPushEntity;
import com.tj.zgnews.model.laborunion.RegisteStatusEntity;
import com.tj.zgnews.model.laborunion.UserUpEntity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.model.usercenter.IsHuiyuanEntity;
import com.tj.zgnews.model.usercenter.IsSignEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.model.usercenter.ThirdLoginBean;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.dialog.MemberapplyDialog;
import com.tj.zgnews.module.laborunion.dialog.OfficerapplyDialog;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.personal.acticity.AboutActivity;
import com.tj.zgnews.module.personal.acticity.CollectionActivity;
import com.tj.zgnews.module.personal.acticity.HistoryActivity;
import com.tj.zgnews.module.personal.acticity.LevelActivityNew;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.module.personal.acticity.PushListActivity;
import com.tj.zgnews.module.personal.acticity.UserSuggestActivityNew;
import com.tj.zgnews.module.psylogicalconsult.CalendarMainActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.services.ClearCacheService;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.GlideCatchUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;
import com.youzan.androidsdk.YouzanSDK;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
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
 * 用户中心
 */
public class WodeFragment extends BaseFragment {

    /**
     * A public no-argument constructor is needed because the Android framework re-creates
     * fragments through it after process death or a configuration change.
     */
    public WodeFragment() {
    }

    /**
     * Returns a new fragment with no arguments bundle; all the state it shows is read later from
     * spu.
     */
    public static WodeFragment newInstance() {
        WodeFragment fragment = new WodeFragment();
        return fragment;
    }

    /**
     * These views are injected by ButterKnife in onCreateView and released in onDestroyView, so
     * they may only be touched between those two calls.
     */
    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;
    @BindView(R.id.qiandao_user_main)
    TextView qiandao_user_main;
    @BindView(R.id.collection_usercenter_main)
    LinearLayout collection_usercenter_main;
    @BindView(R.id.tv_unlogin)
    TextView tv_unlogin;
    @BindView(R.id.goto_regist_rl)
    RelativeLayout goto_regist_rl;

    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.rl_jifen_id)
    LinearLayout rl_jifen_id;
    @BindView(R.id.user_status_tv)
    TextView user_status_tv;

    @BindView(R.id.togglebutton)
    ToggleButton toggleButton;

    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;
    @BindView(R.id.msgPoint)
    ImageView msgPoint;
    /**
     * The receiver is registered on the host activity in onActivityCreated and unregistered from
     * the same activity in onDestroy; the two calls must stay paired.
     */
    LoginQuitBR br;
    Unbinder unbinder;

    private AlertDialog.Builder mDeleteDialog;
    /**
     * Created in onActivityCreated and passed to InputInfoDialog when the register row is tapped;
     * its docheck and dogetcode callbacks start the SMS sign-up chain.
     */
    private InputInfoDialog.Checklistener checklistener;
    private InputPasswordDialog inputPasswordDialog;
    private InputInfoDialog inputInfoDialog;
    private InputPasswordDialog.CheckPwdlistener checkPwdlistener;
    /**
     * phoneNumber and idcard_num are written by docheck before any validation. They are later read
     * by checkUserIsHuiyuan, checkPhoneRegisted, showRegistDialog and doregiste, so docheck must
     * run before any of those.
     */
    private String phoneNumber;
    private String idcard_num;
    /**
     * Kept as a field so that upUser can dismiss the member-apply dialog that upGrade opened, from
     * its response callbacks.
     */
    private MemberapplyDialog dialog;
    private OfficerapplyDialog dialog_officer;
    private GoToLoginDialog dialog_gotologin;

    /**
     * Created in onActivityCreated. Each caller sets its callback with setonreceived right before
     * calling updateUser, so the code after a refresh is whatever the most recent caller
     * registered.
     */
    private UserStateUtils userStateUtils;
    /**
     * Left empty; view setup happens in onCreateView and onActivityCreated.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Drives the SMS countdown. startTime cancels any previous Timer before creating a new one,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    /**
     * Bound to the main looper so that ticks posted from the Timer thread, and the delayed cache
     * message, run on the UI thread where views and dialogs may be touched. Codes: 111 means cache
     * cleared, 888/889/890 are third-party login results, 333 is one countdown tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    deleteSuccess();
                    break;
                case 888:
                    //获取第三方登录信息成功
                    Platform platform = (Platform) msg.obj;
                    // msg.obj is cast to the ShareSDK Platform; its local PlatformDb holds the
                    // profile fields granted during authorization.
                    PlatformDb platformDb = platform.getDb();
                    final String gender = platformDb.getUserGender(); // 获取用户性别
                    final String usericon = platformDb.getUserIcon(); // 获取用户头像
                    final String userid = platformDb.getUserId(); // 获取用户id
                    final String username = platformDb.getUserName(); // 获取用户名
                    final String userplatform = platformDb.getPlatformNname(); // 获取所登录的平台名称
                    LogUtils.i("gender:" + gender + " usericon:" + usericon + " userid:" + userid
                            + " username:" + username + " userplatform:" + userplatform);
                    // The constructor order is id, gender, name, icon, platform; thirdLogin reads
                    // the values back through getters and maps them to the request keys.
                    ThirdLoginBean thirdLoginBean = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(thirdLoginBean);
                    break;
                case 889:
                    TUtils.toast("登陆失败");
                    break;
                case 890:
                    TUtils.toast("登录取消");
                    // 无 break，继续执行 case 100
                case 100:
                    Platform p = (Platform) msg.obj;

                    break;
                // Each tick shows t and then decrements it. The first tick fires at once and shows
                // "60秒"; the 61st shows "0秒" and leaves t at -1, so resetTimer stops the timer.
                // The label is only updated while the dialog is showing, but counting goes on
                // either way.
                case 333:
                    // The catch keeps an exception from the dialog calls from propagating out of
                    // handleMessage on the main thread.
                    try {
                        if (inputInfoDialog != null && inputInfoDialog.isShowing()) {
                            inputInfoDialog.settime(t + "秒");
                            inputInfoDialog.settimeclickable(false);
                        }
                        t--;
                        if (t < 0) {
                            resetTimer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Runs two seconds after the clear-cache confirmation. It is skipped while the activity is
     * finishing, because a dialog cannot be attached to a finishing activity's window.
     */
    private void deleteSuccess() {
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("删除成功");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            // Re-reads the Glide cache size so the settings row shows the value after
            // ClearCacheService has run for two seconds.
            tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
            LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");
        }
    }

    /**
     * Ends the countdown and restores t to 60. If no Timer was ever started it returns at once and
     * leaves t as it was. The button reads "重新获取" so the user can request a new code after expiry
     * or after a failed send.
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
     * Same as resetTimer, except the button returns to its initial "获取验证码" label; used once the
     * code-check step has finished, whatever its outcome.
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
     * Seconds left on the countdown. It is read and written only by handler messages and the reset
     * methods, all on the main thread; the Timer thread only posts messages.
     */
    int t = 60;

    /**
     * Called both when the picture code is submitted and again when the SMS send succeeds. The
     * second call replaces the Timer but does not reset t, so the countdown continues from the
     * current value, for example 57 after three ticks.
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
        // Zero delay and a 1000 ms period give one 333 message right away and then one each
        // second.
        timer.schedule(task, 0, 1000);
    }


    /**
     * Asks the server whether the phone and ID pair belongs to a union member; it runs only after
     * the SMS code has been verified. On a 200 reply with no stored user: data code "1" goes on to
     * the registration check, "5" sends the user to AddLaborActivity, and any other code shows the
     * server message. With a user already stored, a 200 reply takes no branch.
     */
    private void checkUserIsHuiyuan() {
        Map<String, String> m0 = new HashMap<>();
        // Both identity values are AES-encrypted with the same key before ParamUtils builds the
        // request parameters.
        m0.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_HEX", phoneNumber));
        m0.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_HEX", idcard_num));
        Factory.provideHttpService()
                .isHuiyuan(ParamUtils.getRequestParam(m0))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsHuiyuanEntity, Boolean>() {
                    @Override
                    public Boolean call(IsHuiyuanEntity isHuiyuanEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsHuiyuanEntity>() {
                    @Override
                    public void call(IsHuiyuanEntity isHuiyuanEntity) {
                        LogUtils.e("code--" + isHuiyuanEntity.code);
                        if ("200".equals(isHuiyuanEntity.code)) {
                            if (spu.getUser() == null) {
                                if ("1".equals(isHuiyuanEntity.data.getCode())) {
                                    checkPhoneRegisted(true);
                                } else if ("5".equals(isHuiyuanEntity.data.getCode())) {
                                    // Code "5" means not yet a member: the phone, ID and needpwd
                                    // flag are passed so the join screen can prefill them and ask
                                    // for a password.
                                    disMissDialog();
                                    LogUtils.e(isHuiyuanEntity.msg);
                                    Intent gotoRegisteUser = new Intent();

                                    gotoRegisteUser.setClass(activity, AddLaborActivity.class);
                                    gotoRegisteUser.putExtra("needpwd", true);
                                    gotoRegisteUser.putExtra("phone", phoneNumber);
                                    gotoRegisteUser.putExtra("idcard", idcard_num);
                                    TUtils.toast("您还不是会员，请先入会");
                                    // The dialog is dismissed first, so resetTimerToBegin only
                                    // cancels the timer and restores t to 60; the label is not
                                    // touched because the dialog is no longer showing.
                                    inputInfoDialog.dismiss();
                                    resetTimerToBegin();

                                    startActivity(gotoRegisteUser);

                                } else {
                                    disMissDialog();
                                    TUtils.toast(isHuiyuanEntity.data.getMsg(), true);
                                }
                            }
                        } else {
                            // A non-200 reply ends the flow here: the loading dialog is closed and
                            // the server message shown, while the input dialog stays open for
                            // another try.
                            disMissDialog();
                            TUtils.toast(isHuiyuanEntity.msg);
                            LogUtils.e("error msg:" + isHuiyuanEntity.msg);
                            LogUtils.e("error code:" + isHuiyuanEntity.code);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("网络出错，请重试");
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    private void showRegistDialog() {
        // Builds the password dialog prefilled with the verified phone and ID; its submit goes to
        // checkPwdlistener, which validates and then calls doregiste.
        inputPasswordDialog = inputPasswordDialog.createDialog(activity, false, checkPwdlistener, phoneNumber, idcard_num);
        inputPasswordDialog.show();
    }

    /**
     * Checks whether the phone already has an app account. Flag "1" means it does, and the user is
     * sent to login with the phone prefilled; otherwise the password dialog opens. When canbevip
     * is false neither happens. The only call in this class passes true.
     */
    private void checkPhoneRegisted(final boolean canbevip) {
        Map<String, String> m0 = new HashMap<>();
        m0.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_HEX", phoneNumber));
        Factory.provideHttpService()
                .isregisted(ParamUtils.getRequestParam(m0))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegisteStatusEntity>() {
                    @Override
                    public void call(RegisteStatusEntity registedStatusEntity) {
                        LogUtils.e("code--" + registedStatusEntity.code);
                        // The loading dialog is closed before branching, so every reply path and
                        // the error path leave it closed.
                        disMissDialog();
                        if ("200".equals(registedStatusEntity.code)) {
                            if ("1".equals(registedStatusEntity.data.getFlag())) {
                                if (canbevip) {
                                    TUtils.toast("您已经是工会会员，请登录");
                                    PageCtrl.start2LoginActivity(activity, phoneNumber);
                                }
                            } else {
                                if (canbevip) {
                                    showRegistDialog();
                                }
                            }
                            // On any 200 reply the input dialog closes and the countdown resets,
                            // whether the next screen is login or the password dialog.
                            inputInfoDialog.dismiss();
                            resetTimerToBegin();
                        } else {
                            TUtils.toast(registedStatusEntity.msg, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("网络出错，请重试");
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must follow the super call, which supplies the inflated content
        // view.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        // A stored user means signed in, so the logout text is shown. The sign-in label starts
        // hidden in both branches.
        if (spu.getUser() != null) {
            tv_unlogin.setVisibility(View.VISIBLE);
            qiandao_user_main.setVisibility(View.INVISIBLE);

        } else {
            tv_unlogin.setVisibility(View.INVISIBLE);
            qiandao_user_main.setVisibility(View.INVISIBLE);
        }
        return contentView;
    }

    public void QianDao(View v) {
        // Opens the calendar screen; it has the same name as the private no-argument QianDao,
        // which sends the sign-in request.
        startActivity(new Intent(activity, CalendarMainActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // userStateUtils is created before the receiver is registered, because LoginQuitBR uses it
        // as soon as an ACTION_USER broadcast arrives.
        userStateUtils = new UserStateUtils();
        // The saved push setting is restored before the change listener is attached further down,
        // so restoring it does not write the value back through spu.setPushSetting.
        toggleButton.setChecked(spu.getPushSetting());
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_QUIT);
        intentFilter.addAction(ACTION_USER);
        intentFilter.addAction(ACTION_QUIT_LOGIN);
        // All three actions share one receiver; unregistering it in onDestroy stops all of them.
        activity.registerReceiver(br, intentFilter);
        // The night flag is read from storage here and then flipped in Click; the eye-protect
        // toggle is set to match it.
        isDayOrNight = spu.getIsNight();
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        toggleButton_huyan.setChecked(isDayOrNight);
        if (spu.getUser() != null)
        {
            // A stored user is refreshed from the server, and setLogin fills the header once the
            // fresh data arrives.
            userStateUtils.setonreceived(() -> setLogin());
            userStateUtils.updateUser();
        }

        checklistener = new InputInfoDialog.Checklistener() {
            @Override
            public void docheck(String phone, String sms, String idcard) {

                // The fields are set before validation, so even a rejected attempt leaves the last
                // typed phone and ID in place.
                phoneNumber = phone;
                idcard_num = idcard;
                // Validation order: SMS code, then ID number, then the case of its last character.
                // Only the first failure is shown.
                if (sms == null || "".equals(sms)) {
                    TUtils.toast("验证码不能为空!");
                    return;
                }
                if(TextUtils.isEmpty(idcard)){
                    TUtils.toast("身份证号不能为空！");
                   return;
                }
                // idcard is known to be non-empty here, so length - 1 is a valid index. An ID
                // ending in "x" is rejected; one ending in "X" passes.
                char last = idcard.charAt(idcard.length() - 1);
                if (Character.isLowerCase(last)) {
                    TUtils.toast("身份证最后一位若为X，请输入大写X。");
                    return;
                }

                LogUtils.e("phone->" + phoneNumber);

                // The loading dialog stays open across checkALicode and the later network steps;
                // each step closes it on its own exit paths.
                showDialog();

                checkALicode(phoneNumber, sms);
            }

            @Override
            public void dogetcode(String phone) {
                // An empty phone shows a toast. The picture-code dialog opens only for an
                // 11-character phone; a 10-digit number, for example, does nothing.
                if (TextUtils.isEmpty(phone)) {
                    TUtils.toast("请输入手机号");
                }
                if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
                    final PicCodeDialog dialog = new PicCodeDialog(activity, R.style.YinsiZhengceDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Only after the picture code is submitted does the SMS request go out and the
                    // countdown start, both on the main thread.
                    dialog.setOnClickSubmitListener(() -> {
                        showDialog();

                        getcode(phone);
                        startTime();
                    });
                }
            }
        };
        // Every change of the push toggle is saved at once through spu.
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> spu.setPushSetting(isChecked));

        // The phone argument is not used; doregiste takes the mobile from phoneNumber. Password
        // length must be 6 to 12 characters inclusive: 5 gives "密码太短", 13 gives "密码太长". The repeat
        // must then match exactly.
        checkPwdlistener = (phone, idcard, password, password2) -> {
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
            if (TextUtils.isEmpty(password2)) {
                TUtils.toast("请确认密码");
                return;
            }
            if (!password.equals(password2)) {
                TUtils.toast("请确保两次输入密码一致");
                return;
            }
            // The ID is checked after the passwords, so a missing ID is reported only once the
            // passwords pass.
            if (TextUtils.isEmpty(idcard)) {
                TUtils.toast("请输入身份证号");
                return;
            }
            doregiste(password, idcard);
        };
    }


    /**
     * Verifies the SMS code. Mobile and code are sent in plain text along with the device UUID,
     * unlike the AES-encrypted fields of the later calls. On a 200 reply the loading dialog stays
     * open, because checkUserIsHuiyuan continues the flow and closes it.
     */
    private void checkALicode(String phone, String sms) {

        // A new Retrofit instance is built for each call. With no converter factory added, only
        // ResponseBody can be returned, which is why the body is parsed by hand with Gson.
        BaseHttpService service = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-news.example/web/"))
                .build()
                .create(BaseHttpService.class);

        Map<String, String> m = new HashMap<>();

        String mobile = phone;
        String code = sms;

        m.put("mobile", mobile);
        m.put("code", code);
        m.put("device", DeviceUtils.getMyUUID(activity));

        Call<ResponseBody> call = service.checkSMSCode(ParamUtils.getRequestParam(m));

        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the dialog and
        // toast calls below are allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, for example on a non-2xx HTTP status, ends the flow with a
                // network-error toast.
                if (response.body() == null) {
                    disMissDialog();
                    TUtils.toast("网络出错，请重试");
                    return;
                }
                try {
                    // OkHttp's string() reads and closes the body, so it can be called only once
                    // per response.
                    String result = response.body().string();
                    LogUtils.e(result);
                    Gson gson = new Gson();
                    AlismsEntity entity = gson.fromJson(result, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        checkUserIsHuiyuan();
                    } else {
                        disMissDialog();
                        TUtils.toast(entity.getMsg());

                    }
                    // The countdown resets after both success and server rejection; it is skipped
                    // when reading the body throws.
                    resetTimerToBegin();

                } catch (IOException e) {
                    disMissDialog();
                    TUtils.toast("网络出错，请重试");
                    LogUtils.e("error");
                    e.printStackTrace();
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
     * Sends the SMS code for the given phone together with the device UUID; the loading dialog is
     * closed as soon as any reply arrives.
     */
    private void getcode(String phone) {

        BaseHttpService service = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.union-news.example/web/"))
                .build()
                .create(BaseHttpService.class);

        Map<String, String> m = new HashMap<>();

        String mobile = phone;
        m.put("mobile", mobile);
        m.put("device", DeviceUtils.getMyUUID(activity));
        Call<ResponseBody> call = service.sendSMSCode(ParamUtils.getRequestParam(m));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String result = response.body().string();
                    LogUtils.e(result);
                    Gson gson = new Gson();
                    AlismsEntity entity = gson.fromJson(result, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        // Success restarts the countdown from the current t. A rejection calls
                        // resetTimer, so the button offers "重新获取" right away.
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
     * Registers the account with the verified phoneNumber. Mobile, password and, when present, the
     * ID are AES-encrypted. On success the returned user is stored, and ACTION_USER is broadcast
     * so the receiver refreshes the header and checks upgrade eligibility.
     */
    private void doregiste(String password, String idcard) {
        Map<String, String> m = new HashMap<>();
        m.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_HEX", phoneNumber));
        m.put("password", AESUtil.encrypt("YOUR_AES_KEY_HEX", password));
        m.put("device", DeviceUtils.getMyUUID(activity));
        // checkPwdlistener already rejects an empty ID, so this guard only matters for other
        // callers.
        if (!TextUtils.isEmpty(idcard))
            m.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_HEX", idcard));

        Factory.provideHttpService()
                .register2(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("register" + userEntity.code);
                        if ("200".equals(userEntity.code)) {
                            //注册成功
                            spu.setUser(userEntity.getUserBean());
                            // Broadcasting instead of calling setLogin directly lets every
                            // receiver of ACTION_USER react, including this fragment's
                            // LoginQuitBR.
                            Intent intent2 = new Intent();
                            intent2.setAction(ACTION_USER);
                            activity.sendBroadcast(intent2);
                            TUtils.toast("注册成功");
                            inputPasswordDialog.dismiss();

                        } else {
                            TUtils.toast(userEntity.msg, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("网络出错，请重试");
                        Log.e("MianfeiGuanyingFragment", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 判断用户是否具有升级权限
     */
    private void checkUpGrade() {

        // Asks whether the stored user may upgrade membership; with no user the request goes out
        // with an empty map. A 200 reply opens the upgrade dialog; any other reply or error is
        // only logged.
        Map<String, String> m = new HashMap<>();
        if (spu.getUser() != null) {
            m.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_HEX", spu.getUser().getMobile()));
            m.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_HEX", spu.getUser().getIdcard()));
        }
        Factory.provideHttpService()
                .isUserUp(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserUpEntity, Boolean>() {
                    @Override
                    public Boolean call(UserUpEntity upEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserUpEntity>() {
                    @Override
                    public void call(UserUpEntity userUpEntity) {
                        LogUtils.e("code--" + userUpEntity.code);
                        if ("200".equals(userUpEntity.code)) {
                            upGrade();
                        } else {
                            LogUtils.e(userUpEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * 升级
     */
    private void upGrade() {
        // Opens the member-apply dialog only for a stored user; confirming sends the upgrade
        // through upUser, and cancelling just closes it.
        if (spu.getUser() != null) {
            dialog = new MemberapplyDialog(activity, R.style.member_dialog);
            dialog.show();
            //设置点击的监听
            dialog.setOnBtnClickDialogListener(new MemberapplyDialog.onBtnClickListener() {
                @Override
                public void onConfirm() {
                    upUser();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the upgrade for the stored user's founderid. The dialog opened by upGrade is closed
     * after any reply or error, so upGrade must have run first.
     */
    private void upUser() {
        Map<String, String> m = new HashMap<>();
        if (spu.getUser() != null)
            m.put("founderid", spu.getUser().getFounderid());
        Factory.provideHttpService()
                .upMember(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code--" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            TUtils.toast("升级成功");
                        } else {
                            TUtils.toast(baseEntity.msg);
                        }
                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 判断是否具备升级为授权工会干部权限
     */
    private void checkUpOfficer() {
        // Checks officer eligibility, sending founderid in plain text and mobile AES-encrypted.
        // Only a 200 reply leads on to the confirmation dialog; any other reply shows that the
        // user is not an authorized officer.
        Map<String, String> m = new HashMap<>();
        if (spu.getUser() != null) {
            m.put("founderid", spu.getUser().getFounderid());
            m.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_HEX", spu.getUser().getMobile()));
        }
        Factory.provideHttpService()
                .isUserUpOfficer(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code--" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            upOfficerConfirm();
                        } else {
                            LogUtils.e(baseEntity.msg);
                            TUtils.toast("您不是授权的工会干部");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * The guard keeps the officer dialog from opening without a stored user, which upOfficer needs
     * because it dereferences the user unchecked.
     */
    private void upOfficerConfirm() {
        if (spu.getUser() != null) {
            dialog_officer = new OfficerapplyDialog(activity, R.style.member_dialog);
            dialog_officer.show();
            //设置点击的监听
            dialog_officer.setOnBtnClickDialogListener(new OfficerapplyDialog.onBtnClickListener() {
                @Override
                public void onConfirm() {
                    upOfficer();
                }

                @Override
                public void onCancel() {
                    dialog_officer.dismiss();
                }
            });
        }
    }

    /**
     * 升级为授权工会干部
     */
    private void upOfficer() {
        // Both fields come straight from the stored user, and mobile is sent here without
        // encryption. It is reached only from upOfficerConfirm, which has already checked that a
        // user exists.
        Map<String, String> m = new HashMap<>();
        m.put("founderid", spu.getUser().getFounderid());
        m.put("mobile", spu.getUser().getMobile());
        Factory.provideHttpService()
                .upOfficer(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code--" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            // After a successful upgrade the user is re-fetched so setLogin can
                            // show the new status text.
                            userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                                @Override
                                public void onreceived() {
                                    setLogin();
                                }
                            });
                            userStateUtils.updateUser();
                            TUtils.toast("升级成功");
                        } else {
                            TUtils.toast(baseEntity.msg);
                        }
                        dialog_officer.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        dialog_officer.dismiss();
                    }
                });
    }

    /**
     * true means night (eye-protect) mode. It is loaded from spu in onActivityCreated, flipped in
     * Click and saved by setIsNight.
     */
    private boolean isDayOrNight;


    @OnClick({R.id.my_msg_ll, R.id.my_clear_ll, R.id.my_suggestion_ll, R.id.my_about_ll,
            R.id.login_rl, R.id.photo_usercenter_main, R.id.tv_unlogin,
            R.id.collection_usercenter_main, R.id.history_usercenter_main,
            R.id.goto_regist_rl, R.id.rl_jifen_id,
            R.id.ll_order,
            R.id.ll_ticket,
            R.id.ll_appointment,
            R.id.my_yinsi_ll,
            R.id.ll_oa,
            R.id.togglebutton_huyan})
    public void Click(View v) {
        // Screens that need a login swap their target for LoginActivity and show "请先登录", but still
        // reach the common startActivity below.
        Intent intent = new Intent();
        boolean todosomething = false;
        switch (v.getId()) {
            case R.id.goto_regist_rl:
                // Opens the phone/SMS/ID input dialog, which begins the sign-up chain through
                // checklistener.
                inputInfoDialog = inputInfoDialog.createDialog(activity, false, checklistener);
                inputInfoDialog.show();
                break;
            case R.id.my_clear_ll:
                deleteCache();
                break;
            case R.id.my_suggestion_ll:
                if (spu.getUser() != null)
                    intent.setClass(activity, UserSuggestActivityNew.class);
                else {
                    intent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                todosomething = true;
                break;
            case R.id.my_about_ll:
                intent.setClass(activity, AboutActivity.class);
                todosomething = true;
                break;
            case R.id.my_msg_ll:
                if (spu.getUser() != null)
                    intent.setClass(activity, PushListActivity.class);
                else {
                    intent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                todosomething = true;
                break;
            case R.id.login_rl:
            case R.id.photo_usercenter_main:
                // A guest is sent to login with request code 0x110 (272); onActivityResult ignores
                // the code and only checks whether a user was stored.
                if (spu.getUser() == null) {
                    intent = new Intent(activity, LoginActivity.class);

                    startActivityForResult(intent, 0x110);
                } else {
                    intent.putExtra("uid", spu.getUser().getUid());
                    intent.setClass(activity, PersonPageActivity.class);
                    todosomething = true;
                }
                break;
            case R.id.collection_usercenter_main:
                if (spu.getUser() != null)
                    intent.setClass(activity, CollectionActivity.class);
                else {
                    intent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                todosomething = true;
                break;
            case R.id.history_usercenter_main:
                if (spu.getUser() != null)
                    intent.setClass(activity, HistoryActivity.class);
                else {
                    intent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                todosomething = true;
                break;
            case R.id.rl_jifen_id:
                if (spu.getUser() != null) {

                    intent.putExtra("uid", spu.getUser().getUid());
                    intent.setClass(activity, LevelActivityNew.class);
                    todosomething = true;
                } else {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(activity);
                    // Unlike the other gated entries, this one opens login through PageCtrl and
                    // returns, skipping the common start at the end.
                    return;
                }

                break;
            case R.id.ll_order:
                TUtils.toast("正在开发");
                break;
            case R.id.ll_ticket:
                TUtils.toast("正在开发");
                break;
            case R.id.ll_appointment:
                TUtils.toast("正在开发");
                break;
            case R.id.my_yinsi_ll:
                PageCtrl.start2WebviewActivity(activity, "https://app.union-news.example/jhxt/download/privacy.html", "隐私政策");
                break;
            case R.id.ll_oa:
                // The OA entry is for signed-in users whose usertype is "3"; guests get a login
                // prompt dialog instead.
                if (spu.getUser() == null) {
                    showLoginDialog();
                } else {

                    // Users already of type "3" with a uid open the OA web page directly, with
                    // their uid and a URL token formatted into the address.
                    if (!TextUtils.isEmpty(spu.getUser().getUsertype()) && spu.getUser().getUsertype().equals("3") && !TextUtils.isEmpty(spu.getUser().getUid())) {

                        String u = String.format("https://app.union-news.example/web/api.php?s=Oa/oaSystem/uid/%s/_token/%s/tjcodeupdatetime/20221018", spu.getUser().getUid(), ParamUtils.getURLToken());

                        PageCtrl.start2OAWebviewActivity(activity, u, "工会信息工作平台");
                    } else {
                        // Otherwise the user is refreshed first. ACTION_USER is broadcast so the
                        // header updates, and the type is checked again: type "3" now opens OA,
                        // anything else starts the officer-eligibility check.
                        userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                            @Override
                            public void onreceived() {
                                Intent intent2 = new Intent();
                                intent2.setAction(ACTION_USER);
                                activity.sendBroadcast(intent2);
                                if ("3".equals(spu.getUser().getUsertype())) {
                                    //已授权工会干部
                                    String u = String.format("https://app.union-news.example/web/api.php?s=Oa/oaSystem/uid/%s/_token/%s/tjcodeupdatetime/20221018", spu.getUser().getUid(), ParamUtils.getURLToken());
                                    PageCtrl.start2OAWebviewActivity(activity, u, "工会信息工作平台");

                                } else {
                                    // 判断是否具备升级权限
                                    checkUpOfficer();
                                }
                            }
                        });

                        userStateUtils.updateUser();
                    }
                }
                break;
            case R.id.tv_unlogin:
                // Any ShareSDK platform that is still authorized has its account removed, so the
                // next third-party login asks for authorization again.
                if (ShareSDK.getPlatformList() != null) {
                    for (Platform plat : ShareSDK.getPlatformList()) {
                        if (plat.isAuthValid()) {
                            plat.SSOSetting(true);
                            plat.removeAccount(true);
                        }
                    }
                }
                // The stored user must be cleared before setQuit, so that setJpushTag inside it
                // takes the guest branch.
                spu.setUser(null);
                spu.setCorrectTime("");
                Intent intent_Qquit = new Intent();
                // v has already been dereferenced by v.getId() above, so this path broadcasts
                // ACTION_QUIT.
                if (v != null) {
                    intent_Qquit.setAction(ACTION_QUIT);
                } else {
                    intent_Qquit.setAction(ACTION_QUIT_LOGIN);
                }
                YouzanSDK.userLogout(activity);

                // Clears WebView cookies, databases and cache so that web pages opened later do
                // not keep the old session.
                clearWebViewCache();

                activity.sendBroadcast(intent_Qquit);
                // The receiver may also call setQuit for this broadcast; setQuit only sets fixed
                // view state and tags, so running it twice leaves the same result.
                setQuit();
                break;

            case R.id.togglebutton_huyan:
                // Flips the flag, sets the toggle to match it, and then saves and broadcasts the
                // new mode through setIsNight.
                if (!isDayOrNight) {
                    toggleButton_huyan.setChecked(true);
                    isDayOrNight = true;
                    setIsNight();
                } else {
                    toggleButton_huyan.setChecked(false);
                    isDayOrNight = false;
                    setIsNight();
                }
                break;
            default:
                break;
        }
        // Only cases that assigned a destination set this flag, so tapping a row that merely shows
        // a toast starts nothing.
        if (todosomething) {
            startActivity(intent);
            AAnim.ActivityStartAnimation(activity);
        }
    }

    /**
     * Ignores request and result codes; whenever a user is stored on return, for example after a
     * login, the header switches to the signed-in layout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (spu.getUser() != null) {
            setLogin();
        }
    }

    /**
     * These action strings link this fragment to other components through broadcasts; senders and
     * LoginQuitBR must use the same values.
     */
    public static final String ACTION_USER = "com.hzpd.cms.user";
    public static final String ACTION_QUIT = "com.hzpd.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    public static final String ACTION_TI_QUIT = "com.hzpd.cms.tiquit";
    public static final int REQUEST_CODE = 100;

    /**
     * 清理缓存
     */
    private void deleteCache() {

        // Cookies are removed only once the user confirms the dialog below.

        mDeleteDialog = new AlertDialog.Builder(activity)
                .setTitle("确定清除缓存信息")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    // The positive slot holds "取消" and the negative slot holds "确定", so the
                    // clearing logic sits in the negative listener.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CookieSyncManager.createInstance has to run before getInstance, which
                        // fails if no instance exists yet.
                        CookieSyncManager.createInstance(App.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                        activity.startService(new Intent(activity, ClearCacheService.class));
                        // ClearCacheService runs apart from this dialog; message 111 posted 2000
                        // ms later makes deleteSuccess re-read the cache size after that delay
                        // rather than at once.
                        handler.sendEmptyMessageDelayed(111, 2000);
                    }
                });
        mDeleteDialog.show();
    }

    //登录dialog
    private void showLoginDialog() {
        // Prompts a guest who tapped the OA entry; confirming opens login and closes the prompt,
        // cancelling just closes it.
        dialog_gotologin = new GoToLoginDialog(activity, R.style.member_dialog);
        //设置点击的监听
        dialog_gotologin.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                PageCtrl.start2LoginActivity(activity);
                dialog_gotologin.dismiss();
            }

            @Override
            public void onCancel() {
                dialog_gotologin.dismiss();
            }
        });
        dialog_gotologin.show();
        // The prompt text and button labels are set after show(), on the dialog that is already
        // visible.
        dialog_gotologin.setTexts("请先登录（仅限授权工会干部使用）", "立即登录", "暂不登录");
    }

    /**
     * Inner class, so it can call the fragment's private methods. ACTION_USER re-checks upgrade
     * eligibility and refreshes the user before setLogin; ACTION_QUIT resets to guest;
     * ACTION_QUIT_LOGIN resets to guest and logs after 500 ms.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // action is non-null for any intent that matched the filter, so calling equals on it
            // does not fail.
            if (action.equals(WodeFragment.ACTION_USER)) {
                checkUpGrade();
                userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                    @Override
                    public void onreceived() {
                        setLogin();
                    }
                });
                userStateUtils.updateUser();

            } else if (action.equals(WodeFragment.ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(WodeFragment.ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                // This local Handler has no looper argument and binds to the looper of the thread
                // running onReceive, which is the main thread for receivers registered this way.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }

    /**
     * 切换模式
     */
    private void setIsNight() {
        // The mode is saved, screen brightness is changed through spu, and a DayNightEvent is
        // posted on the default EventBus so subscribers elsewhere can switch their theme.
        spu.setIsNight(isDayOrNight);
        spu.changeAppBrightness(activity, isDayOrNight);
        DayNightEvent dayNightEvent = new DayNightEvent();
        dayNightEvent.setmFlagSelectNight(isDayOrNight);
        EventBus.getDefault().post(dayNightEvent);
    }

    @Override
    public void onResume() {
        // The cache size is refreshed on every resume; the sign-in status and unread-push dot are
        // fetched only when a user is stored.
        setcachenum();
        super.onResume();
        if (spu.getUser() != null) {
            isQianDao();
            getPushListNum();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown again through show/hide transactions get no onResume, so the cache label
        // is refreshed here instead.
        if (!hidden) {
            setcachenum();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; bound views must not be touched
        // after this.
        unbinder.unbind();
    }

    /**
     * Reads the current Glide cache size each time, since clearing runs in a service and the size
     * can change between visits.
     */
    public void setcachenum() {
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
    }

    private void setQuit() {
        // Called after the stored user has been cleared, so the push tags switch to the guest tag
        // and the alias is removed.
        setJpushTag();
        photo_usercenter_main.setImageResource(R.drawable.home_my_new);
        collection_usercenter_main.setVisibility(View.VISIBLE);
        qiandao_user_main.setVisibility(View.INVISIBLE);
        tv_unlogin.setVisibility(View.INVISIBLE);
        name_1_usercenter_main.setText("登录");
        name_1_usercenter_main.setBackgroundResource(R.drawable.shape_logintext);
        // The register row is shown again for guests; setLogin hides it.
        goto_regist_rl.setVisibility(View.VISIBLE);
        user_status_tv.setText("");
        user_status_tv.setVisibility(View.GONE);
    }

    private void setLogin() {
        // Dereferences the stored user without a null check, so every caller must have a user
        // stored before calling it.
        setJpushTag();
        goto_regist_rl.setVisibility(View.GONE);
        user_status_tv.setVisibility(View.VISIBLE);
        // The membership-application status text is shown only when the server sent one; otherwise
        // the label is hidden.
        if (!TextUtils.isEmpty(spu.getUser().getMemberApply())) {
            user_status_tv.setText(spu.getUser().getMemberApply());
        } else {
            user_status_tv.setText("");
            user_status_tv.setVisibility(View.GONE);
        }


        // The stored user is read at click time, so the latest refusal reason is shown. A toast
        // appears only when the status is "已拒绝" and a reason exists.
        user_status_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(spu.getUser().getRefuse_reason())&&"已拒绝".equals(spu.getUser().getMemberApply()))
                    TUtils.toast(spu.getUser().getRefuse_reason() + "，请重新提交入会申请", true);
            }
        });

        collection_usercenter_main.setVisibility(View.VISIBLE);
        // The guest avatar is used as the placeholder, so the image does not flash empty while the
        // user's avatar loads.
        Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.home_my_new).dontAnimate().into(photo_usercenter_main);

        qiandao_user_main.setVisibility(View.INVISIBLE);
        name_1_usercenter_main.setText(spu.getUser().getNickname());
        name_1_usercenter_main.setBackgroundResource(R.drawable.shape_nametext);
        tv_unlogin.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the JPush tags and alias from the current user: signed-in users get their founderid as
     * the tag and their uid as the alias; guests get the tag "游客" and no alias. Every call uses
     * sequence number 1.
     */
    private void setJpushTag() {
        HashSet<String> tags = new HashSet<>();

        if(spu.getUser()!=null){
            tags.add(spu.getUser().getFounderid());
            LogUtils.e("founderid:"+spu.getUser().getFounderid());
            JPushInterface.setTags(activity, 1, tags);
            JPushInterface.setAlias(activity,1,spu.getUser().getUid());
        }else{
            tags.add("游客");
            JPushInterface.setTags(activity, 1, tags);
            // 未登录时删除 alias，alias 用于向特定用户推送
            JPushInterface.deleteAlias(activity,1);
        }

    }

    /**
     * Sends a sign-in for the stored uid. On 200 the label turns to "已签到" in red, and initlevel
     * fetches the level, which may have changed.
     */
    private void QianDao() {
        Map<String, String> m = new HashMap<>();
        if (spu.getUser() != null)
            m.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .UserSign(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity homeEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity homeEntity) {
                        LogUtils.e("code--" + homeEntity.code);
                        // The label text and color are set in the same step, matching what
                        // isQianDao shows for an already signed-in user.
                        if ("200".equals(homeEntity.code)) {
                            qiandao_user_main.setText("已签到");
                            qiandao_user_main.setTextColor(getResources().getColor(R.color.color_E20B0B));
                            initlevel();
                        } else {
                            TUtils.toast(homeEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());

                    }
                });
    }

    /**
     * Requires a stored user, since getUid is called without a check. It writes "Lv" plus the
     * server level into the user object returned by spu, for example level 3 becomes "Lv3".
     */
    private void initlevel() {
        String id = spu.getUser().getUid();
        Map<String, String> m = new HashMap<>();
        m.put("uid", id);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity homeEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity homeEntity) {
                        LogUtils.e("code--" + homeEntity.code);
                        if ("200".equals(homeEntity.code)) {
                            spu.getUser().setUlevel("Lv" + homeEntity.data.getUserinfo().getLevel());

                        } else {
                            TUtils.toast(homeEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());

                    }
                });
    }

    /**
     * Queries whether the stored user has signed in today: issign "1" gives "已签到", any other value
     * gives the "签到获积分" prompt, both in the same red.
     */
    private void isQianDao() {
        Map<String, String> m = new HashMap<>();
        if (spu.getUser() != null)
            m.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .isSign(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsSignEntity, Boolean>() {
                    @Override
                    public Boolean call(IsSignEntity homeEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsSignEntity>() {
                    @Override
                    public void call(IsSignEntity homeEntity) {
                        LogUtils.e("code--" + homeEntity.code);
                        if ("200".equals(homeEntity.code)) {

                            if ("1".equals(homeEntity.data.getIssign())) {
                                qiandao_user_main.setText("已签到");
                                qiandao_user_main.setTextColor(getResources().getColor(R.color.color_E20B0B));
                            } else {
                                qiandao_user_main.setText("签到获积分");
                                qiandao_user_main.setTextColor(getResources().getColor(R.color.color_E20B0B));
                            }
                        } else {
                            TUtils.toast(homeEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());

                    }
                });
    }

    /**
     * Exchanges the third-party profile for an app account. The filter drops every non-200 reply,
     * so only success reaches the subscriber. There the bind-mobile screen is started with the
     * returned bindid, and then the user is stored and the header filled.
     */
    private void thirdLogin(ThirdLoginBean thirdLoginBean) {
        Map<String, String> m = new HashMap<>();
        m.put("userid", thirdLoginBean.getUserid());
        m.put("gender", thirdLoginBean.getGender());
        m.put("nickname", thirdLoginBean.getNickname());
        m.put("photo", thirdLoginBean.getPhoto());
        m.put("third", thirdLoginBean.getThird());
        LogUtils.e("userid--" + thirdLoginBean.getUserid());
        LogUtils.e("userid--" + thirdLoginBean.getGender());
        LogUtils.e("userid--" + thirdLoginBean.getNickname());
        LogUtils.e("userid--" + thirdLoginBean.getPhoto());
        LogUtils.e("userid--" + thirdLoginBean.getThird());

        // The request sends the profile fields as they came from PlatformDb, without AES
        // encryption.
        Factory.provideHttpService()
                .thirdLogin(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        return "200".equals(userEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            UserBean userBean = userEntity.getUserBean();
                            PageCtrl.start2BindMobileActivity(userBean.getBindid(), activity);
                            spu.setUser(userBean);
                            setLogin();
                        } else {
                            TUtils.toast(userEntity.msg);

                        }
                    }
                });
    }

    /**
     * 获取待读推送消息
     */
    private void getPushListNum() {
        // Requests the first page of up to 15 push messages for the user's founderid; the red dot
        // shows only when that page has at least one item.
        Map<String, String> param = new HashMap<>();
        if (spu.getUser() != null)
            param.put("founderid", spu.getUser().getFounderid());
        param.put("page", "1");
        param.put("pagesize", "15");
        Factory.provideHttpService()
                .getPushList(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FounderPushEntity, Boolean>() {
                    @Override
                    public Boolean call(FounderPushEntity pushEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FounderPushEntity>() {
                    @Override
                    public void call(FounderPushEntity pushEntity) {
                        LogUtils.e("code--" + pushEntity.code);
                        if ("200".equals(pushEntity.code)) {
                            if (pushEntity.data.size() > 0) {
                                msgPoint.setVisibility(View.VISIBLE);
                            } else {
                                msgPoint.setVisibility(View.GONE);
                            }
                        } else {
                            // Any non-200 reply hides the dot, while a network error leaves it in
                            // its last state.
                            msgPoint.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated on the same activity; unregistering a
        // receiver twice, or one never registered, throws.
        activity.unregisterReceiver(br);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Removes all WebView cookies, deletes the WebView database files and clears the shared
     * WebView cache including disk files. It creates WebView objects, so it must run on the UI
     * thread; the logout click path does.
     */
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webviewCache.db");
        new WebView(App.getInstance()).clearCache(true);

        new WebView(App.getInstance()).clearCache(true);
    }

    /**
     * Supplies the layout resource for BaseFragment; the views bound in onCreateView must exist in
     * this layout.
     */
    @Override
    public int setMyContentView() {
        return R.layout.fragment_usercenter_main;
    }
}
