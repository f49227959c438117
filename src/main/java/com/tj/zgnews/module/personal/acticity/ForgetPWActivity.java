/*
 * Runs a two-step password recovery screen. The user requests an SMS code for an 11-digit phone
 * number and submits that code. Once the code is accepted, the user enters and confirms a new
 * password, which is sent to the server. SMSSDK callbacks and java.util.Timer ticks only post
 * message codes to handler, so every view change happens there on the main thread. The flag isflag
 * decides whether the toolbar's right button submits the code or the new password, and only a
 * successful verification sets it.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.news.EmptyEntityList;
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
 * Implements OnFocusChangeListener so onFocusChange can hide a field's clear icon while that field
 * lacks focus.
 */
public class ForgetPWActivity extends ToolBarActivityWhite implements View.OnFocusChangeListener {

    @BindView(R.id.title_toolbar)
    TextView title_stilte_layout;
    @BindView(R.id.phone_et_findpw_fragment)
    EditText phone_et_findpw_fragment;
    @BindView(R.id.code_et_findpw_fragment)
    EditText code_et_findpw_fragment;
    @BindView(R.id.tv_findpw_fragment)
    volatile TextView tv_findpw_fragment; //验证码

    @BindView(R.id.fpb_ll_veify)
    LinearLayout fpb_ll_veify;
    @BindView(R.id.reset_ll_findpw)
    LinearLayout reset_ll_findpw;
    @BindView(R.id.pw_1_findpw)
    EditText pw_1_findpw;
    @BindView(R.id.pw_2_findpw)
    EditText pw_2_findpw;
    @BindView(R.id.tv_right_toolbar)
    TextView right_stitle_layout;

    @BindView(R.id.closed01)
    CircleImageView closed01;
    @BindView(R.id.closed02)
    CircleImageView closed02;
    @BindView(R.id.closed03)
    CircleImageView closed03;
    @BindView(R.id.closed04)
    CircleImageView closed04;
    /**
     * Records whether each field has text, indexed 0 phone, 1 code, 2 first password, 3 second
     * password; the text watchers keep it current and onFocusChange reads it when focus returns.
     */
    boolean[] ishow = {false, false, false, false};

    int type;

