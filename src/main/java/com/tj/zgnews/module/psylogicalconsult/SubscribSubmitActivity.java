/*
 * Runs the booking form for a psychological consultation at one organisation and date, both passed
 * in through the launching Intent. onCreate fills in the caller's identity from the logged-in
 * user, or else from a phone number passed in the Intent. It then starts three independent
 * requests: the time-slot grid, the marquee notice, and a chain of two eligibility checks. That
 * chain first disables the submit button and decides whether it is enabled again. Selection
 * dialogs store item codes in fields that checkDataEmpty completes from the text inputs; dosubmit
 * then sends them all and finishes on success. A separate SMS-code path runs a java.util.Timer
 * whose ticks reach a main-thread Handler that counts down the send button.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.KeTiTypeDiaolog;
import com.tj.zgnews.custorm.MarqueeText;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.SuperEntity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.MiaomaoBean;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.adapter.KetiAdapter;
import com.tj.zgnews.module.psylogicalconsult.adapters.SubscribTimeAdapter;
import com.tj.zgnews.module.psylogicalconsult.model.BreakAppointMentEntity;
import com.tj.zgnews.module.psylogicalconsult.model.CheckTimeAndNumEntity;
import com.tj.zgnews.module.psylogicalconsult.model.OrgBean;
import com.tj.zgnews.module.psylogicalconsult.model.SubscribeTimeBean;
import com.tj.zgnews.module.psylogicalconsult.model.SubscribeTimeListEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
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
 * Form state is held in plain fields shared across methods: dialogs write sex, age and type,
 * checkDataEmpty writes name, phone, question and sosphone, and dosubmit reads them all, so
 * dosubmit must only run after checkDataEmpty returned true.
 */
