/*
 * Runs the login screen: phone with password or SMS code, or WeChat, QQ or Weibo authorization,
 * each requiring the agreement checkbox. Password login encrypts the phone and password with
 * AES_KEY. Code login sends the code as typed, after a picture-code dialog and a 60-second resend
 * countdown. Third-party results and timer ticks come back as messages to a main-looper handler,
 * which starts the server login or updates the countdown. Every successful server reply goes
 * through loginSuccess, which stores the user, broadcasts LoginActivity.ACTION_USER and finishes
 * the host activity.
 */
package com.tj.zgnews.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.usercenter.ThirdLoginBean;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.personal.acticity.AgreementActivity;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录页：手机号+密码或手机号+短信验证码登录，第三方（微信、QQ、微博）登录。
 * 成功后保存用户并发送 com.hzpd.cms.user 广播，LoginActivity 收到后关闭。
 */
public class LoginFragment extends BaseFragment implements PlatformActionListener {

    /**
     * The same key encrypts the phone in both login modes and the password in password mode; the
     * SMS code request sends the phone unencrypted.
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    LinearLayout ll_login;
    EditText account_et_login_fragment;
    EditText pw_et_login_fragment;
    LinearLayout login_weixin_login_fragment;
    LinearLayout login_qq_login_fragment;
    LinearLayout login_weibo_login_fragment;
    TextView btn_login;
    ImageView eye_show;
    RelativeLayout login_fl;
    TextView agreetv;
    TextView agree_yinsi;
    CheckBox checkbox_id;

    private TextView tv_switch;
    private TextView tv_getcode;
    /**
     * false means the second field holds a password; true means it holds an SMS code and login
     * goes to the code endpoint.
     */
    private boolean smsMode = false;
    /**
     * Tracks whether the password is shown in clear; it is reset to hidden whenever password mode
     * is entered.
     */
    private boolean pwShown = false;
    private Timer timer;
    /**
     * Seconds left in the resend countdown; both startTime and resetTimer set it back to 60.
     */
    private int t = 60;

    /**
     * Tied to the main looper so timer ticks and third-party callbacks update views and start
     * requests from the main thread. 333 is a countdown tick, 888 a completed authorization
     * carrying the Platform, 889 an error and 890 a cancel.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    // Shows t, then decrements it. Ticks display 60 down to 1. On the 61st tick,
                    // 60 seconds after the first, t drops to -1 and resetTimer at once replaces
                    // the text with the resend label.
                    tv_getcode.setText(t + "秒");
                    t--;
                    if (t < 0) {
                        resetTimer();
                    }
                    break;
                case 888:
                    Platform platform = (Platform) msg.obj;
                    PlatformDb db = platform.getDb();
                    LogUtils.i("third login:" + db.getPlatformNname() + " userid:" + db.getUserId());
                    // Builds the server login from the platform's stored account data: user id,
                    // gender, name, icon and platform name.
                    thirdLogin(new ThirdLoginBean(db.getUserId(), db.getUserGender(), db.getUserName(),
                            db.getUserIcon(), db.getPlatformNname()));
                    break;
                case 889:
                    disMissDialog();
                    TUtils.toast("登陆失败");
                    break;
                case 890:
                    disMissDialog();
                    TUtils.toast("登录取消");
                    break;
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        tv_switch = (TextView) root.findViewById(R.id.tv_switch_login_fragment);
        tv_getcode = (TextView) root.findViewById(R.id.tv_getcode_login_fragment);
        // A phone number passed in the arguments under "phone" is prefilled, with the cursor
        // placed after it.
        Bundle args = getArguments();
        if (args != null && !TextUtils.isEmpty(args.getString("phone"))) {
            account_et_login_fragment.setText(args.getString("phone"));
            account_et_login_fragment.setSelection(account_et_login_fragment.getText().length());
        }
    }

    @Override
    public void initData() {
        agreetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AgreementActivity.class));
                AAnim.ActivityStartAnimation(activity);
            }
        });
        agree_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2WebviewActivity(activity, "https://app.union-news.example/jhxt/download/privacy.html", "隐私政策");
            }
        });
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSmsMode(!smsMode);
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * 密码登录与验证码登录共用第二个输入框。
     */
    private void setSmsMode(boolean sms) {
        // Clears the field on every switch, so a typed password is never sent as a code, or a code
        // as a password.
        smsMode = sms;
        pw_et_login_fragment.setText("");
        if (sms) {
            tv_switch.setText("密码登录");
            pw_et_login_fragment.setHint("请输入验证码");
            // Number input shows the code in clear, which is why the eye toggle is hidden in this
            // mode.
            pw_et_login_fragment.setInputType(InputType.TYPE_CLASS_NUMBER);
            eye_show.setVisibility(View.GONE);
            tv_getcode.setVisibility(View.VISIBLE);
            forgetVisible(View.GONE);
        } else {
            tv_switch.setText("验证码登录");
            pw_et_login_fragment.setHint("请输入密码");
            // A password input type masks the text again, so pwShown and the eye icon are reset to
            // match.
            pw_et_login_fragment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwShown = false;
            eye_show.setImageResource(R.drawable.closeeye);
            eye_show.setVisibility(View.VISIBLE);
            tv_getcode.setVisibility(View.GONE);
            forgetVisible(View.VISIBLE);
        }
    }