    private Timer timer;
    private static final String TAG = "ForgetPWActivity";
    /**
     * phoneNumber as captured by getCode is the number the code is later submitted against in
     * Verify.
     */
    private String phoneNumber, code;
    private CustomProgressInDexDialog dialog;
    /**
     * Seconds left in the resend countdown; each tick displays t and then decrements it, and
     * resetTimer sets it back to 60.
     */
    private int t = 60;
    /**
     * False during the verification step, true once the code is accepted; Verify branches on it.
     */
    private boolean isflag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // This toolbar text acts as the step button; the view binding routes its clicks to Verify,
        // and verifyCorrect later relabels it.
        right_stitle_layout.setVisibility(View.VISIBLE);
        right_stitle_layout.setText("下一步");
    }

    private void init() {
        title_stilte_layout.setText("找回密码");
        // The SDK reports an event type and a result; the callback only maps them to handler codes
        // (445/446 for sending the code, 444/555 for checking it), and any other event or result
        // is ignored.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int i, int i1, Object o) {
                if (i == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (i1 == SMSSDK.RESULT_COMPLETE) {
                        // 调用成功,气泡显示“验证码发送成功”，同时生成60秒的定时器，使验证码发送按钮失效
                        handler.sendEmptyMessage(445);
                    } else if (i1 == SMSSDK.RESULT_ERROR) {
                        //气泡显示“验证码发送失败”
                        handler.sendEmptyMessage(446);
                    }
                } else if (i == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (i1 == SMSSDK.RESULT_COMPLETE) {
                        //调用成功，气泡显示“验证成功”，验证区域隐藏，重置密码区域显示
                        handler.sendEmptyMessage(444);
                    } else if (i1 == SMSSDK.RESULT_ERROR) {
                        //气泡显示“验证码错误”
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    /**
     * Setting isflag here is what makes the next Verify click send the new password instead of a
     * code.
     */
    private void verifyCorrect() {
        right_stitle_layout.setText("完成");
        isflag=true;
        fpb_ll_veify.setVisibility(View.GONE);
        reset_ll_findpw.setVisibility(View.VISIBLE);
    }

    // 启动定时器，开始倒计时
    private void startTime() {
        // Locks the phone field so the number the code was sent to cannot change during the
        // countdown.
        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);
        // An earlier timer is cancelled so two timers never post ticks at once, which would make
        // the countdown run twice as fast.
        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // The first tick fires immediately, then every 1000 ms on the Timer's own thread; posting
        // 333 moves the UI work to the main thread.
        timer.schedule(task, 0, 1000);
    }

    // 重置时间
    private void resetTimer() {
        // Shared end state for countdown expiry, send failure and a rejected code; it also closes
        // the progress dialog opened by Verify and unlocks phone entry.
        disMissDialog();
        if (timer != null)
            timer.cancel();
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_df3031));
        phone_et_findpw_fragment.setEnabled(true);
        t = 60;
    }


    /**
     * Clearing the text fires that field's text watcher, which also hides the icon and sets the
     * matching ishow entry to false.
     */
    public void Closed(View v) {
        switch (v.getId()) {
            case R.id.closed01:
                phone_et_findpw_fragment.setText("");
                closed01.setVisibility(View.GONE);
                break;
            case R.id.closed02:
                code_et_findpw_fragment.setText("");
                closed02.setVisibility(View.GONE);
                break;
            case R.id.closed03:
                pw_1_findpw.setText("");
                closed03.setVisibility(View.GONE);
                break;
            case R.id.closed04:
                pw_2_findpw.setText("");
                closed04.setVisibility(View.GONE);
                break;
        }
    }

    public void getCode(View view) {
        phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TUtils.toast("请输入手机号！");
            return;
        }
        // Only the length of the trimmed text is checked; the number is then sent with country
        // code 86.
        if(phoneNumber.length()!=11){
            TUtils.toast("手机号位数不对!");
            return;
        }
        // The button stays unclickable: startTime keeps it so on success (445), and resetTimer
        // re-enables it on failure (446).
        tv_findpw_fragment.setClickable(false);
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    public void Verify(View v) {
        // Verification step: checks the code against phoneNumber saved by getCode, and the outcome
        // comes back through the SMS event handler as 444 or 555.
        if (!isflag) {
            String code = code_et_findpw_fragment.getText().toString().trim();
            if (code == null || "".equals(code)) {
                TUtils.toast("请输入验证码！");
                return;
            }
            SMSSDK.submitVerificationCode("86", phoneNumber, code);
            // On 555 the dialog is closed by resetTimer; on success it is closed by the next
            // countdown tick, since case 333 calls disMissDialog.
            showDialog();
        } else {
            // Reset step: the new password is validated before anything is sent.
            phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
            String pw_1 = pw_1_findpw.getText().toString().trim();
            String pw_2 = pw_2_findpw.getText().toString().trim();
            if (pw_1 == null || "".equals(pw_1)) {
                TUtils.toast("请输入密码");
                return;
            }
            // Length must be 6 to 12 after trimming; for example, 5 characters gives the too-short
            // toast and 13 characters gives the too-long toast.
            if (pw_1.length() < 6) {
                TUtils.toast("密码不能太短");
                return;
            }
            if (pw_1.length() > 12) {
                TUtils.toast("密码不能太长");
                return;
            }
            if (pw_2 == null || "".equals(pw_2)) {
                TUtils.toast("请输入确认密码");
                return;
            }
            // On a mismatch both fields are cleared so the user retypes both.
            if (!pw_1.equals(pw_2)) {
                TUtils.toast("俩次密码不一致！");
                pw_1_findpw.setText("");
                pw_2_findpw.setText("");
                return;
            }
            showDialog();
            // The confirmation value is sent, which equals pw_1 at this point.
            findPwd(phoneNumber,pw_2);
        }
    }

    @Override
    public void initView() {
        // Each of the four watchers copies whether its field is empty into its clear icon's
        // visibility and into ishow, using the same index that onFocusChange reads.
        phone_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed01.setVisibility(View.GONE);
                    ishow[0] = false;
                } else {
                    closed01.setVisibility(View.VISIBLE);
                    ishow[0] = true;
                }
            }
        });
        code_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed02.setVisibility(View.GONE);
                    ishow[1] = false;
                } else {
                    closed02.setVisibility(View.VISIBLE);
                    ishow[1] = true;
                }
            }
        });
        pw_1_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed03.setVisibility(View.GONE);
                    ishow[2] = false;
                } else {
                    closed03.setVisibility(View.VISIBLE);
                    ishow[2] = true;
                }
            }
        });
        pw_2_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed04.setVisibility(View.GONE);
                    ishow[3] = false;
                } else {
                    closed04.setVisibility(View.VISIBLE);
                    ishow[3] = true;
                }
            }
        });
    }

    /**
     * Phone and password are encrypted with AESUtil under the same key and wrapped by
     * ParamUtils.getRequestParam; the request runs on the io scheduler and its result is handled
     * on the main thread.
     */
    private void findPwd(String phone,String pw) {
        Map<String,String> map=new HashMap<>();
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B",phone));
        map.put("password",AESUtil.encrypt("YOUR_AES_KEY_16B",pw));
        Factory.provideHttpService().changePassWord(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).
                filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyEntityList>() {
            @Override
            public void call(EmptyEntityList emptyEntityList) {
                // Any response reaching here closes the screen whatever its code: the code is only
                // logged, and the server's msg is shown as the toast.
                disMissDialog();
                LogUtils.e("code--"+emptyEntityList.code);
                TUtils.toast(emptyEntityList.msg);
                activity.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On a request or parsing failure the screen stays open, so the user can retry
                // with the same inputs.
                Log.e(TAG, "throwable: " + throwable.getMessage());
                disMissDialog();
                TUtils.toast("修改失败，请稍后重试");
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancelling the timer stops further 333 posts that would touch views after the screen is
        // gone; unregisterAllEventHandler removes every SMS event handler, including the one from
        // init.
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();

    }

    @Override
    public void initData() {
        // Only the phone and code fields get this focus listener here.
        code_et_findpw_fragment.setOnFocusChangeListener(this);
        phone_et_findpw_fragment.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the field's icon; regaining focus shows it again only if ishow says
        // the field has text.
        switch (v.getId()) {
            case R.id.phone_et_findpw_fragment:
                if (!hasFocus) {
                    if (closed01 != null) {
                        closed01.setVisibility(View.GONE);
                    }
                } else {
                    if (ishow[0]) {
                        closed01.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.code_et_findpw_fragment:
                if (!hasFocus) {
                    if (closed02 != null) {
                        closed02.setVisibility(View.GONE);
                    }
                } else {
                    if (ishow[1]) {
                        closed02.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.pw_1_findpw:
                if (!hasFocus) {
                    if (closed03 != null) {
                        closed03.setVisibility(View.GONE);
                    }
                } else {
                    if (ishow[2]) {
                        closed03.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.pw_2_findpw:
                if (!hasFocus) {
                    if (closed04 != null) {
                        closed04.setVisibility(View.GONE);
                    }
                } else {
                    if (ishow[3]) {
                        closed04.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there.
     * Codes: 333 countdown tick, 444 code accepted, 445 code sent, 446 send failed, 555 code
     * rejected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    try {
                        // Trace: the first tick shows 60 and sets t to 59; the 61st tick shows 0
                        // and sets t to -1, which triggers resetTimer, so the display counts 60
                        // down to 0.
                        tv_findpw_fragment.setText(t + "秒后重发");
                        t--;
                        if (t < 0) {
                            resetTimer();
                        }
                        // Runs on every tick, so it also closes the dialog opened by Verify while
                        // a countdown is running.
                        disMissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 444:
                    verifyCorrect();
                    TUtils.toast("验证成功");
                    break;
                case 445:
                    TUtils.toast("验证码发送成功");
                    startTime();
                    break;
                case 446:
                    TUtils.toast("验证码发送失败");
                    resetTimer();
                    break;
                case 555:
                    TUtils.toast("验证码错误");
                    // A rejected code is cleared and the countdown is ended, so the user can
                    // request a new code immediately.
                    code_et_findpw_fragment.setText("");
                    resetTimer();
                    break;
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_forget_pw;
    }
}
