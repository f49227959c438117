/*
 * Runs the screen for applying to join a labor union: it collects name, ID document, sex, phone,
 * political status, area, workplace and directly affiliated union, then posts a member
 * application. With the "needpwd" intent extra, it also shows SMS-code and password rows, and
 * submitting first verifies the SMS code, then sends the application with an encrypted password.
 * Area and company come from SearchLaborUnion, started for a result; onActivityResult stores
 * qjjtcode, belongunit, uncode and orgcode, which getServerList later reads. A Timer posts message
 * 333 once a second to a main-looper Handler that counts the shared field t down on the code
 * button; startTime, resetTimer and resetTimerToBegin all change timer and t. After a successful
 * application, UserStateUtils refreshes the user, and a broadcast is sent before the screen
 * finishes.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.InputCompanyDialog;
import com.tj.zgnews.custorm.MianmaoDiaolog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.laborunion.CompanyBean;
import com.tj.zgnews.model.laborunion.MiaomaoBean;
import com.tj.zgnews.model.laborunion.UidEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.adapter.MianmaoAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.AndroidBug5497Workaround;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.IDCardValidator;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;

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
import rx.schedulers.Schedulers;

/**
 * 点击申请加入工会页面
 */

public class AddLaborActivity extends ToolBarActivity {
    /**
     * Label for the chosen sex, set together with the two sex tabs and the sex field.
     */
    @BindView(R.id.et_sex)
    TextView et_sex;
    @BindView(R.id.tv_sex_left)
    TextView tvSexLeft;
    @BindView(R.id.tv_sex_right)
    TextView tvSexRight;
    /**
     * Phone input; startTime disables it while the countdown runs and both reset methods enable it
     * again.
     */
    @BindView(R.id.tv_tel)
    EditText tv_tel;
    /**
     * Workplace name, required by checkData; it is cleared when a new area is picked.
     */
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.edit_company_bu)
    TextView edit_company_bu;
    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * Shows belongunit from a company picked in search; it is blanked when the area changes or a
     * company is typed in by hand.
     */
    @BindView(R.id.tv_zhishu_union)
    TextView tv_zhishu_union;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_idtype)
    TextView tv_idtype;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.tv_miaomao)
    TextView tv_miaomao;
    @BindView(R.id.btn_add)
    Button btn_add;

    //计时器
    private Timer timer;
    /**
     * These three divider lines and the three rows below are shown only when needpwd is true.
     */
    @BindView(R.id.code_et_register_fragment_line)
    View code_line;
    @BindView(R.id.pw1_line)
    View pw1_line;
    @BindView(R.id.pw2_line)
    View pw2_line;
    @BindView(R.id.pw_et_register_fragment2)
    EditText pw_et_register_fragment2;
    @BindView(R.id.pw_et_register_fragment)
    EditText pw_et_register_fragment;
    /**
     * Works as the send-code button and as the countdown display; it is not clickable while the
     * countdown runs.
     */
    @BindView(R.id.code_tv_registre_fragment)
    TextView code_tv_registre_fragment;
    @BindView(R.id.code_et_register_fragment)
    EditText code_et_register_fragment;

    /**
     * Containers for the SMS-code and two password rows, shown or hidden in onCreate.
     */
    @BindView(R.id.code_rl)
    RelativeLayout code_rl;
    @BindView(R.id.pw1_rl)
    RelativeLayout pw1_rl;
    @BindView(R.id.pw2_rl)
    RelativeLayout pw2_rl;

    /**
     * "1" for male and "2" for female, sent as "sex"; it is set by the tabs, by the parity of the
     * ID number, or from the stored user.
     */
    private String sex;
    private String name;
    private String idcard;
    private String mobile;
    private String company;
    /**
     * Item code of the chosen political status; it starts empty, so checkData rejects submission
     * until one is picked.
     */
    private String mianmao = "";
    private String laborunion;
    private String founderid;
    private String tv_tel1;

    /**
     * Read from the intent; true selects the registration flow with SMS code and password.
     */
    private boolean needpwd = false;
    /**
     * Trimmed phone used for sending and checking the SMS code.
     */
    private String phoneNumber;
    /**
     * Assigned only after every password check on submit passes; getServerList encrypts it.
     */
    private String pw;


    /**
     * The timer is cancelled so its thread stops posting countdown messages after the screen is
     * destroyed; this is done only when needpwd is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needpwd) {
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_addlaborunion;
    }


    private IDCardValidator idCardValidator;
    /**
     * Id of the selected area, from resultCode 1000; it scopes the company search and is sent with
     * the application.
     */
    private String qjjtcode;
    private CompanyBean bean;
    /**
     * belongunit, uncode and orgcode are filled together from a picked company and cleared
     * together; getServerList sends them only when all three are non-empty.
     */
    private String belongunit;
    private String uncode;
    private String orgcode;
    private UserStateUtils userStateUtils;
    /**
     * Optional phone and ID number passed in the intent to prefill the form.
     */
    private String temp_phone;
    private String temp_idcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        // Views must be bound before any of the fields below are touched.
        ButterKnife.bind(this);
        idCardValidator = new IDCardValidator();
        needpwd = getIntent().getBooleanExtra("needpwd", false);
        temp_phone = getIntent().getStringExtra("phone");
        temp_idcard = getIntent().getStringExtra("idcard");
        userStateUtils = new UserStateUtils();
        if (!TextUtils.isEmpty(temp_phone)) {
            tv_tel.setText(temp_phone);
        }
        if (!TextUtils.isEmpty(temp_idcard)) {
            et_idcard.setText(temp_idcard);
            // The 17th digit (index 16) gives sex by parity: a 3 there gives male ("1"), a 4 gives
            // female ("2"); the check runs only on a valid 18-character number, so the substring
            // cannot run past the end.
            if (idCardValidator.is18IdCard(et_idcard.getText().toString())) {
                int n = Integer.parseInt(
                        et_idcard.getText().toString().substring(16, 17));
                if (n % 2 != 0) {
                    tvSexLeft.setSelected(true);
                    tvSexRight.setSelected(false);
                    et_sex.setText("男");
                    sex = "1";
                } else {
                    tvSexLeft.setSelected(false);
                    tvSexRight.setSelected(true);
                    et_sex.setText("女");
                    sex = "2";
                }

            }
        }
        // Registration rows are shown or hidden as a block.
        if (needpwd) {
            code_line.setVisibility(View.VISIBLE);
            pw1_line.setVisibility(View.VISIBLE);
            pw2_line.setVisibility(View.VISIBLE);
            code_rl.setVisibility(View.VISIBLE);
            pw1_rl.setVisibility(View.VISIBLE);
            pw2_rl.setVisibility(View.VISIBLE);
        } else {
            code_line.setVisibility(View.GONE);
            pw1_line.setVisibility(View.GONE);
            pw2_line.setVisibility(View.GONE);
            code_rl.setVisibility(View.GONE);
            pw1_rl.setVisibility(View.GONE);
            pw2_rl.setVisibility(View.GONE);
        }
    }


    /**
     * The password check on focus loss only shows a toast and blocks nothing; submission repeats
     * every check.
     */
    @Override
    public void initView() {
        super.setToolBarVisiable(true);
        super.initView();
        /**
         * 监听密码输入是否符合规范
         */
        pw_et_register_fragment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//获取焦点时为true，失去焦点时为false
                // Runs when the field loses focus; an accepted password has 6 to 12 characters.
                if (!hasFocus) {
                    String psw = pw_et_register_fragment.getText().toString();
                    if (TextUtils.isEmpty(psw)) {
                        TUtils.toast("密码不能为空");
                        return;
                    }
                    if (psw.length() < 6) {
                        TUtils.toast("密码太短");
                        return;
                    }
                    if (psw.length() > 12) {
                        TUtils.toast("密码太长");
                        return;
                    }

                }
            }
        });

    }

    /**
     * Fills the form from the stored user in spu; et_idcard is set before the TextWatcher below is
     * added, so sex here comes from the user record and not from the ID number.
     */
    @Override
    public void initData() {
        super.initData();
        if (spu.getUser() != null) {
            et_name.setText(spu.getUser().getUsername());
            tv_tel.setText(spu.getUser().getMobile());
            tv_idtype.setText(spu.getUser().getIdtype());
            et_idcard.setText(spu.getUser().getIdcard());
            sex = spu.getUser().getSex();
            if ("1".equals(sex)) {
                tvSexLeft.setSelected(true);
                tvSexRight.setSelected(false);
                et_sex.setText("男");
            } else if ("2".equals(sex)) {
                tvSexLeft.setSelected(false);
                tvSexRight.setSelected(true);
                et_sex.setText("女");
            }
            // For user types "2" and "3" the apply button is hidden.
            if (("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype()))) {
                btn_add.setVisibility(View.GONE);
            } else {
                btn_add.setVisibility(View.VISIBLE);
            }
        } else {
            // With no stored user the female tab is selected on screen only; the sex field is not
            // assigned in this branch.
            tvSexLeft.setSelected(false);
            tvSexRight.setSelected(true);
            et_sex.setText("女");
        }
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-derives sex on every edit by the same parity rule as onCreate, but only once
                // the text is a valid 18-character ID, so partial input is never parsed.
                if (idCardValidator.is18IdCard(et_idcard.getText().toString())) {
                    int n = Integer.parseInt(
                            et_idcard.getText().toString().substring(16, 17));
                    if (n % 2 != 0) {//为奇数，男
                        tvSexLeft.setSelected(true);
                        tvSexRight.setSelected(false);
                        et_sex.setText("男");
                        sex = "1";
                    } else {
                        tvSexLeft.setSelected(false);
                        tvSexRight.setSelected(true);
                        et_sex.setText("女");
                        sex = "2";
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_sex_left, R.id.ll_organization, R.id.ll_unionlist, R.id.tv_miaomao, R.id.tv_sex_right, R.id.btn_add, R.id.edit_company_bu, R.id.ll_idtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_idtype:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog position maps to an id-type code: 0 gives "0", 1 gives "3", 2 gives
                // "6", 3 gives "A"; picking the second entry, for example, shows "护照" and sets
                // idtype to "3".
                builder.setTitle("证件类型").setItems(idtypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tv_idtype.setText(idtypes[0]);
                                idtype = "0";
                                break;
                            case 1:
                                tv_idtype.setText(idtypes[1]);
                                idtype = "3";
                                break;
                            case 2:
                                tv_idtype.setText(idtypes[2]);
                                idtype = "6";
                                break;
                            case 3:
                                tv_idtype.setText(idtypes[3]);
                                idtype = "A";
                                break;

                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(true).show();
                break;
            // Submit takes two paths: registration verifies the SMS code before applying, and the
            // plain path applies at once.
            case R.id.btn_add:
                phoneNumber = tv_tel.getText().toString().trim();
                // Checks run in order (code present, password present, confirmation present, both
                // equal, length 6 to 12), and the first failure returns with a toast.
                if (needpwd) {//需要注册
                    String sms = code_et_register_fragment.getText().toString().trim();
                    if (sms == null || "".equals(sms)) {
                        TUtils.toast("验证码不能为空!");
                        return;
                    }
                    String psw = pw_et_register_fragment.getText().toString();
                    String psw2 = pw_et_register_fragment2.getText().toString();
                    if (psw == null || "".equals(psw)) {
                        TUtils.toast("密码不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(psw2)) {
                        TUtils.toast("请确认密码");
                        return;
                    }
                    if (!psw.equals(psw2)) {
                        TUtils.toast("请确保两次输入的密码一样");
                        return;
                    }
                    if (psw.length() < 6) {
                        TUtils.toast("密码太短");
                        return;
                    }
                    if (psw.length() > 12) {
                        TUtils.toast("密码太长");
                        return;
                    }
                    pw = psw;
                    LogUtils.e("phone->" + phoneNumber + "--sms-->" + sms);
                    // The form is checked before the code is verified, so an incomplete form does
                    // not use up a code; checkALicode runs checkData again before getServerList.
                    if (checkData()) {
                        showDialog();
                        checkALicode(phoneNumber, sms);
                    }

                    Log.e("AddLaborActivity", "call: " + phoneNumber);
                } else {
                    // Without registration, a valid form is submitted directly.
                    if (checkData()) {
                        getServerList();
                    }

                    break;

                }
                break;
            // Manual company entry needs name, then address, then phone; only when all three are
            // present does it store address and phone, clear the directly affiliated union values
            // so they are not sent, and close the dialog.
            case R.id.edit_company_bu:
                inputCompanyDialog = InputCompanyDialog.createDialog(activity, false, new InputCompanyDialog.CompanyListener() {
                    @Override
                    public void doselect(String bu_name, String bu_address, String bu_phone) {
                        if (!TextUtils.isEmpty(bu_name)) {
                            tv_company.setText(bu_name);
                            if (!TextUtils.isEmpty(bu_address)) {
                                company_add = bu_address;
                                if (!TextUtils.isEmpty(bu_phone)) {
                                    company_tel = bu_phone;
                                    tv_zhishu_union.setText("");
                                    belongunit = "";
                                    uncode = "";
                                    orgcode = "";
                                    inputCompanyDialog.dismiss();
                                } else {
                                    TUtils.toast("请输入单位电话");
                                }
                            } else {
                                TUtils.toast("请输入单位地址");
                            }
                        } else {
                            // An empty name also clears any company shown earlier.
                            TUtils.toast("请输入单位名称");
                            tv_company.setText("");
                        }
                    }
                });
                inputCompanyDialog.show();
                break;
            case R.id.tv_sex_left:
                tvSexLeft.setSelected(true);
                tvSexRight.setSelected(false);
                sex = "1";
                et_sex.setText("男");
                break;
            case R.id.tv_sex_right:
                tvSexLeft.setSelected(false);
                tvSexRight.setSelected(true);
                sex = "2";
                et_sex.setText("女");
                break;
            // The area must be chosen first because its qjjtcode scopes the company search; the
            // result is handled by resultCode 1001.
            case R.id.ll_organization:
                String arse = tv_area.getText().toString();
                if (StringUtils.isEmpty(arse)) {
                    TUtils.toast("请先选择所属工会");
                    return;
                }
                Intent intent = new Intent(activity, SearchLaborUnion.class);
                intent.putExtra("from", "company");
                intent.putExtra("qjjtcode", qjjtcode);
                startActivityForResult(intent, 101);
                break;
            // Area search; onActivityResult tells the two searches apart by resultCode (1000
            // here), not by request code.
            case R.id.ll_unionlist:
                Intent intent2 = new Intent(activity, SearchLaborUnion.class);
                intent2.putExtra("from", "union");
                startActivityForResult(intent2, 100);
                break;
            case R.id.tv_miaomao:
                showMianmaoDialog();
                break;

        }
    }

    /**
     * Shows the political-status picker; a tap stores the item code in mianmao and the name on
     * screen, and the window width is set to the screen width after show().
     */
    private void showMianmaoDialog() {
        MianmaoDiaolog diaolog = new MianmaoDiaolog();
        final Dialog mianmaodialog = diaolog.getdialog(activity);
        diaolog.setlistener(new MianmaoAdapter.onItemClick() {
            @Override
            public void doitemclick(View view, MiaomaoBean bean) {
                mianmao = bean.getItemcode();
                tv_miaomao.setText(bean.getItemname());
                mianmaodialog.dismiss();
            }
        });
        mianmaodialog.show();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = mianmaodialog.getWindow()
                .getAttributes();
        attributes.width = defaultDisplay.getWidth();
        mianmaodialog.getWindow().setAttributes(attributes);
    }

    private InputCompanyDialog inputCompanyDialog;

    /**
     * Copies the form into name, idcard, mobile and company, which getServerList reads, so it must
     * run before every submission; it returns false with a toast at the first missing or invalid
     * value.
     */
    private boolean checkData() {
        name = et_name.getText().toString();
        idcard = et_idcard.getText().toString();
        mobile = tv_tel.getText().toString();
        company = tv_company.getText().toString();
        if (StringUtils.isEmpty(name)) {
            TUtils.toast("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(idcard)) {
            TUtils.toast("请输入身份证号");
            return false;
        }
        if (!idCardValidator.is18IdCard(idcard)) {
            TUtils.toast("请输入正确的身份证号");
            return false;
        }
        if (TextUtils.isEmpty(mianmao)) {
            TUtils.toast("请选择政治面貌");
            return false;
        }
        if (StringUtils.isEmpty(company)) {
            TUtils.toast("请选择工作单位");
            return false;
        }
        return true;
    }

    /**
     * Code set by the id-type dialog; it defaults to "0".
     */
    private String idtype = "0";

    /**
     * Builds the application map: mobile, idcard and, in registration, password are encrypted with
     * AESUtil, and the other values go as plain text; the request runs on the io scheduler and the
     * result is handled on the main thread.
     */
    public void getServerList() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("AES_KEY_16_BYTES", mobile));
        map.put("name", name);
        map.put("idtype", "0");
        map.put("idcard", AESUtil.encrypt("AES_KEY_16_BYTES", idcard));
        map.put("qjjtcode", qjjtcode);
        map.put("political_status", mianmao);//政治面貌
        map.put("unit_address", company_add);//单位地址
        map.put("unit_telephone", company_tel);//单位电话
        // The directly affiliated union fields are added only as a complete set of three.
        if (!TextUtils.isEmpty(belongunit) && !TextUtils.isEmpty(uncode) && !TextUtils.isEmpty(orgcode)) {
            map.put("belongunit", belongunit);//直属工会
            //直属工会编码
            map.put("uncode", uncode);
            map.put("orgcode", orgcode);
        }
        map.put("workunit", company);//工作单位
        map.put("sex", sex);
        if (needpwd) {
            map.put("password", AESUtil.encrypt("AES_KEY_16_BYTES", pw));
        }
        Factory.provideHttpService()
                .memberApply(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UidEntity>() {
                    @Override
                    public void call(UidEntity bean) {
                        disMissDialog();
                        // Any code other than "200" shows the server message and leaves the screen
                        // open.
                        if ("200".equals(bean.code)) {
                            TUtils.toast(bean.msg);
                            // The listener is set before updateUser is called, so it is in place
                            // when the refreshed user info arrives; it then broadcasts
                            // "com.hzpd.cms.user" and finishes.
                            userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                                @Override
                                public void onreceived() {

                                    Intent intent = new Intent();
                                    intent.setAction("com.hzpd.cms.user");
                                    activity.sendBroadcast(intent);
                                    finish();

                                }
                            });
                            userStateUtils.updateUser(bean.data.getUid());

                        } else {
                            TUtils.toast(bean.msg, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A network or parsing error dismisses the progress dialog and asks the
                        // user to retry.
                        disMissDialog();
                        TUtils.toast("请求失败，请重试");
                        LogUtils.i("异常-->" + e.toString());
                    }
                });
    }

    /**
     * Filled only by the manual company dialog; when a company is picked from search these stay
     * empty strings in the request.
     */
    private String company_add = "";
    private String company_tel = "";
    /**
     * Order must match the indices in the id-type switch.
     */
    private String idtypes[] = {"身份证", "护照", "通行证", "临时身份证"};

    /**
     * resultCode 1000 is an area pick, which clears company and union because they belong to the
     * old area; 1001 is a company pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1000) {//是选择地区返回的
            bean = (CompanyBean) data.getSerializableExtra("bean");
            tv_area.setText(bean.getName());
            qjjtcode = bean.getId();
            tv_zhishu_union.setText("");
            tv_company.setText("");
            belongunit = "";
            uncode = "";
            orgcode = "";
        } else if (resultCode == 1001) {//选择公司返回的
            // A company pick gives the union name from getUnname, uncode from getUncode, and
            // orgcode from the company id.
            CompanyBean company = (CompanyBean) data.getSerializableExtra("bean");
            bean = company;
            belongunit = company.getUnname();
            tv_company.setText(bean.getName());
            tv_zhishu_union.setText(belongunit);
            uncode = bean.getUncode();
            orgcode = bean.getId();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    //点击获取验证码
    public void getCode(View view) {
        // An empty phone only shows a toast, and any length other than 11 returns silently;
        // otherwise a picture-code dialog is shown, and confirming it disables the button,
        // requests an SMS and starts the countdown.
        phoneNumber = tv_tel.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
//        发送验证码
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (11 != phoneNumber.length()) {
                return;
            }
            PicCodeDialog picCodeDialog = new PicCodeDialog(activity, R.style.YinsiZhengceDialog);
            picCodeDialog.setCanceledOnTouchOutside(false);
            picCodeDialog.show();
            picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                @Override
                public void onNextClick() {
                    code_tv_registre_fragment.setClickable(false);
                    getcode(phoneNumber);
                    startTime();
                }
            });
        }
    }

    /**
     * 验证短信验证码是否正确
     *
     * @param phone
     * @param code
     */
    private void checkALicode(String phone, String code) {
        // Builds its own Retrofit without a converter, so the body arrives raw and is parsed with
        // Gson; on Android the enqueue callbacks run on the main thread, which lets them touch
        // views.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://api.example/web/"))
                .build();
        BaseHttpService httpService = retrofit.create(BaseHttpService.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("device", DeviceUtils.getMyUUID(activity));
        httpService.checkSMSCode(ParamUtils.getRequestParam(params)).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                // A null body (for example from a non-2xx response) counts as a failed check.
                if (null == response.body()) {
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity alismsEntity = new Gson().fromJson(json, AlismsEntity.class);
                    // On "200" the form is checked again and the application is sent, which keeps
                    // the password from the submit step.
                    if ("200".equals(alismsEntity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        LogUtils.i("验证成功");
                        //验证成功之后开始注册请求
                        if (checkData()) {
                            getServerList();
                        }
                    } else {
                        TUtils.toast(alismsEntity.getMsg());
                    }
                    // The countdown is reset and the code field cleared on success and on
                    // rejection alike, so another try needs a new code.
                    resetTimerToBegin();
                } catch (IOException e) {
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

            // Transport failure: the progress dialog from submit is closed and the countdown is
            // reset.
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
     * 发送验证码
     *
     * @param phone
     */
    private void getcode(String phone) {
        // Requests an SMS for the phone and sends the device UUID from DeviceUtils with it; the
        // raw body is parsed the same way as in checkALicode.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url("https://api.example/web/"))
                .build();
        BaseHttpService httpService = retrofit.create(BaseHttpService.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("device", DeviceUtils.getMyUUID(activity));
        httpService.sendSMSCode(ParamUtils.getRequestParam(params)).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body only shows a toast; the countdown already started by the dialog
                // keeps running.
                if (null == response.body()) {
                    TUtils.toast("网络异常，请稍后重试");
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    AlismsEntity alismsEntity = new Gson().fromJson(json, AlismsEntity.class);
                    if ("200".equals(alismsEntity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        // startTime already ran when the picture dialog was confirmed; this call
                        // replaces the timer, and because t is not reset the countdown carries on
                        // from its current value.
                        startTime();//开始记时
                    } else {
                        TUtils.toast(alismsEntity.getMsg());
                        // On rejection the button reads "重新获取" and the phone field is enabled
                        // again.
                        resetTimer();//重置
                    }
                } catch (Exception e) {
                    TUtils.toast("网络异常，请稍后重试");
                    LogUtils.e("error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TUtils.toast("验证码发送失败，请重试");
                resetTimer();//重置
                t.printStackTrace();
            }
        });
    }


    //    开启计时器
    private void startTime() {
        // The phone field is locked so the number that receives the code is the one later checked;
        // any earlier timer is cancelled first.
        tv_tel.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so it only posts message 333 and the handler
                // changes the views.
                handler.sendEmptyMessage(333);
            }
        };
        //延迟0ms
        timer.schedule(timerTask, 0, 1000);
    }

    //重置计时器
    private void resetTimer() {
        // Does nothing if no timer was ever started; otherwise it stops ticking, re-enables input,
        // clears the code and sets t back to 60.
        if (timer == null) {
            return;
        }
        timer.cancel();
        code_tv_registre_fragment.setText("重新获取");
        tv_tel.setEnabled(true);
        code_et_register_fragment.setEnabled(true);
        code_tv_registre_fragment.setClickable(true);
        code_et_register_fragment.setText("");
        t = 60;
    }

    /**
     * Same as resetTimer except the button text returns to "获取验证码".
     */
    private void resetTimerToBegin() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        code_tv_registre_fragment.setText("获取验证码");
        tv_tel.setEnabled(true);
        code_et_register_fragment.setEnabled(true);
        code_tv_registre_fragment.setClickable(true);
        code_et_register_fragment.setText("");
        t = 60;
    }


    /**
     * Seconds left, shown then decremented on each tick: the first tick shows "60秒" and leaves 59,
     * and the tick that shows "0秒" drops t to -1 and calls resetTimer, so 61 ticks run about 60
     * seconds.
     */
    int t = 60;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick also closes the progress dialog.
            if (333 == msg.what) {
                try {
                    code_tv_registre_fragment.setText(t + "秒");
                    t--;
                    if (t < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


}
