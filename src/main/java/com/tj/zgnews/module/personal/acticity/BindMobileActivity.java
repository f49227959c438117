/*
 * Binds a phone number to the account identified by the "bindid" intent extra, using an SMS
 * verification code and a new password. getCode asks SMSSDK to send a code and starts a one-second
 * countdown on the fetch button. register checks the inputs and submits the code. SMSSDK results
 * come back through the event handler registered in onCreate. They are forwarded as message codes
 * to the main-thread handler, which on success calls submitregister to post the encrypted phone
 * and password to the server. On a 200 reply the user is saved, a broadcast is sent and the screen
 * closes.
 */
package com.tj.zgnews.module.personal.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定手机号界面
 */

public class BindMobileActivity extends ToolBarActivityWhite {

    TextView title_layout;
    TextView tv_title;

    EditText account_et_register_fragment; //手机号
    EditText code_et_register_fragment; //验证码
    volatile TextView code_tv_registre_fragment; //获取验证码按钮
    EditText pw_et_register_fragment;
    Button btn_register_fragment;

    private static final String TAG = "BindMobileActivity";
    private CustomProgressInDexDialog dialog;
    private String phoneNumber;//手机号
    private String pw;//登录密码

    private Timer timer;//获取验证码的倒计时
    /**
     * Reset to 60 by resetTimer; each 333 tick shows the value and then decrements it.
     */
    int t = 60;//倒计时剩余秒数
    /**
     * Created on the main thread, so Timer ticks and SMSSDK callbacks, which arrive on other
     * threads, are passed here as message codes and all view changes run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    code_tv_registre_fragment.setText(t + "秒");
                    // Trace: starting at 60 the button shows "60秒" down to "0秒"; after that tick t
                    // becomes -1 and the countdown resets, so a full run is 61 ticks.
                    t--;
                    if (t < 0) {
                        //中断定时器
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {
                disMissDialog();
                LogUtils.i("验证成功");
                TUtils.toast("验证成功");
                // The code passed verification, so the register request is sent with the
                // phoneNumber and pw saved by register.
                submitregister();
            } else if (555 == msg.what) {
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                resetTimer();
            } else if (445 == msg.what) {
                disMissDialog();
                TUtils.toast("验证码发送成功");
                startTime();
            } else if (446 == msg.what) {
                disMissDialog();
                TUtils.toast("发送验证码失败");
                resetTimer();
            }
        }
    };


    /**
     * 获取验证码
     */
    public void getCode(View view) {
        // An empty number only shows a toast; a non-empty number whose length is not exactly 11 is
        // silently ignored.
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            // The countdown starts now and starts again on the 445 message; startTime cancels any
            // running timer first, so only one timer ticks at a time.
            startTime();
        }
    }

    /**
     * 注册
     */
    public void register(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String code = code_et_register_fragment.getText().toString().trim();
        // The code is trimmed but the password is not, so spaces count toward its length.
        if (code == null || "".equals(code)) {
            TUtils.toast("验证码不能为空!");
            return;
        }
        String pw = pw_et_register_fragment.getText().toString();
        if (pw == null || "".equals(pw)) {
            TUtils.toast("密码不能为空");
            return;
        }
        // Accepted passwords are 6 to 12 characters inclusive: 5 characters gives "密码太短" and 13
        // gives "密码太长".
        if (pw.length() < 6) {
            TUtils.toast("密码太短");
            return;
        }
        if (pw.length() > 12) {
            TUtils.toast("密码太长");
            return;
        }
        // Stored in the field because submitregister runs later from the handler and reads pw from
        // there.
        this.pw = pw;
        showDialog();
        LogUtils.e("phone->" + phoneNumber);
        // The result arrives later as event 3 in the event handler, which posts 444 or 555.
        SMSSDK.submitVerificationCode("86", phoneNumber, code);
        Log.e(TAG, "call: " + phoneNumber);
    }


    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        // Locks the phone field and the fetch button for the whole countdown; resetTimer restores
        // both.
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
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
        // No delay and a 1000 ms period, so the first tick shows the full count at once.
        timer.schedule(task, 0, 1000);
    }

    /**
     * 提交注册
     */
    private void submitregister() {
        Map<String, String> params = new HashMap<>();
        params.put("bindid", getIntent().getStringExtra("bindid"));
        params.put("mobile", AESUtil.encrypt("YOUR_AES_KEY", phoneNumber));
        params.put("password", AESUtil.encrypt("YOUR_AES_KEY", pw));
        // The bindid extra is sent as-is, while mobile and password are AES-encrypted before
        // ParamUtils builds the request.
        Factory.provideHttpService()
                .register2(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code);
                        if ("200".equals(userEntity.code)) {
                            return true;
                        }
                        disMissDialog();
                        TUtils.toast(userEntity.msg);
                        return false;
                    }
                })
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            // The saved user, the "com.hzpd.cms.user" broadcast and finish()
                            // complete the binding.
                            spu.setUser(userEntity.getUserBean());
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                        disMissDialog();
                        TUtils.toast("注册失败");
                    }
                });
    }

    /**
     * Does nothing if no countdown was ever started; otherwise it stops the timer, re-enables
     * every control, clears all three inputs and sets t back to 60.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        code_tv_registre_fragment.setText("重新获取");
        code_tv_registre_fragment.setBackgroundResource(R.drawable.btn_login);
        account_et_register_fragment.setEnabled(true);
        btn_register_fragment.setEnabled(true);
        code_et_register_fragment.setEnabled(true);
        code_tv_registre_fragment.setClickable(true);
        btn_register_fragment.setClickable(true);
        account_et_register_fragment.setText("");
        code_et_register_fragment.setText("");
        pw_et_register_fragment.setText("");
        t = 60;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_layout.setVisibility(View.GONE);
        tv_title.setText("绑定手机号");
        // Registered once per activity instance and removed in onDestroy; result codes other than
        // -1 and 0 post no message.
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->"
                        + result);
                // event 2: 获取验证码, event 3: 提交验证码; result -1: 成功, 0: 失败
                if (event == 2) {
                    if (result == -1) {
                        // 获取验证码成功
                        handler.sendEmptyMessage(445);
                    } else if (result == 0) {
                        // 获取验证码失败
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == 3) {
                    if (result == -1) {
                        // 验证成功
                        handler.sendEmptyMessage(444);
                    } else if (result == 0) {
                        // 验证失败
                        handler.sendEmptyMessage(555);
                    }
                }

            }
        });
    }

    /**
     * With a stored user the screen just finishes; otherwise the normal back handling runs.
     */
    public void goBack(View view) {
        if (spu.getUser() != null) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from posting to the handler after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
