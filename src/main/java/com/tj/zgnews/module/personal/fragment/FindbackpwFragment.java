/*
 * Runs the password-recovery screen in three steps. The user enters an 11-character phone number
 * and passes the PicCodeDialog, which sends an SMS-code request; a successful send starts a
 * 60-second resend countdown driven by a Timer that posts ticks to the handler. Submitting then
 * checks the code and two matching passwords of 6 to 12 characters and verifies the SMS code with
 * the server. Only on a 200 reply does it send the AES-encrypted phone and new password to the
 * reset endpoint, which closes the activity on any reply. The phone number captured when the code
 * was requested, the confirmed password pw2 and the counter t are the state these calls share.
 */
package com.tj.zgnews.module.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindbackpwFragment extends BaseFragment {


//找回密码页面通过短信验证码

    private static final String TAG = "FindbackpwFragment";

    /**
     * Key passed to AESUtil.encrypt for both the phone number and the password in findPwd.
     */
    private static final String AES_KEY = "REPLACE_WITH_KEY";

    /**
     * Replaced on each countdown start; cancel() leaves the reference non-null, so
     * resetTimerToBegin treats any countdown started since creation as present.
     */
    private Timer timer;
    /**
     * Confirmed password from Verify, read later by checkALicode's success path when it calls
     * findPwd.
     */
    private String pw2;
    private String pw1;
    private String code;
    /**
     * Set only by getCode, so Verify sends the number captured when the SMS code was requested,
     * not the field's current text.
     */
    private String phoneNumber;
    private CustomProgressInDexDialog dialog;
    int type;

    @BindView(R.id.title_stilte_layout)
    TextView title_stilte_layout;
    @BindView(R.id.phone_et_findpw_fragment)
    EditText phone_et_findpw_fragment;
    @BindView(R.id.code_et_findpw_fragment)
    EditText code_et_findpw_fragment;
    @BindView(R.id.tv_findpw_fragment)
    TextView tv_findpw_fragment;
    @BindView(R.id.fpb_ll_veify)
    LinearLayout fpb_ll_veify;
    @BindView(R.id.reset_ll_findpw)
    LinearLayout reset_ll_findpw;

    @BindView(R.id.pw_1_findpw)
    EditText pw_1_findpw;
    @BindView(R.id.pw_2_findpw)
    EditText pw_2_findpw;
    @BindView(R.id.right_stitle_layout)
    TextView right_stitle_layout;

    /**
     * Seconds shown on the resend button; handleMessage shows it before decrementing, and both
     * reset methods put it back to 60.
     */
    private int t = 60;
    private boolean isflag = false;

    /**
     * Runs the fragment's destroy cleanup to stop the countdown and drop queued ticks, then
     * finishes the host activity.
     */
    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        onDestroy();
        activity.finish();
    }

    public FindbackpwFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        title_stilte_layout.setText("找回密码");

        getArguments();


    }

    /**
     * 开始倒计时
     */
    private void startTime() {
        // The phone field and the button stay locked until one of the reset methods unlocks them.
        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);
        // Cancelling the previous timer keeps a single task posting ticks; two live timers would
        // lower t twice per second.
        if (timer != null) {
            timer.cancel();
        }

        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.white));

        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // The first tick fires at once and then every 1000 ms on the Timer's own thread, which is
        // why the task only posts message 333 instead of touching views.
        timer.schedule(task, 0, 1000);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * ticks are handled there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 333) {
                try {
                    // Shows t and then lowers it: with t = 60 the first tick shows 60 and leaves
                    // 59, the tick that shows 0 leaves -1, and that calls resetTimer, so 61 ticks
                    // pass before the button works again.
                    tv_findpw_fragment.setText(t + "秒后重发");
                    t--;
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
     * 禁用倒计时
     */
    private void resetTimer() {
        // Used when the countdown ends or a send fails; shows the retry label and unlocks the
        // button and the phone field.
        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.white));

        phone_et_findpw_fragment.setEnabled(true);
        t = 60;
    }


    /**
     * 点击获取验证码
     *
     * @param view
     */
    @OnClick(R.id.tv_findpw_fragment)
    public void getCode(View view) {
        phoneNumber = phone_et_findpw_fragment.getText().toString().trim();

        // The input is trimmed; an empty entry gives a toast, otherwise exactly 11 characters are
        // needed, so a 10-character entry is refused and only length is checked, not digits.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TUtils.toast("请输入手机号！");
        } else {
            if (phoneNumber.length() == 11) {

                // The SMS request is sent only from this dialog's next-click callback, and touches
                // outside the dialog do not close it.
                PicCodeDialog picCodeDialog = new PicCodeDialog(activity, R.style.YinsiZhengceDialog);
                picCodeDialog.setCanceledOnTouchOutside(false);
                picCodeDialog.show();
                picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                    @Override
                    public void onNextClick() {
                        showDialog();
                        // The button stays unclickable until getcode's reply either starts the
                        // countdown or resets it.
                        tv_findpw_fragment.setClickable(false);
                        //倒计时，这个地方是正常网络流程
                        getcode(phoneNumber);

                    }
                });
            } else {
                TUtils.toast("手机号位数不对!");
            }
        }
    }

    /**
     * Verifies the SMS code asynchronously; Retrofit on Android runs these callbacks on the main
     * thread, so they update views directly. Only a 200 code goes on to findPwd with pw2, and
     * every outcome stops the countdown through resetTimerToBegin.
     */
    private void checkALicode(String phoneNumber, String code) {


        // No converter factory is added, so the reply comes back as a raw ResponseBody and is
        // parsed here with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.news-portal.example/web/"))
                .build();
        BaseHttpService apiService = retrofit.create(BaseHttpService.class);


        Map<String, String> params = new HashMap<>();

        params.put("mobile", phoneNumber);
        params.put("code", code);
        params.put("device", DeviceUtils.getMyUUID(activity));

        Call<ResponseBody> call = apiService.checkSMSCode(ParamUtils.getRequestParam(params));

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                // An empty body counts as a network error: dismiss, toast and restore the request
                // button.
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimerToBegin();
                    return;
                }

                try {
                    String string = response.body().string();

                    LogUtils.e(string);

                    AlismsEntity alismsEntity = new Gson().fromJson(string, AlismsEntity.class);
                    // Success is judged only by the code string "200"; any other code shows the
                    // server's msg and no reset request is sent.
                    if ("200".equals(alismsEntity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        findPwd(phoneNumber, pw2);
                    } else {
                        TUtils.toast(alismsEntity.getMsg());
                    }

                    // Runs after both branches, so the countdown stops and the button shows its
                    // first label even when verification succeeded.
                    resetTimerToBegin();

                } catch (IOException e) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimerToBegin();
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
     * Unlike resetTimer, does nothing if no countdown was ever started, shows the first label
     * rather than the retry label, and leaves the text colour alone.
     */
    private void resetTimerToBegin() {

        if (timer == null) {

            return;

        }

        timer.cancel();
        tv_findpw_fragment.setText("获取验证码");
        tv_findpw_fragment.setClickable(true);
        phone_et_findpw_fragment.setEnabled(true);

        t = 60;
    }

    /**
     * Requests an SMS code for the number plus the device id. A 200 reply starts the countdown; an
     * empty body, another code, any exception while reading or parsing, or a transport failure
     * each call resetTimer so the button works again.
     */
    private void getcode(String phoneNumber) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://app.news-portal.example/web/"))
                .build();
        BaseHttpService apiService = retrofit.create(BaseHttpService.class);


        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("device", DeviceUtils.getMyUUID(activity));

        Call<ResponseBody> call = apiService.sendSMSCode(ParamUtils.getRequestParam(params));

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimer();
                    return;
                }
                try {
                    String string = response.body().string();
                    LogUtils.e(string);
                    AlismsEntity alismsEntity = new Gson().fromJson(string, AlismsEntity.class);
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
     * 重置密码
     *
     * @param view
     */
    @OnClick(R.id.btn_login_fragment)
    public void Verify(View view) {


        String code = code_et_findpw_fragment.getText().toString().trim();

        // Checks run in order and stop at the first failure: code present, first password present
        // and 6 to 12 characters, confirmation present, then equality; a 5-character password is
        // refused before the confirmation is read.
        if (code == null || "".equals(code)) {
            TUtils.toast("请输入验证码！");
        } else {
            pw1 = pw_1_findpw.getText().toString().trim();//第一次密码
            pw2 = pw_2_findpw.getText().toString().trim();//第二次密码

            if (pw1 == null || "".equals(pw1)) {
                TUtils.toast("请输入密码");
                return;
            } else {
                // Both bounds are inclusive: lengths 6 through 12 pass, 5 and 13 do not.
                if (pw1.length() < 6) {
                    TUtils.toast("密码不能太短");
                    return;
                } else {

                    if (pw1.length() > 12) {
                        TUtils.toast("密码不能太长");
                        return;
                    }
                }
            }

            if (pw2 == null || "".equals(pw2)) {
                TUtils.toast("请输入确认密码");

                return;
            } else {
                if (pw1.equals(pw2)) {

                    // The progress dialog shown here is dismissed in checkALicode's callbacks.
                    showDialog();
                    //通过手机号和验证码验证修改密码接口
                    checkALicode(phoneNumber, code);

                } else {

                    // A mismatch clears both password fields so both must be typed again.
                    TUtils.toast("俩次密码不一致！");
                    pw_1_findpw.setText("");
                    pw_2_findpw.setText("");
                    return;
                }
            }


        }
    }

    /**
     * 向服务器发送找回密码请求(通过找回密码接口修改密码)
     *
     * @param mobile
     * @param password
     */
    private void findPwd(String mobile, String password) {

        // Both values are AES-encrypted with AES_KEY before going into the request params.
        Map<String, String> params = new HashMap<>();

        params.put("mobile", AESUtil.encrypt(AES_KEY, mobile));
        params.put("password", AESUtil.encrypt(AES_KEY, password));

        // The request runs on the io scheduler and results arrive on the main thread; the filter
        // passes every item, so each reply reaches the success action, which toasts the server
        // message and finishes the activity whatever code came back.
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(params))

                .onBackpressureBuffer()

                .subscribeOn(Schedulers.io())

                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {

                        return true;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<EmptyEntityList>() {
                               @Override
                               public void call(EmptyEntityList emptyEntityList) {

                                   LogUtils.e("success--" + emptyEntityList);
                                   TUtils.toast(emptyEntityList.msg);
                                   activity.finish();

                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // Errors only log and toast; the activity stays open and Verify
                                // can be tapped again.
                                Log.e(TAG, "throwable: " + throwable.getMessage());
                                TUtils.toast("密码重置失败，请重试");

                            }
                        });

    }


    /**
     * Cancels the timer and removes queued ticks so handleMessage no longer touches the views once
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(333);

    }

    /**
     * The layout must contain every id looked up in FindbackpwFragment_ViewBinding, or binding
     * throws.
     */
    @Override
    public int setMyContentView() {
        return R.layout.fragment_findpw;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


}