public class SubscribSubmitActivity extends ToolBarActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.time_group)
    GridView time_group;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.top_tip)
    TextView top_tip;

    /**
     * Organisation passed in the Intent under "bean"; its id is sent as the company id by getData,
     * checkSubmitTime and dosubmit, and it is dereferenced without a null check, so the Intent
     * must carry it.
     */
    private OrgBean bean;
    /**
     * Date string from the Intent, sent under the keys "order_time", "time" and "ordertime" by the
     * different requests.
     */
    private String time;
    /**
     * Booking phone: prefilled in onCreate from the user profile or the Intent, then overwritten
     * from the phone field by checkDataEmpty before submission.
     */
    private String phone;

    private SubscribTimeAdapter adapter;
    /**
     * Code of the chosen age band (the item code, not its display name), null until the age dialog
     * is used.
     */
    private String age;
    /**
     * Sex code: either the profile value ("1" or "2" are mapped to labels) or the item code picked
     * in the sex dialog; null until one of those sets it.
     */
    private String sex;

    private String name;
    private String smscode;
    /**
     * Code of the chosen question type, sent as "question_status".
     */
    private String type;
    private String question;

    /**
     * Countdown timer for the SMS button; stays null until startTime first runs, which makes both
     * reset methods return early before any code was sent.
     */
    private Timer timer;
    /**
     * Set true after the server accepts an SMS send request, false after any failed one.
     */
    private boolean hasclickedgetcode = false;
    @BindView(R.id.consult_selectage)
    TextView consult_selectage;
    @BindView(R.id.notice_text)
    MarqueeText notice_text;
    @BindView(R.id.subs_name)
    EditText subs_name;
    @BindView(R.id.subs_sex)
    TextView subs_sex;
    @BindView(R.id.subs_phone)
    EditText subs_phone;
    @BindView(R.id.sos_phone)
    EditText sos_phone;
    @BindView(R.id.subs_type)
    TextView subs_type;
    @BindView(R.id.subs_question)
    EditText subs_question;
    @BindView(R.id.subs_question_num)
    TextView subs_question_num;


    /**
     * Reads the Intent extras and wires the grid before any request starts, because getData's
     * callback appends to list and onItemClick indexes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("预约");
        bean = (OrgBean) getIntent().getSerializableExtra("bean");
        time = getIntent().getStringExtra("time");
        tempphone = getIntent().getStringExtra("phone");
        adapter = new SubscribTimeAdapter(activity);
        time_group.setAdapter(adapter);
        // The list must exist before getData's response arrives, since the callback calls addAll
        // on it rather than assigning it.
        list = new ArrayList<>();
        time_group.setOnItemClickListener(this);

        subs_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 35 typed characters display "35/200";
                // it only reports the count and does not cut the text.
                subs_question_num.setText(s.toString().length() + "/200");
            }
        });
        // Logged-in path: each non-empty profile field is copied into its state field and shown,
        // and its view is disabled so the submitted value matches the profile.
        if (spu.getUser() != null) {
            // The SMS code row and its divider are hidden in both branches.
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(spu.getUser().getMobile())) {
                phone = spu.getUser().getMobile();
                subs_phone.setText(phone);
                subs_phone.setEnabled(false);
            }
            // A sex code other than "1" or "2" is still stored and locked, but the label keeps its
            // layout text.
            if (!TextUtils.isEmpty(spu.getUser().getSex())) {
                sex = spu.getUser().getSex();
                if ("1".equals(spu.getUser().getSex())) {
                    subs_sex.setText("男");
                } else if ("2".equals(spu.getUser().getSex())) {
                    subs_sex.setText("女");
                }
                subs_sex.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getNickname())) {
                name = spu.getUser().getNickname();
                subs_name.setText(name);
                subs_name.setEnabled(false);
            }
        } else {
            sms_ll.setVisibility(View.GONE);
            sms_line.setVisibility(View.GONE);
            phone = tempphone;
            subs_phone.setText(phone);
            subs_phone.setEnabled(false);
        }
        // The three requests run concurrently; only checkBreakAppointMent and checkSubmitTime
        // touch the submit button, and they run one after the other.
        getData();
        addNotice();
        checkBreakAppointMent();
    }

    /**
     * Second eligibility check, reached only from checkBreakAppointMent. When data is true, or
     * when data is null, the tip is hidden and submit is enabled; when data is false, the server
     * message is shown and submit stays disabled. A non-200 reply or a network error leaves the
     * button disabled as checkBreakAppointMent left it.
     */
    private void checkSubmitTime() {
        LogUtils.i("init", "checkBreak");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("siteid", "21");
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        paramMap.put("phone", phone);
        paramMap.put("status", "2");
        paramMap.put("companyid", bean.getId());
        paramMap.put("ordertime", time);
        // The user id is added only when a user is logged in; guests are identified by phone and
        // device alone.
        if (spu.getUser() != null) {
            paramMap.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().checkTimeAndNum(ParamUtils.getRequestParam(paramMap))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superentity) {
                        if ("200".equals(superentity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superentity.code + "," + superentity.msg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckTimeAndNumEntity>() {
                    @Override
                    public void call(CheckTimeAndNumEntity entity) {
                        if (entity.data != null) {
                            // data is a boxed Boolean, unboxed only after the null check above.
                            boolean b = entity.data;
                            if (b) {
                                top_tip.setVisibility(View.GONE);
                                // In this screen the btn_unlogin drawable goes with the enabled
                                // button and btn_unlogin_clickable with the disabled one.
                                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                                btn_add.setEnabled(true);
                            } else {
                                top_tip.setVisibility(View.VISIBLE);
                                top_tip.setText(entity.msg);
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
     * First eligibility gate, called from onCreate. It disables submit at once so nothing can be
     * booked before the server answers. A data value whose forbidden flag is "1" shows the server
     * message and keeps the button disabled. Any other flag, or null data, moves on to
     * checkSubmitTime, which decides the final state.
     */
    private void checkBreakAppointMent() {
        btn_add.setEnabled(false);
        LogUtils.i("init", "checkBreak");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("siteid", "21");
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        paramMap.put("phone", phone);
        paramMap.put("time", time);
        if (spu.getUser() != null) {
            paramMap.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().checkBreakAppointMent(ParamUtils.getRequestParam(paramMap))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superentity) {
                        if ("200".equals(superentity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superentity.code + "," + superentity.msg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreakAppointMentEntity>() {
                    @Override
                    public void call(BreakAppointMentEntity entity) {
                        if (entity.data != null) {
                            String isForbiddenstr = entity.data.getForbidden();
                            // Only the exact string "1" blocks; null or any other value falls
                            // through to the time and count check.
                            if ("1".equals(isForbiddenstr)) {
                                top_tip.setVisibility(View.VISIBLE);
                                top_tip.setText(entity.msg);
                                btn_add.setEnabled(false);
                                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin_clickable));
                            } else {
                                checkSubmitTime();
                            }
                        } else {
                            checkSubmitTime();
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
     * Opens the shared choice dialog in mode 3 for age bands; the picked item's code goes to age
     * and its name to the label, and the dialog closes itself on pick.
     */
    private void showAgeSelectionDialog() {
        KeTiTypeDiaolog dialog = new KeTiTypeDiaolog();
        Dialog agedialog = dialog.getdialog(activity, 3);
        dialog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View view, MiaomaoBean item) {
                age = item.getItemcode();
                consult_selectage.setText(item.getItemname());
                agedialog.dismiss();
            }
        });
        // The dialog is shown first and its window attributes are then read and widened to the
        // full display width.
        agedialog.show();
        Display d = activity.getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
        WindowManager.LayoutParams p = agedialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();    // 宽度设置为屏幕
        agedialog.getWindow().setAttributes(p);     // 设置生效
    }

    /**
     * Loads the notice for the "psysub" flag into the marquee. The filter passes every reply and
     * only logs its code; the subscriber sets the text only for code "200". Errors are logged
     * without a toast.
     */
    private void addNotice() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        paramMap.put("flag", "psysub");
        Factory.provideHttpService().getNotice(ParamUtils.getRequestParam(paramMap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NoticeEntity, Boolean>() {
                    @Override
                    public Boolean call(NoticeEntity superentity) {
                        Log.e("notice", "call: " + superentity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoticeEntity>() {
                    @Override
                    public void call(NoticeEntity entity) {
                        if ("200".equals(entity.code)) {
                            // For a "200" reply the notice content is read straight from data.
                            notice_text.setText(entity.data.getContent());
                        } else {
                            LogUtils.e(entity.code);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("notice", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Time slots backing the grid; grid positions and adapter.getSelectedPosition() index this
     * list, so its order must match what the adapter shows.
     */
    private List<SubscribeTimeBean> list;

    /**
     * Fetches the slots for the organisation and date. A non-200 reply shows the server message as
     * a toast, and the slots are left unchanged. A successful non-empty reply is appended to list
     * and pushed to the adapter. Network errors show a generic toast.
     */
    private void getData() {
        LogUtils.i("init", "getTimeList");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("siteid", "21");
        paramMap.put("order_time", time);
        paramMap.put("companyid", bean.getId());
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            paramMap.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().getPsyTimeList(ParamUtils.getRequestParam(paramMap))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superentity) {
                        if ("200".equals(superentity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superentity.code + "," + superentity.msg);
                            // The filter runs on the io thread because it comes before observeOn,
                            // so the toast is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(superentity.msg);
                                }
                            });
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeTimeListEntity>() {
                    @Override
                    public void call(SubscribeTimeListEntity superEntitys) {
                        if (superEntitys.data != null) {
                            List<SubscribeTimeBean> lists = superEntitys.data;
                            // An empty or missing slot list leaves the grid as it was, so the user
                            // then cannot pass the time check in checkDataEmpty.
                            if (lists != null && lists.size() > 0) {
                                list.addAll(lists);
                                adapter.setList(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("网络异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_subscrib_detail_activity;
    }

    /**
     * Refuses full slots: with maxnum 5 and num 5 (or num above max) it toasts that the period is
     * fully booked and keeps the previous selection; otherwise the adapter records and redraws the
     * new selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list.get(position).getMaxnum() <= list.get(position).getNum()) {
            TUtils.toast("本时段已预约满");
            return;
        }
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    @BindView(R.id.subs_sms)
    EditText subs_sms;
    @BindView(R.id.sms_send_bu)
    TextView subs_sms_send_bu;
    @BindView(R.id.sms_ll)
    LinearLayout sms_ll;
    @BindView(R.id.sms_line)
    View sms_line;

    /**
     * Routes clicks on the form's views by id; the submit case only validates and submits, and the
     * SMS case opens the picture-code dialog first.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.consult_selectage:
                showAgeSelectionDialog();
                break;
            case R.id.subs_sex:
                showSexSelectionDialog();
                break;
            case R.id.subs_type:
                showSelectionDialog();
                break;
            case R.id.btn_add:
                // Submission goes straight from validation to dosubmit; no SMS code is checked on
                // this path.
                if (checkDataEmpty()) {
                    dosubmit();
                }
                break;
            case R.id.sms_send_bu:
                // The phone field must be non-empty; the SMS request itself is sent only from the
                // picture-code dialog's next callback, with the phone text read at that moment.
                if (TextUtils.isEmpty(subs_phone.getText().toString())) {
                    TUtils.toast("请输入手机号码");
                } else {
                    PicCodeDialog dialog = new PicCodeDialog(mContext, R.style.YinsiZhengceDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            getcode(subs_phone.getText().toString());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Same dialog pattern in mode 2: the picked item's code replaces sex, so a guest's sex comes
     * only from here.
     */
    private void showSexSelectionDialog() {
        KeTiTypeDiaolog dialog = new KeTiTypeDiaolog();
        Dialog ketidialog = dialog.getdialog(activity, 2);
        dialog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View view, MiaomaoBean item) {
                sex = item.getItemcode();
                subs_sex.setText(item.getItemname());
                ketidialog.dismiss();
            }
        });
        ketidialog.show();
        Display d = activity.getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
        WindowManager.LayoutParams p = ketidialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();    // 宽度设置为屏幕
        ketidialog.getWindow().setAttributes(p);     // 设置生效
    }

    /**
     * Same dialog pattern in mode 1 for the question type; the picked code is sent as
     * "question_status".
     */
    private void showSelectionDialog() {
        KeTiTypeDiaolog dialog = new KeTiTypeDiaolog();
        Dialog ketidialog = dialog.getdialog(activity, 1);
        dialog.setlistener(new KetiAdapter.onItemClick() {
            @Override
            public void doitemclick(View view, MiaomaoBean item) {
                type = item.getItemcode();
                subs_type.setText(item.getItemname());
                ketidialog.dismiss();
            }
        });
        ketidialog.show();
        Display d = activity.getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
        WindowManager.LayoutParams p = ketidialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();    // 宽度设置为屏幕
        ketidialog.getWindow().setAttributes(p);     // 设置生效
    }

    /**
     * Copies the text inputs into fields first, since dosubmit reads the fields, then checks them
     * in a fixed order: name, sex, age, phone, emergency phone, emergency phone differs from
     * phone, type, slot chosen, question. It returns false at the first failing check after its
     * toast. Sex, age and type come from dialogs, so they stay null until picked (sex may be
     * prefilled).
     */
    private boolean checkDataEmpty() {
        name = subs_name.getText().toString();
        phone = subs_phone.getText().toString();
        smscode = subs_sms.getText().toString();
        question = subs_question.getText().toString();
        sosphone = sos_phone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            TUtils.toast("姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(sex)) {
            TUtils.toast("请选择性别");
            return false;
        } else if (TextUtils.isEmpty(age)) {
            TUtils.toast("请选择年龄段");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            TUtils.toast("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(sosphone)) {
            TUtils.toast("紧急联系人电话不能为空");
            return false;
        } else if (sosphone.equals(phone)) {
            TUtils.toast("紧急联系人号码与预约号码不能一致");
            return false;
        } else if (TextUtils.isEmpty(type)) {
            TUtils.toast("请选择客体类型");
            return false;
        } else if (adapter.getSelectedPosition() == -1) {
            TUtils.toast("请选择预约时间");
            return false;
        } else if (TextUtils.isEmpty(question)) {
            TUtils.toast("问题描述不能为空");
            return false;
        }
        return true;
    }

    /**
     * Posts the booking built from the fields checkDataEmpty filled, with the slot id taken from
     * list at the selected position. login_phone is the profile mobile when logged in and the form
     * phone otherwise. A non-200 reply toasts the server message and keeps the screen; success
     * toasts and finishes the activity.
     */
    private void dosubmit() {
        LogUtils.i("init", "getTimeList");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("siteid", "21");
        paramMap.put("name", name);
        paramMap.put("phone", phone);
        paramMap.put("question_status", type);
        paramMap.put("sex", sex);
        paramMap.put("age", age);
        paramMap.put("question_easy", question);
        paramMap.put("companyid", bean.getId());
        paramMap.put("order_time", time);
        paramMap.put("periodId", list.get(adapter.getSelectedPosition()).getId());
        paramMap.put("emergencyphone", sosphone);
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            paramMap.put("login_phone", spu.getUser().getMobile());
            paramMap.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        } else {
            paramMap.put("login_phone", phone);
        }
        Factory.provideHttpService().submitPsySubscribe(ParamUtils.getRequestParam(paramMap))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superentity) {
                        if ("200".equals(superentity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(superentity.code + "," + superentity.msg);
                            // As in getData, the filter is still on the io thread, so the message
                            // is shown through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(superentity.msg);
                                }
                            });
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity superEntitys) {
                        TUtils.toast("提交成功");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("网络异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
        // The request above is asynchronous, so this log line is written before any reply arrives.
        LogUtils.e("name:" + name + ",sex:" + sex + ",phone:" + phone + ",type:" + type + ",question:" + question);
    }

    /**
     * Stops the countdown and returns the SMS button to its enabled blue style labelled "重新发送"
     * (resend), with countdown back at 60. Called when a send fails and when the countdown passes
     * zero.
     */
    private void resetTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        subs_sms_send_bu.setBackgroundResource(R.drawable.bg_5dc0ff_6_corner);
        subs_sms_send_bu.setTextColor(Color.parseColor("#5DC0FF"));
        subs_sms_send_bu.setEnabled(true);
        subs_sms_send_bu.setText("重新发送");
        countdown = 60;
    }

    /**
     * Same reset as resetTimer but labelled "发送验证码" (send code); used when code verification
     * fails.
     */
    private void resetTimerToBegin() {
        if (timer == null) {
            return;
        }
        subs_sms_send_bu.setBackgroundResource(R.drawable.bg_5dc0ff_6_corner);
        subs_sms_send_bu.setTextColor(Color.parseColor("#5DC0FF"));
        subs_sms_send_bu.setEnabled(true);
        subs_sms_send_bu.setText("发送验证码");
        timer.cancel();
        countdown = 60;
    }

    /**
     * Seconds left in the countdown; only the reset methods set it back to 60, and startTime does
     * not.
     */
    private int countdown = 60;
    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, the main
     * thread, so timer ticks from the Timer thread update views there. Each tick shows countdown
     * and then decrements it: from 60 the labels run 60s down to 0s, and the tick after showing 0s
     * makes it -1 and resets, 61 ticks in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 819:
                    // Ticks arriving while the activity is finishing are ignored so its views are
                    // no longer changed.
                    if (!activity.isFinishing()) {
                        subs_sms_send_bu.setBackgroundResource(R.drawable.bg_333333_6_corner_with_border);
                        subs_sms_send_bu.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        subs_sms_send_bu.setText(countdown + "s后重新获取");
                        subs_sms_send_bu.setEnabled(false);
                        countdown--;
                        if (countdown < 0) {
                            resetTimer();
                        }
                    }
                    break;
            }
        }
    };
    private String sosphone;
    private String tempphone;

    /**
     * Cancels any earlier timer and starts a fresh one that fires immediately and then every 1000
     * ms. Each tick only posts message 819, which the handler matches, because TimerTask runs off
     * the main thread.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(819);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Sends an SMS code request for the given mobile through a Retrofit instance built for this
     * call. The raw body is parsed with Gson into AlismsEntity: code "200" starts the countdown,
     * any other code toasts the server message and resets the button. Read or parse errors toast a
     * generic network message.
     */
    private void getcode(String ycode) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://server.example/web/"))
                .build();
        BaseHttpService httpService = retrofit.create(BaseHttpService.class);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", ycode);
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        httpService.sendSMSCode(ParamUtils.getRequestParam(paramMap)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                // Retrofit gives a null body for non-2xx responses, so an HTTP error lands here
                // rather than in the parser.
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    // ResponseBody.string() consumes the body and may throw IOException, which the
                    // catch below handles.
                    String resultStr = response.body().string();
                    LogUtils.e(resultStr);
                    AlismsEntity entity = new Gson().fromJson(resultStr, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        hasclickedgetcode = true;
                        startTime();
                    } else {
                        hasclickedgetcode = false;
                        TUtils.toast(entity.getMsg());
                        resetTimer();
                    }
                } catch (Exception e) {
                    TUtils.toast("网络异常，请稍后重试");
                    hasclickedgetcode = false;
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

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
     * Verifies the typed SMS code for the phone in the field and, on code "200", submits the
     * booking. Every failure path dismisses the dialog and toasts. A non-200 reply, a null body or
     * a network failure also resets the button to "send code"; an IOException while reading the
     * body does not.
     */
    private void checkAlicode() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://server.example/web/"))
                .build();
        BaseHttpService httpService = retrofit.create(BaseHttpService.class);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", subs_phone.getText().toString());
        paramMap.put("code", subs_sms.getText().toString());
        paramMap.put("device", DeviceUtils.getMyUUID(activity));
        httpService.checkSMSCode(ParamUtils.getRequestParam(paramMap)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    disMissDialog();
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    return;
                }
                String resultstring = null;
                try {
                    resultstring = response.body().string();
                    LogUtils.e(resultstring);
                    AlismsEntity entity = new Gson().fromJson(resultstring, AlismsEntity.class);
                    if ("200".equals(entity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        // dosubmit relies on the fields filled by checkDataEmpty, so this path
                        // needs validation to have run first.
                        dosubmit();
                    } else {
                        disMissDialog();
                        TUtils.toast(entity.getMsg());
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
