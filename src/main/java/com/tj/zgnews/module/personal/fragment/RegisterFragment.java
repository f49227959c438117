/*
 * Runs phone-number sign-up in two stages: an SMS code is requested and checked through SMSSDK,
 * and the account is posted to the server only after the SDK reports a successful check. The SDK
 * handler registered in onActivityCreated turns each result into a message code for a main-looper
 * Handler. That Handler updates the views, drives the resend countdown and calls submitregister on
 * code 444. The countdown state in t and timer is shared by startTime, resetTimer and the Handler.
 * A 200 reply stores the user, sends a broadcast and closes the activity.
 */
package com.tj.zgnews.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.personal.acticity.AgreementActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment {

    TextView title_stilte_layout;
    EditText account_et_register_fragment;
    EditText code_et_register_fragment;
    TextView code_tv_registre_fragment;
    EditText pw_et_register_fragment;
    Button btn_register_fragment;
    ImageView eyeshow;
    CircleImageView closephonenumber;
    CircleImageView closeyanzhengma;
    /**
     * Seconds left on the resend countdown; resetTimer puts it back to 60.
     */
    int t = 60;
    private static final String TAG = "RegisterFragment";
    private Timer timer;
    private String phoneNumber;
    private String pw;
    private CustomProgressInDexDialog dialog;
    /**
     * True while the password is shown in plain text.
     */
    private boolean ischecked = false;
    /**
     * Message codes: 333 is a countdown tick, 445 and 446 mean the code was or was not sent, and
     * 444 and 555 mean the entered code passed or failed. The main looper lets timer ticks and SDK
     * results reach the views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    // The label shows t before it drops. Starting from 60 it reads 60秒 down to 0秒;
                    // then t becomes -1 and resetTimer stops the countdown.
                    code_tv_registre_fragment.setText(t + "秒");
                    t--;
                    if (t < 0) {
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
                // The server registration starts only here, after the SDK has accepted the entered
                // code.
                submitregister();
            } else if (555 == msg.what) {
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                // resetTimer also clears the phone and password fields, so after a failed check
                // the user starts the form again.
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

    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    /**
     * An empty number only shows a toast. A non-empty number must be exactly 11 characters,
     * otherwise nothing happens. The countdown starts right away instead of waiting for the SDK's
     * reply.
     */
    public void getCode(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            startTime();
        }
    }

    /**
     * Needs a non-empty code and a password of 6 to 12 characters inclusive: 5 is too short, 13
     * too long. The password is not trimmed, unlike the phone and code. The server call waits
     * until the SDK answers with 444.
     */
    public void register(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String code_et = code_et_register_fragment.getText().toString().trim();
        if (null == code_et || "".equals(code_et)) {
            TUtils.toast("验证码不能为空!");
        } else {
            String pw_et = pw_et_register_fragment.getText().toString();
            if (pw_et == null || "".equals(pw_et)) {
                TUtils.toast("密码不能为空");
            } else {
                if (pw_et.length() < 6) {
                    TUtils.toast("密码太短");
                    return;
                }
                if (pw_et.length() > 12) {
                    TUtils.toast("密码太长");
                    return;
                }
                pw = pw_et;
                showDialog();
                LogUtils.e("phone->" + phoneNumber + "--sms-->" + code_et);
                SMSSDK.submitVerificationCode("86", phoneNumber, code_et);
                Log.e(TAG, "call: " + phoneNumber);
            }
        }
    }

    /**
     * Locks the phone field and the resend link for the countdown. Any earlier timer is cancelled
     * first, so two timers cannot tick the same label. The first tick fires immediately and then
     * once a second on the timer thread.
     */
    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        if (null != timer) {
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

    private void submitregister() {
        Map<String, String> map = new HashMap<>();
        // Phone and password are both encrypted by AESUtil with the same key argument before
        // sending, and the device id from DeviceUtils goes with them.
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        map.put("password", AESUtil.encrypt("YOUR_AES_KEY_16B", pw));
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .register2(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        LogUtils.e("register" + entity.code);
                        disMissDialog();
                        if ("200".equals(entity.code)) {
                            // Stores the returned user, then sends the broadcast so receivers
                            // registered for that action can react to the sign-in.
                            spu.setUser(entity.getUserBean());
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            // The server's message is shown, and the activity finishes after
                            // either branch.
                            TUtils.toast(entity.msg);
                        }
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                    }
                });
    }

    public void userAgree(View view) {
        startActivity(new Intent(getActivity(), AgreementActivity.class));
        AAnim.ActivityStartAnimation(getActivity());
    }

    public void showorhide(View view) {
        if (!ischecked) {
            //显示
            pw_et_register_fragment.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeshow.setImageResource(R.drawable.openeye);
            ischecked = true;
        } else {
            //隐藏
            pw_et_register_fragment.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeshow.setImageResource(R.drawable.closeeye);
            ischecked = false;
        }
        // Puts the cursor back at the end of the text after the visibility switch.
        pw_et_register_fragment.setSelection(pw_et_register_fragment.getText().toString().length());
    }

    /**
     * Both clear icons share this method and are told apart by view id; each clears its field and
     * hides itself.
     */
    public void delcontext(View view) {
        switch (view.getId()) {
            case R.id.closephonenumber_register:
                account_et_register_fragment.setText("");
                closephonenumber.setVisibility(View.GONE);
                break;
            case R.id.closeyanzhengma_register:
                code_et_register_fragment.setText("");
                closeyanzhengma.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Returns early when no countdown was ever started. Otherwise it stops ticking, unlocks the
     * inputs, clears all three fields and restores t to 60.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        code_tv_registre_fragment.setText("重新获取");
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
    public void initView() {
        title_stilte_layout.setText("注册");
    }

    @Override
    public void initData() {
        // Each clear icon is visible only while its field holds text.
        account_et_register_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    closephonenumber.setVisibility(View.VISIBLE);
                } else {
                    closephonenumber.setVisibility(View.GONE);
                }
            }
        });
        code_et_register_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    closeyanzhengma.setVisibility(View.VISIBLE);
                } else {
                    closeyanzhengma.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SDK results are forwarded as message codes rather than touching views here. Only
        // RESULT_COMPLETE and RESULT_ERROR are handled, for the get-code and submit-code events.
        SMSSDK.registerEventHandler(new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->" + result);
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    /**
     * Stops the timer and drops SDK handlers before closing the host activity.
     */
    public void goBack(View view) {
        onDestroy();
        SMSSDK.unregisterAllEventHandler();
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from being posted to the handler once the
        // fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
