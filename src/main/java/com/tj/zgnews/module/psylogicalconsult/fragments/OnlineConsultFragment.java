/*
 * Runs a form for sending a consultation request: the user's name, sex, age group, phone,
 * category, district, an optional mail, a title and the content are posted to the backend.
 * initView pre-fills and locks fields, either from the logged-in user or from the phone passed to
 * newInstance. initData then asks the server whether a submission is allowed now, and enables or
 * disables the submit button to match. doclick sends each click to a selection dialog, to the SMS
 * code request, or to validation followed by dosubmit. The string fields are the shared form
 * state: the dialogs write sex, age, type and district, and checkDataEmpty copies the typed text
 * in before dosubmit reads it.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.KeTiTypeDiaolog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.SuperEntity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.MiaomaoBean;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.adapter.KetiAdapter;
import com.tj.zgnews.module.psylogicalconsult.model.CheckTimeAndNumEntity;
import com.tj.zgnews.net.Factory;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment behind the consultation form. The view fields are expected to be bound by BaseFragment
 * before initView runs, because every method here uses them without a null check.
 */
public class OnlineConsultFragment extends BaseFragment {
    LinearLayout sms_ll;
    View sms_line;
    EditText consult_name;
    TextView consult_selectsex;
    TextView consult_selectage;
    EditText consult_phone;
    EditText consult_smscode;
    TextView consult_getcode;
    EditText consult_mail;
    TextView consult_selecttype;
    TextView consult_selectdistrict;
    EditText consult_title;
    EditText consult_content;
    TextView consult_content_num;
    Button btn_add;
    TextView top_tip;

    /**
     * Form values sent by dosubmit. Sex, age, type and district hold the item codes picked in the
     * dialogs, not the shown labels. Name, phone, smscode, mail, title and content are refreshed
     * from the text boxes by checkDataEmpty.
     */
    private String name, sex, age, type, district, phone, smscode, mail, title, content;
    /**
     * Set to true after a code is sent successfully, and to false after a failed send or when
     * clearInputData runs.
     */
    private boolean hasclickedgetcode = false;
    /**
     * Stays null until the first successful SMS send calls startTime. The two reset methods do
     * nothing while it is null.
     */
    private Timer timer;
    /**
     * Seconds left on the resend countdown. Both reset methods put it back to 60.
     */
    private int t = 60;
    /**
     * Phone number from the fragment arguments. It fills the phone box whenever no user is logged
     * in.
     */
    private String tempphone;