    private void forgetVisible(int visibility) {
        root.findViewById(R.id.forget_tv_login_fragment).setVisibility(visibility);
    }

    public void click(View view) {
        // Routes by view id; the casts mean this fragment must be hosted by LoginActivity.
        switch (view.getId()) {
            case R.id.btn_login_fragment:
                login();
                break;
            case R.id.forget_tv_login_fragment:
                ((LoginActivity) activity).toFindbackpwdFm();
                break;
            case R.id.register_tv_login_fragment:
                ((LoginActivity) activity).toRegisterFm();
                break;
        }
    }

    /**
     * ll_back closes the screen; eye_show (bound to the same handler) shows or hides the password.
     */
    public void goback(View view) {
        if (view.getId() == R.id.eye_show) {
            // Switches between clear and masked text by swapping the transformation method, with
            // the icon following pwShown.
            pwShown = !pwShown;
            if (pwShown) {
                pw_et_login_fragment.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eye_show.setImageResource(R.drawable.openeye);
            } else {
                pw_et_login_fragment.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eye_show.setImageResource(R.drawable.closeeye);
            }
            // Swapping the transformation method can move the cursor, so it is put back at the
            // end.
            pw_et_login_fragment.setSelection(pw_et_login_fragment.getText().length());
        } else {
            ((LoginActivity) activity).Loginfinish();
        }
    }

    public void ThirdLogin(View view) {
        // Third-party login requires the agreement checkbox, just as phone login does.
        if (!checkbox_id.isChecked()) {
            TUtils.toast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        String name;
        switch (view.getId()) {
            case R.id.login_weixin_login_fragment:
                name = Wechat.NAME;
                break;
            case R.id.login_qq_login_fragment:
                name = QQ.NAME;
                break;
            case R.id.login_weibo_login_fragment:
                name = SinaWeibo.NAME;
                break;
            default:
                return;
        }
        // An unknown platform name yields null, and the tap is then ignored.
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            return;
        }
        // Removing a still-valid authorization forces a fresh one, so the user can choose another
        // account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        showDialog();
        // Asks for the authorized user's own profile; the result arrives through onComplete,
        // onError or onCancel, since this fragment was set as listener just before. The progress
        // dialog shown first is closed by the 889 or 890 message, or after thirdLogin gets its
        // reply.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the Platform is forwarded; the 888 case reads the login fields from its account
        // store.
        handler.obtainMessage(888, platform).sendToTarget();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        LogUtils.e("third login error:" + t);
        handler.sendEmptyMessage(889);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(890);
    }