    /**
     * This Handler is built with the looper of the thread that constructs the fragment. The
     * Timer's background thread only posts message 819, so the view updates below run on that
     * looper thread and not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The activity check stops a tick that arrives after the screen closes from touching
            // the views. Worked example: the first tick shows "60s" and leaves t at 59, and the
            // tick that shows "0s" drops t to -1, which calls resetTimer. That makes 61 ticks, the
            // first one at once.
            if (msg.what == 819 && !activity.isFinishing()) {
                consult_getcode.setBackgroundResource(R.drawable.bg_333333_6_corner_with_border);
                consult_getcode.setTextColor(activity.getResources().getColor(R.color.color_333333));
                consult_getcode.setText(t + "s后重新获取");
                consult_getcode.setEnabled(false);
                t--;
                if (t < 0) {
                    resetTimer();
                }
            }
        }
    };

    /**
     * Saves the phone under the "phone" key. initView reads it back, so create the fragment
     * through this factory, or getArguments() there returns null.
     */
    public static OnlineConsultFragment newInstance(String param1) {
        OnlineConsultFragment fragment = new OnlineConsultFragment();
        Bundle args = new Bundle();
        args.putString("phone", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        tempphone = getArguments().getString("phone");
        consult_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the character counter as "length/200" after each edit. It only displays
                // the count and does not block longer input.
                consult_content_num.setText(s.toString().length() + "/200");
            }
        });
        // The SMS row is hidden in both branches. For a logged-in user, each profile value is
        // copied in and its field locked only when that value is non-empty; otherwise the field
        // stays editable.
        if (spu.getUser() != null) {
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(spu.getUser().getMobile())) {
                phone = spu.getUser().getMobile();
                consult_phone.setText(phone);
                consult_phone.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getSex())) {
                sex = spu.getUser().getSex();
                // Profile sex "1" and "2" get the two labels. Any other non-empty code is still
                // stored in sex and locks the field, but the label stays as laid out.
                if ("1".equals(spu.getUser().getSex())) {
                    consult_selectsex.setText("男");
                } else if ("2".equals(spu.getUser().getSex())) {
                    consult_selectsex.setText("女");
                }
                consult_selectsex.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getNickname())) {
                name = spu.getUser().getNickname();
                consult_name.setText(name);
                consult_name.setEnabled(false);
            }
        } else {
            // Guest branch: the phone from the arguments is used as-is and locked. Name and sex
            // must then be entered or picked by hand.
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            phone = tempphone;
            consult_phone.setText(phone);
            consult_phone.setEnabled(false);
        }

    }

    @Override
    public void initData() {
        // Reads phone, so it depends on initView having filled that field first.
        checkSubmitTime();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_online_consult;
    }

    /**
     * Asks the server whether this device, phone and user (uid added only when logged in) may
     * submit now. Responses whose code is not "200" are dropped by the filter, so the subscriber
     * never runs and the button keeps its current state. Network errors are only logged.
     */
    private void checkSubmitTime() {
        LogUtils.i("init", "checkBreak");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        param.put("device", DeviceUtils.getMyUUID(activity));
        param.put("phone", phone);
        param.put("status", "1");
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().checkTimeAndNum(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superEntity) {
                        // The filter runs on the io thread, so it only logs and touches no views.
                        if ("200".equals(superEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superEntity.code + "," + superEntity.msg);
                            return false;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckTimeAndNumEntity>() {
                    @Override
                    public void call(CheckTimeAndNumEntity checkTimeAndNumEntity) {
                        // The data flag has three states. True enables submit and hides the tip.
                        // False disables submit and shows the server's message in the tip. Null is
                        // treated like true.
                        if (checkTimeAndNumEntity.data != null) {
                            if (checkTimeAndNumEntity.data) {
                                top_tip.setVisibility(View.GONE);
                                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                                btn_add.setEnabled(true);
                            } else {
                                top_tip.setVisibility(View.VISIBLE);
                                top_tip.setText(checkTimeAndNumEntity.msg);
                                btn_add.setEnabled(false);
                                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin_clickable));
                            }
                        } else {
                            top_tip.setVisibility(View.GONE);
                            btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                            btn_add.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("网络异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Click dispatcher keyed by view id. Ids not listed here are ignored.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.consult_selectsex:
                showSexSelectionDialog();
                break;
            case R.id.consult_selectage:
                showAgeSelectionDialog();
                break;
            case R.id.consult_selecttype:
                showSelectionDialog();
                break;
            case R.id.consult_selectdistrict:
                showDistrictSelectionDialog();
                break;
            case R.id.consult_getcode:
                // Only checks that the phone box is non-empty. The SMS request is sent later, from
                // the picture-code dialog's submit callback, using the phone text as it reads at
                // that moment.
                if (!TextUtils.isEmpty(consult_phone.getText().toString())) {
                    PicCodeDialog picCodeDialog = new PicCodeDialog(activity, R.style.YinsiZhengceDialog);
                    picCodeDialog.setCanceledOnTouchOutside(false);
                    picCodeDialog.show();
                    picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            getcode(consult_phone.getText().toString());
                        }
                    });
                } else {
                    TUtils.toast("请输入手机号码");
                }
                break;
            case R.id.btn_add:
                //文本非空判断
                if (checkDataEmpty()) {
                    dosubmit();
                }
                break;
        }
    }

    /**
     * The four selection dialogs differ only in the int passed to getdialog, the field they write
     * and, here, the height. Picking an item stores its code, shows its name and closes the
     * dialog.
     */
    private void showDistrictSelectionDialog() {
        KeTiTypeDiaolog diaolog = new KeTiTypeDiaolog();
        final Dialog districtdialog = diaolog.getdialog(activity, 4);
        diaolog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View callBack, MiaomaoBean miaomaoBean) {
                district = miaomaoBean.getItemcode();
                consult_selectdistrict.setText(miaomaoBean.getItemname());
                districtdialog.dismiss();
            }
        });
        districtdialog.show();
        // The window attributes are changed after show(). This one is set to full display width
        // and half the display height, while the other dialogs set only the width.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = districtdialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        layoutParams.height = defaultDisplay.getHeight() / 2;
        districtdialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Category picker: stores the item code in type, which is sent as question_status.
     */
    private void showSelectionDialog() {
        KeTiTypeDiaolog diaolog = new KeTiTypeDiaolog();
        final Dialog mianmaodialog = diaolog.getdialog(activity, 1);
        diaolog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View callBack, MiaomaoBean miaomaoBean) {
                type = miaomaoBean.getItemcode();
                consult_selecttype.setText(miaomaoBean.getItemname());
                mianmaodialog.dismiss();
            }
        });
        mianmaodialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = mianmaodialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        mianmaodialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Sex picker. It is reachable only while consult_selectsex is enabled, which initView turns
     * off when the profile already has a sex.
     */
    private void showSexSelectionDialog() {
        KeTiTypeDiaolog diaolog = new KeTiTypeDiaolog();
        final Dialog sexdialog = diaolog.getdialog(activity, 2);
        diaolog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View callBack, MiaomaoBean miaomaoBean) {
                sex = miaomaoBean.getItemcode();
                consult_selectsex.setText(miaomaoBean.getItemname());
                sexdialog.dismiss();
            }
        });
        sexdialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = sexdialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        sexdialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Age group picker: stores the item code in age, which checkDataEmpty requires.
     */
    private void showAgeSelectionDialog() {
        KeTiTypeDiaolog diaolog = new KeTiTypeDiaolog();
        final Dialog agedialog = diaolog.getdialog(activity, 3);
        diaolog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View callBack, MiaomaoBean miaomaoBean) {
                age = miaomaoBean.getItemcode();
                consult_selectage.setText(miaomaoBean.getItemname());
                agedialog.dismiss();
            }
        });
        agedialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = agedialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        agedialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * Ends the countdown and turns the button back into an enabled "send again" button. It is
     * called when the countdown passes zero or a send fails. Before the first startTime, timer is
     * null, so a failed first send leaves the button as it is.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        consult_getcode.setBackgroundResource(R.drawable.bg_5dc0ff_6_corner);
        consult_getcode.setTextColor(Color.parseColor("#5DC0FF"));
        consult_getcode.setEnabled(true);
        consult_getcode.setText("重新发送");
        t = 60;
    }

    /**
     * Same restore as resetTimer but with the initial "send code" label. It runs after a
     * successful submit and after a failed code check, so the next attempt starts fresh.
     */
    private void resetTimerToBegin() {
        if (timer == null) {
            return;
        }
        consult_getcode.setBackgroundResource(R.drawable.bg_5dc0ff_6_corner);
        consult_getcode.setTextColor(Color.parseColor("#5DC0FF"));
        consult_getcode.setEnabled(true);
        consult_getcode.setText("发送验证码");
        timer.cancel();
        t = 60;
    }

    /**
     * Cancels any earlier timer so that only one task posts ticks. It then makes a new Timer,
     * because a cancelled java.util.Timer cannot accept new tasks. The first tick fires at once
     * and the rest follow every 1000 ms.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(819);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Requests an SMS code for the given mobile through a Retrofit instance built for this call.
     * On Android, Retrofit delivers these callbacks on the main thread, so the toasts and view
     * changes here are done on that thread. A null body, for example from a non-2xx reply, counts
     * as a network error.
     */
    private void getcode(String mobile) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.example/web/")).build();
        BaseHttpService baseHttpService = retrofit.create(BaseHttpService.class);
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("device", DeviceUtils.getMyUUID(activity));
        Call<ResponseBody> getcode = baseHttpService.sendSMSCode(ParamUtils.getRequestParam(param));
        getcode.enqueue(new Callback<ResponseBody>() {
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
                    AlismsEntity alismsEntity = new Gson().fromJson(json, AlismsEntity.class);
                    // Only code "200" starts the countdown. Any other code shows the server's
                    // message and resets the button. The catch branch shows a toast but leaves the
                    // button state unchanged.
                    if ("200".equals(alismsEntity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        hasclickedgetcode = true;
                        startTime();
                    } else {
                        hasclickedgetcode = false;
                        TUtils.toast(alismsEntity.getMsg());
                        resetTimer();
                    }
                } catch (Exception e) {
                    TUtils.toast("网络异常，请稍后重试");
                    hasclickedgetcode = false;
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

            // Transport failure: dismiss, toast, and reset the button so the user can try again at
            // once.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissDialog();
                TUtils.toast("验证码发送失败，请重试");
                hasclickedgetcode = false;
                resetTimer();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the form from the fields set by the dialogs and checkDataEmpty. question_mail is added
     * only when mail is non-empty. login_phone is the profile mobile when logged in and the form
     * phone otherwise. A non-"200" reply is filtered out, and its message is shown through
     * runOnUiThread because the filter runs on the io thread.
     */
    private void dosubmit() {
        LogUtils.i("init", "submit_online_consult");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        param.put("question_name", name);
        param.put("question_phone", phone);
        param.put("question_status", type);
        param.put("sex", sex);
        param.put("age", age);
        param.put("psy_district", district);
        if (!TextUtils.isEmpty(mail)) {
            param.put("question_mail", mail);
        }
        param.put("question_title", title);
        param.put("question", content);
        param.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            param.put("login_phone", spu.getUser().getMobile());
            param.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        } else {
            param.put("login_phone", phone);
        }
        Factory.provideHttpService().submitOnLineConsult(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(final SuperEntity superEntity) {
                        if ("200".equals(superEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superEntity.code + "," + superEntity.msg);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(superEntity.msg);
                                }
                            });
                            return false;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Success path: tell the user, reset the code button, then wipe and
                        // pre-fill the form again.
                        TUtils.toast("提交成功，24小时内将给您回复");
                        resetTimerToBegin();
                        LogUtils.e("name:" + name + ",sex:" + sex + ",phone:" + phone + ",type:" + type + ",mail:" + mail + ",title:" + title + "content:" + content);
                        clearInputData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("网络异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
        // This log runs right after the request is subscribed, before any reply arrives.
        LogUtils.e("name:" + name + ",sex:" + sex + ",phone:" + phone + ",type:" + type + ",question:" + content);
    }

    /**
     * Clears every form value and view back to blank or the "please select" placeholder. It then
     * repeats initView's pre-fill, so for a logged-in user the profile fields come back locked,
     * and for a guest the argument phone returns. Keep this in step with initView.
     */
    private void clearInputData() {
        name = "";
        sex = "";
        age = "";
        type = "";
        district = "";
        phone = "";
        smscode = "";
        mail = "";
        title = "";
        content = "";
        hasclickedgetcode = false;
        consult_name.setText("");
        consult_selectsex.setText("请选择");
        consult_selectage.setText("请选择");
        consult_phone.setText("");
        consult_smscode.setText("");
        consult_mail.setText("");
        consult_title.setText("");
        consult_content.setText("");
        consult_selecttype.setText("请选择");
        consult_selectdistrict.setText("请选择");
        if (spu.getUser() != null) {
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(spu.getUser().getMobile())) {
                phone = spu.getUser().getMobile();
                consult_phone.setText(phone);
                consult_phone.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getSex())) {
                sex = spu.getUser().getSex();
                if ("1".equals(spu.getUser().getSex())) {
                    consult_selectsex.setText("男");
                } else if ("2".equals(spu.getUser().getSex())) {
                    consult_selectsex.setText("女");
                }
                consult_selectsex.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getNickname())) {
                name = spu.getUser().getNickname();
                consult_name.setText(name);
                consult_name.setEnabled(false);
            }
        } else {
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            phone = tempphone;
            consult_phone.setText(phone);
            consult_phone.setEnabled(false);
        }
    }

    /**
     * Copies the six text boxes into fields and then checks the required values in the order
     * shown. The first empty one shows its toast and returns false. Sex, age, type and district
     * are set only by the dialogs (sex also from the profile), so a form with none picked fails at
     * sex. Mail and smscode are copied but not required.
     */
    private boolean checkDataEmpty() {
        name = consult_name.getText().toString();
        phone = consult_phone.getText().toString();
        smscode = consult_smscode.getText().toString();
        mail = consult_mail.getText().toString();
        title = consult_title.getText().toString();
        content = consult_content.getText().toString();
        if (TextUtils.isEmpty(name)) {
            TUtils.toast("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            TUtils.toast("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(age)) {
            TUtils.toast("请选择年龄段");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            TUtils.toast("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(type)) {
            TUtils.toast("请选择客体类型");
            return false;
        }
        if (TextUtils.isEmpty(district)) {
            TUtils.toast("请选择所属区县");
            return false;
        }

        if (TextUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            TUtils.toast("咨询内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * Verifies the typed SMS code against the phone box. On code "200" it goes straight to
     * dosubmit. A null body, any other code, or a transport failure shows a toast and resets the
     * code button to its initial label. Only IOException from reading the body is caught, with a
     * toast.
     */
    private void checkAlicode() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.example/web/")).build();
        BaseHttpService baseHttpService = retrofit.create(BaseHttpService.class);
        Map<String, String> param = new HashMap<>();
        param.put("mobile", consult_phone.getText().toString());
        param.put("code", consult_smscode.getText().toString());
        param.put("device", DeviceUtils.getMyUUID(activity));
        Call<ResponseBody> checksmsCode = baseHttpService.checkSMSCode(ParamUtils.getRequestParam(param));
        checksmsCode.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    disMissDialog();
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity alismsEntity = new Gson().fromJson(json, AlismsEntity.class);
                    if ("200".equals(alismsEntity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        dosubmit();
                    } else {
                        disMissDialog();
                        TUtils.toast(alismsEntity.getMsg());
                        resetTimerToBegin();
                    }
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
}