    private void login() {
        String phone = account_et_login_fragment.getText().toString().trim();
        String secret = pw_et_login_fragment.getText().toString().trim();
        // Checks run in this order: empty phone, length other than 11, empty secret, unchecked
        // agreement. The first failure shows its toast and stops.
        if (TextUtils.isEmpty(phone)) {
            TUtils.toast("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            TUtils.toast("手机号位数不对!");
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            TUtils.toast(smsMode ? "请输入验证码" : "请输入密码");
            return;
        }
        if (!checkbox_id.isChecked()) {
            TUtils.toast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt(AES_KEY, phone));
        // The device id from DeviceUtils goes with every login and code request.
        map.put("device", DeviceUtils.getMyUUID(activity));
        Observable<UserEntity> call;
        if (smsMode) {
            // Code mode sends the code as typed to loginwithcode2; password mode encrypts the
            // password and calls login2.
            map.put("code", secret);
            call = Factory.provideHttpService().loginwithcode2(ParamUtils.getRequestParam(map));
        } else {
            map.put("password", AESUtil.encrypt(AES_KEY, secret));
            call = Factory.provideHttpService().login2(ParamUtils.getRequestParam(map));
        }
        // The progress dialog opens before subscribing and is closed first thing in both the
        // success and the error callback.
        showDialog();
        call.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        disMissDialog();
                        LogUtils.e("login code--" + entity.code);
                        // Only code "200" with a parsed user counts as success; any other code
                        // shows the server's msg and keeps the screen open.
                        if ("200".equals(entity.code)) {
                            UserBean user = entity.getUserBean();
                            if (user == null) {
                                TUtils.toast("登录失败，请重试");
                                return;
                            }
                            loginSuccess(user);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("登录失败，请重试");
                        LogUtils.e("login throwable--" + throwable.getMessage());
                    }
                });
    }

    private void thirdLogin(ThirdLoginBean bean) {
        Map<String, String> m = new HashMap<>();
        m.put("userid", bean.getUserid());
        m.put("gender", bean.getGender());
        m.put("nickname", bean.getNickname());
        m.put("photo", bean.getPhoto());
        m.put("third", bean.getThird());
        Factory.provideHttpService()
                .thirdLogin(ParamUtils.getRequestParam(m))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        disMissDialog();
                        if ("200".equals(entity.code)) {
                            UserBean user = entity.getUserBean();
                            if (user == null) {
                                TUtils.toast("登录失败，请重试");
                                return;
                            }
                            // A third-party account without a phone is sent on to bind one.
                            if (TextUtils.isEmpty(user.getMobile())) {
                                PageCtrl.start2BindMobileActivity(user.getBindid(), activity);
                            }
                            // Runs even after the bind screen is started, so the user is stored
                            // and this activity finishes while the bind screen opens.
                            loginSuccess(user);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("登录失败，请重试");
                        LogUtils.e("thirdLogin throwable--" + throwable.getMessage());
                    }
                });
    }

    private void loginSuccess(UserBean user) {
        // The user is stored before the broadcast, so receivers of the broadcast can already read
        // it from SPUtil.
        spu.setUser(user);
        TUtils.toast("登录成功");
        Intent intent = new Intent();
        intent.setAction(LoginActivity.ACTION_USER);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    private void getCode() {
        final String phone = account_et_login_fragment.getText().toString().trim();
        // Uses the same phone checks as login but skips the agreement check; the picture-code
        // dialog must be passed before any SMS request is made.
        if (TextUtils.isEmpty(phone)) {
            TUtils.toast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            TUtils.toast("手机号位数不对!");
            return;
        }
        PicCodeDialog picCodeDialog = new PicCodeDialog(activity, R.style.YinsiZhengceDialog);
        picCodeDialog.setCanceledOnTouchOutside(false);
        picCodeDialog.show();
        picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
            @Override
            public void onNextClick() {
                // The button stays unclickable until resetTimer runs, so a second request cannot
                // start while one is pending or counting down.
                tv_getcode.setClickable(false);
                showDialog();
                sendCode(phone);
            }
        });
    }

    private void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        // The phone goes unencrypted here, unlike in the login requests.
        params.put("mobile", phone);
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().sendSMSCode(ParamUtils.getRequestParam(params))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        disMissDialog();
                        // A null body, as Retrofit gives for an unsuccessful HTTP status, counts
                        // as a network error and re-enables the button. A body that fails to read
                        // or parse is handled the same way below.
                        if (response.body() == null) {
                            TUtils.toast("网络异常，请稍后重试");
                            resetTimer();
                            return;
                        }
                        try {
                            String json = response.body().string();
                            LogUtils.e(json);
                            AlismsEntity alismsEntity = new Gson().fromJson(json, AlismsEntity.class);
                            // Only code "200" starts the countdown; other codes show the server's
                            // message and re-enable the button.
                            if ("200".equals(alismsEntity.getCode())) {
                                TUtils.toast("验证码发送成功");
                                startTime();
                            } else {
                                TUtils.toast(alismsEntity.getMsg());
                                resetTimer();
                            }
                        } catch (Exception e) {
                            TUtils.toast("网络异常，请稍后重试");
                            resetTimer();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        disMissDialog();
                        TUtils.toast("验证码发送失败，请重试");
                        resetTimer();
                    }
                });
    }

    private void startTime() {
        // The view may already be gone when the reply arrives, and then no countdown starts.
        if (account_et_login_fragment == null) {
            return;
        }
        // Locks the phone field during the countdown so the number cannot change after a code was
        // sent to it.
        account_et_login_fragment.setEnabled(false);
        tv_getcode.setClickable(false);
        // Cancels any earlier timer so only one timer sends ticks.
        if (timer != null) {
            timer.cancel();
        }
        t = 60;
        timer = new Timer();
        // First tick at once, then one per second, posted from the timer's thread to the
        // main-looper handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        }, 0, 1000);
    }

    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops ticks already queued, so a stale one cannot overwrite the resend label or
        // decrement t after the reset.
        handler.removeMessages(333);
        // The timer and queued ticks are cleared even when the views are gone; only the view
        // updates are skipped.
        if (account_et_login_fragment == null) {
            return;
        }
        tv_getcode.setText("重新获取");
        tv_getcode.setClickable(true);
        account_et_login_fragment.setEnabled(true);
        t = 60;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Removes every pending tick and third-party result, so none touches the views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
