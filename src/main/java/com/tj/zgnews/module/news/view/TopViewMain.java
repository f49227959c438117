/*
 * Builds the home screen's grid of service shortcuts and handles each tap, from opening fixed news
 * channels to gated member services and an SMS-verified union join flow. The constructor inflates
 * the layout and wires an adapter click listener whose switch dispatches on the tapped item's
 * display name, so the labels double as routing keys. When no user is stored, the join and
 * consultation entries open an InputInfoDialog whose listener sends an SMS code and verifies it.
 * In the join flow, verification then chains membership and registration lookups that end in
 * login, a join application or a password dialog leading to registration. A Timer posting to a
 * Handler drives a shared 60-second resend countdown shown in the current InputInfoDialog, and
 * fields such as phoneNumber and idcard_num carry input from one asynchronous step to the next.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.custorm.CustomProgressInDexDialog;
import com.tj.zgnews.custorm.InputInfoDialog;
import com.tj.zgnews.custorm.InputPasswordDialog;
import com.tj.zgnews.model.AlismsEntity;
import com.tj.zgnews.model.laborunion.RegisteStatusEntity;
import com.tj.zgnews.model.nanning.FuWuBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.usercenter.IsHuiyuanEntity;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.dialog.PicCodeDialog;
import com.tj.zgnews.module.laborunion.activity.AddLaborActivity;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityELM;
import com.tj.zgnews.module.news.adapter.BianminRecycleAdapter;
import com.tj.zgnews.module.newspager.MyGridLayoutManager;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主内容页面
 */

public class TopViewMain {

    /**
     * Minimum gap in milliseconds between two accepted taps on the grid, checked at the start of
     * the click handler.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private Activity mActivity;
    private View rootView;
    private BianminRecycleAdapter recycleAdapter;
    private RecyclerView rv_service;
    private SPUtil spu;
    private Timer timer;
    private InputInfoDialog inputInfoDialog;
    private String phoneNumber;
    private String idcard_num;
    private InputPasswordDialog inputPasswordDialog;
    private CustomProgressInDexDialog dialog;
    /**
     * Collapsed grid labels, paired by index with img; with four columns these eight items make
     * two rows. Each label must match a case in the click switch exactly, because the switch
     * dispatches on this text.
     */
    private String[] title = new String[]{"学新思想", "热点推荐", "天津新闻", "工会要闻", "职工入会", "心理咨询", "惠享超市", "更多"};

    /**
     * Expanded grid labels, paired by index with img2; twelve items fill three rows of four. The
     * last label is the entry that swaps the collapsed list back in.
     */
    private String[] title2 = new String[]{"学新思想", "热点推荐", "天津新闻", "工会要闻", "职工入会", "心理咨询", "惠享超市", "免费观影", "文演抢票", "优惠送餐", "免费打球", "点击收起"};

    /**
     * Runs after every field initializer, so the label and icon arrays, the countdown value and
     * the Handler already exist when initView uses them. spu is assigned after initView, which
     * works because the click listener reads it only at tap time, not during setup.
     */
    public TopViewMain(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
        spu = SPUtil.getInstance();
        userStateUtils = new UserStateUtils();
    }

    /**
     * Wraps the constructor; each call inflates a new root view with its own listeners, dialogs
     * and timer state.
     */
    public static TopViewMain instance(Activity context) {
        TopViewMain topView = new TopViewMain(context);
        return topView;
    }

    /**
     * Returns the view inflated in initView; it has no parent yet, so the caller must add it to a
     * container.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Icons for the collapsed grid; must have at least as many entries as title, since initView
     * reads both with the same index and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private int[] img = new int[]{R.drawable.home_xjps, R.drawable.home_rdtj, R.drawable.home_tjyw, R.drawable.home_ghyw, R.drawable.home_ruhui, R.drawable.bg_online_consult_blue, R.drawable.home_chaoshi, R.drawable.home_more};
    /**
     * Icons for the expanded grid, read in step with title2 under the same length rule.
     */
    private int[] img2 = new int[]{R.drawable.home_xjps, R.drawable.home_rdtj, R.drawable.home_tjyw, R.drawable.home_ghyw, R.drawable.home_ruhui, R.drawable.bg_online_consult_blue, R.drawable.home_chaoshi, R.drawable.home_guanying, R.drawable.home_qiangpiao, R.drawable.home_songcan, R.drawable.home_daqiu, R.drawable.home_more};

    /**
     * Time of the last accepted tap in milliseconds; starting at zero lets the first tap through,
     * because the current time is far more than 500 ms past it.
     */
    private long lastClickTime = 0;
    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Activity context) {
        // Creates the dialog listeners before the click handler exists, so no tap can hand a null
        // listener to InputInfoDialog.
        initDialogEvent();
        // Both item lists are built once and kept by the listener, so expanding and collapsing
        // only swaps which list the adapter holds.
        List<FuWuBean> list = new ArrayList<>();
        List<FuWuBean> list2 = new ArrayList<>();
        // One FuWuBean per label, taking the icon at the same index.
        for (int i = 0; i < title.length; i++) {
            FuWuBean fuWuBean = new FuWuBean();
            fuWuBean.setName(title[i]);
            fuWuBean.setIcon(img[i]);
            list.add(fuWuBean);
        }
        for (int i = 0; i < title2.length; i++) {
            FuWuBean fuWuBean2 = new FuWuBean();
            fuWuBean2.setName(title2[i]);
            fuWuBean2.setIcon(img2[i]);
            list2.add(fuWuBean2);
        }

        // Inflated with a null parent, so the layout's root layout parameters apply only once a
        // caller adds the view to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_main, null);

        rv_service = (RecyclerView) rootView.findViewById(R.id.rv_service);
        // Four columns with scrolling switched off through MyGridLayoutManager's setter; eight
        // items lay out as two rows and twelve as three.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(context, 4);
        myGridLayoutManager.setScrollEnabled(false);
        rv_service.setLayoutManager(myGridLayoutManager);
        // The adapter starts with the collapsed list; the "更多" and "点击收起" cases replace its data
        // with list2 or list.
        recycleAdapter = new BianminRecycleAdapter(list);
        rv_service.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Debounce: a tap less than 500 ms after the last accepted one is dropped without
                // moving lastClickTime. For example, after a tap accepted at 10000 ms, a tap at
                // 10300 is ignored (300 < 500) and one at 10600 is accepted (600 ≥ 500).
                if (System.currentTimeMillis() - lastClickTime< FAST_CLICK_DELAY_TIME){
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                FuWuBean item = (FuWuBean) adapter.getItem(position);
                switch (item.getName()) {
                    case "学新思想":
                        NewsChannelBean newsChannel = new NewsChannelBean();
                        // Each news entry builds a NewsChannelBean with a fixed channel tid and
                        // its label as name, then opens the shared list screen through PageCtrl.
                        newsChannel.setTid("1002");
                        newsChannel.setCnname("学新思想");
                        PageCtrl.start2NewsListActivity(context, newsChannel);
                        break;
                    case "工会要闻":
                        NewsChannelBean newsChannel2 = new NewsChannelBean();
                        newsChannel2.setTid("821");
                        newsChannel2.setCnname("工会要闻");
                        PageCtrl.start2NewsListActivity(context, newsChannel2);
                        break;
                    case "天津新闻":
                        NewsChannelBean newsChannel3 = new NewsChannelBean();
                        newsChannel3.setTid("1004");
                        newsChannel3.setCnname("天津新闻");
                        PageCtrl.start2NewsListActivity(context, newsChannel3);
                        break;
                    case "热点推荐":
                        NewsChannelBean newsChannel4 = new NewsChannelBean();
                        newsChannel4.setTid("1016");
                        newsChannel4.setCnname("热点推荐");
                        PageCtrl.start2NewsListActivity(context, newsChannel4);
                        break;
                    case "职工入会":
                        // With no stored user the join flow starts with phone, SMS code and ID
                        // card entry handled by checklistener; a stored user is routed by usertype
                        // instead.
                        if (spu.getUser() == null) {
                            inputInfoDialog = InputInfoDialog.createDialog(mActivity, false, checklistener);
                            inputInfoDialog.show();
                        } else {
                            // Usertype "2" and "3" stop here with a message that no join
                            // application is needed.
                            if ("2".equals(spu.getUser().getUsertype())) {
                                TUtils.toast("您已是工会会员，无需提交入会申请");
                                return;
                            }
                            if ("3".equals(spu.getUser().getUsertype())) {
                                TUtils.toast("您已是工会干部，无需提交入会申请");
                                return;
                            }
                            // Usertype "1" with an application status other than "已拒绝" gets a
                            // pending-review message. Only a rejected applicant, or a user of any
                            // other usertype, reaches the application screen.
                            if ("1".equals(spu.getUser().getUsertype())) {
                                if (!"已拒绝".equals(spu.getUser().getMemberApply())) {
                                    TUtils.toast("您的入会申请正在审核，请耐心等待审核结果");
                                    return;
                                } else {
                                    PageCtrl.start2AddLaborApplicationActivity(mActivity, false);
                                }
                            } else {
                                PageCtrl.start2AddLaborApplicationActivity(mActivity, false);
                            }
                        }
                        break;
                    case "在线学习":
                        PageCtrl.start2EducationHtmlActivity(mActivity, "jiaoyu");
                        break;

                    case "惠享超市":
                        // The shop, ticket, ball, meal and movie entries share one gate: with no
                        // stored user the user is sent to login, and with a stored user the entry
                        // opens only when getShowHGTips returns true.
                        if (SPUtil.getInstance().getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if (SPUtil.getInstance().getShowHGTips(mActivity))
                            PageCtrl.start2YouzanShangcheng(mActivity);
                        break;
                    case "免费打球":
                        if (SPUtil.getInstance().getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        // The ball and ticket entries open the same URL from SPUtil through
                        // start2SportHtmlActivity and differ only in the last argument.
                        if (SPUtil.getInstance().getShowHGTips(mActivity))
                            PageCtrl.start2SportHtmlActivity(mActivity, spu.getFangZhengUrl(), "5");
                        break;

                    case "文演抢票":
                        if (SPUtil.getInstance().getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if (SPUtil.getInstance().getShowHGTips(mActivity))
                            PageCtrl.start2SportHtmlActivity(mActivity, spu.getFangZhengUrl(), "3");
                        break;

                    case "优惠送餐":
                        if (SPUtil.getInstance().getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if (SPUtil.getInstance().getShowHGTips(mActivity)) {
                            // The meal entry starts SportHtmlActivityELM directly with a bare
                            // Intent instead of going through PageCtrl.
                            Intent intent = new Intent(mActivity, SportHtmlActivityELM.class);
                            mActivity.startActivity(intent);
                        }
                        break;

                    case "免费观影":
                        if (SPUtil.getInstance().getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if (SPUtil.getInstance().getShowHGTips(mActivity))
                            PageCtrl.start2FreeWatchMoviesActivity(mActivity);
                        break;

                    case "更多":
                        // Swaps in the twelve-item list; setNewData replaces the adapter's data
                        // and refreshes the grid, which grows to three rows.
                        recycleAdapter.setNewData(list2);
                        break;

                    case "点击收起":
                        // Restores the same eight-item list object built in initView.
                        recycleAdapter.setNewData(list);
                        break;

                    case "职工转会":
                        if (spu.getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if ("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype())) {
                            PageCtrl.start2ChangeLaborActivity(mActivity);
                        } else {
                            TUtils.toast("您不是工会会员，不能进行此操作");
                        }
                        break;

                    case "法律咨询":
                        if (spu.getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }
                        if ("2".equals(spu.getUser().getUsertype()) || "3".equals(spu.getUser().getUsertype())) {
                            StatUtils.reportServiceClicked("2");
                            PageCtrl.start2LegalConsultActivity(mActivity);
                        } else {
                            TUtils.toast("您不是工会会员，不能进行此操作");
                        }
                        break;
                    case "心理咨询":
                        // Logged-in users open consultation with a null phone. Others must first
                        // verify a phone by SMS through checklistener_psy, which passes the
                        // verified number to the same screen.
                        if (spu.getUser() != null) {
                            PageCtrl.start2PsyOnlineConsultActivity(mActivity, null);
                        } else {
                            // Uses the four-argument createDialog, unlike the join flow; the
                            // consultation listener's docheck never reads the ID card argument.
                            inputInfoDialog = InputInfoDialog.createDialog(mActivity, false, checklistener_psy, false);
                            inputInfoDialog.show();
                        }
                        break;
                    case "在线红娘":
                        if (spu.getUser() == null) {
                            TUtils.toast("请先登录");
                            PageCtrl.start2LoginActivity(mActivity);
                            return;
                        }

                        if (!"2".equals(spu.getUser().getUsertype()) && !"3".equals(spu.getUser().getUsertype())) {
                            showRuhuiDialog();
                        } else {
                            String path = String.format("https://app.union.example/web/m.php?s=/Matchmaker/index/uid/%s/_token/%s/tjcodeupdatetime/20221018",
                                    spu.getUser().getUid(),
                                    ParamUtils.getURLToken()
                            );
                            PageCtrl.start2NeedUidWebviewActivity(mActivity, path, "在线红娘");
                        }
                        break;

                    default:
                        TUtils.toast("正在开发");
                        break;
                }
            }
        });
    }

    private UserStateUtils userStateUtils;
    //心理咨询 输入手机号监听
    private InputInfoDialog.Checklistener checklistener_psy;

    /**
     * Verifies the SMS code for the consultation flow. On success the input dialog closes and the
     * consultation screen opens with the verified phone. Every outcome hides the progress dialog
     * and resets the countdown to its initial label, so the user can request a fresh code.
     */
    private void checkALicodePSY(final String phoneNumber, String code) {
        // A fresh Retrofit with no converter factory, so the call is typed as ResponseBody and
        // parsed by hand with Gson; BackendSetting.url supplies the base URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.union.example/web/")).build();
        BaseHttpService service = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", code);
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        // The raw fields go through ParamUtils.getRequestParam, and its result is the map actually
        // sent.
        Map<String, String> param = ParamUtils.getRequestParam(map);
        Call<ResponseBody> call = service.checkSMSCode(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers these callbacks on the Android main thread by default, so the
                // dialog and toast calls here run directly.
                disMissDialog();
                // Retrofit leaves body() null for non-2xx responses, which is handled as a failed
                // check.
                if (response.body() == null) {
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so the body is read exactly
                    // once here.
                    String json = response.body().string();
                    LogUtils.e(json);
                    Gson gson = new Gson();
                    AlismsEntity alismsEntity = gson.fromJson(json, AlismsEntity.class);
                    // Success requires the code field to equal the string "200"; any other code
                    // shows the server's msg and leaves the input dialog open for another try.
                    if ("200".equals(alismsEntity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        inputInfoDialog.dismiss();
                        //跳转到页面
                        PageCtrl.start2PsyOnlineConsultActivity(mActivity, phoneNumber);
                    } else {
                        TUtils.toast(alismsEntity.getMsg());
                    }
                    // Runs after both success and server rejection, so the resend button returns
                    // to its initial label either way.
                    resetTimerToBegin();
                } catch (IOException e) {
                    TUtils.toast("验证码验证失败");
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
            }
        });
    }

    /**
     * Builds the three listeners the dialogs call back into; they share phoneNumber, idcard_num,
     * the single progress dialog and the countdown timer.
     */
    private void initDialogEvent() {
        checklistener_psy = new InputInfoDialog.Checklistener() {
            @Override
            public void dogetcode(final String phonenum) {
                LogUtils.e("getcode phone:" + phonenum);
                if (TextUtils.isEmpty(phonenum))
                    TUtils.toast("请输入手机号");
                // Only an 11-character number proceeds; an empty one shows a prompt, and a
                // non-empty number of any other length does nothing.
                if (!TextUtils.isEmpty(phonenum) && 11 == phonenum.length()) {
                    // A picture-code dialog has to be submitted before the SMS request goes out;
                    // its submit callback shows progress, requests the code and starts the
                    // countdown.
                    PicCodeDialog picCodeDialog = new PicCodeDialog(mActivity, R.style.YinsiZhengceDialog);
                    picCodeDialog.setCanceledOnTouchOutside(false);
                    picCodeDialog.show();
                    picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            showDialog();
                            getcodePSY(phonenum);
                            startTime();
                        }
                    });
                }
            }

            @Override
            public void docheck(String phone, String code, String idcard) {
                LogUtils.e("phone:" + phone);
                // Stores the number in the field before checking the code; the consultation flow
                // then passes it to checkALicodePSY explicitly.
                phoneNumber = phone;
                if (code != null && !"".equals(code)) {
                    LogUtils.e("phone->" + phoneNumber);
                    showDialog();
                    checkALicodePSY(phoneNumber, code);
                } else {
                    TUtils.toast("验证码不能为空!");
                }
            }
        };

        checklistener = new InputInfoDialog.Checklistener() {
            // In this listener the parameter shadows the phoneNumber field, so requesting a code
            // does not store the number; only docheck copies it into the field.
            @Override
            public void dogetcode(final String phoneNumber) {
                if (TextUtils.isEmpty(phoneNumber))
                    TUtils.toast("请输入手机号");
                if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
                    PicCodeDialog picCodeDialog = new PicCodeDialog(mActivity, R.style.YinsiZhengceDialog);
                    picCodeDialog.setCanceledOnTouchOutside(false);
                    picCodeDialog.show();
                    picCodeDialog.setOnClickSubmitListener(new PicCodeDialog.OnClickKnowListener() {
                        @Override
                        public void onNextClick() {
                            showDialog();
                            getcode(phoneNumber);
                            startTime();
                        }
                    });
                }
            }

            @Override
            public void docheck(String phone, String code, String idcard) {
                // Both values are stored before validation, so even a failed attempt replaces the
                // previous input; checkUserIsHuiyuan, checkPhoneRegisted and doregiste later read
                // these fields rather than arguments.
                phoneNumber = phone;
                idcard_num = idcard;
                // An empty code is reported first, then an empty ID card, and the code is verified
                // on the server only when both are present.
                if (code != null && !"".equals(code)) {

                if (TextUtils.isEmpty(idcard)){
                    TUtils.toast("身份证号不能为空！");
                    return;
                }
                    LogUtils.e("phone->" + phoneNumber);
                    showDialog();
                    checkALicode(phoneNumber, code);
                } else {
                    TUtils.toast("验证码不能为空!");
                }
            }
        };

        // Validates the password dialog before registering: a non-empty first entry of 6 to 12
        // characters inclusive, a non-empty second entry equal to it, and a non-empty ID card. For
        // example, a 5-character password is rejected as too short, a 13-character one as too
        // long, and two matching 8-character entries with an ID card go on to doregiste.
        checkPwdlistener = new InputPasswordDialog.CheckPwdlistener() {
            @Override
            public void docheck(String phone, String idcard, String password, String password2) {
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
                } else {
                    if (TextUtils.isEmpty(idcard)) {
                        TUtils.toast("请输入身份证号");
                        return;
                    } else {
                        doregiste(password, idcard);
                    }
                }
            }
        };
    }

    /**
     * Join-flow listener handed to InputInfoDialog; set in initDialogEvent.
     */
    private InputInfoDialog.Checklistener checklistener;
    /**
     * Password listener handed to InputPasswordDialog by showRegistDialog.
     */
    private InputPasswordDialog.CheckPwdlistener checkPwdlistener;

    /**
     * Registers an account for phoneNumber, the field set by the join dialog's docheck, using the
     * given password and ID card. Mobile, password and ID card are AES-encrypted with AESUtil
     * under a fixed key, while the device id is sent as is.
     */
    private void doregiste(String password, String idcard) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        map.put("password", AESUtil.encrypt("YOUR_AES_KEY_16B", password));
        String uuid = DeviceUtils.getMyUUID(mActivity);
        map.put("device", uuid);
        // The ID card field is left out of the request when empty.
        if (!TextUtils.isEmpty(idcard)) {
            map.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_16B", idcard));
        }

        Observable<UserEntity> observable = Factory.provideHttpService().register2(ParamUtils.getRequestParam(map));
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toast and dialog calls must run; onBackpressureBuffer holds emissions the subscriber
        // has not yet taken.
        observable.onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEntity>() {
            @Override
            public void call(UserEntity entity) {
                // On "200" the returned user is stored, a broadcast with a fixed action tells
                // receivers the user changed, and the password dialog closes. Other codes only
                // toast the server message and keep the dialog open.
                if ("200".equals(entity.code)) {
                    spu.setUser(entity.getUserBean());
                    Intent intent = new Intent();
                    intent.setAction("com.hzpd.cms.user");
                    mActivity.sendBroadcast(intent);
                    TUtils.toast("注册成功");
                    inputPasswordDialog.dismiss();
                } else {
                    TUtils.toast(entity.msg, true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only logged; the user sees no message and the password dialog stays
                // open.
                Log.e("MianfeiGuanyingFragment", "call: "+throwable.getMessage());
            }
        });
    }


    /**
     * Requests an SMS code for the join flow. A "200" reply toasts success and restarts the
     * countdown; a null body, a non-200 code or any exception while parsing resets the countdown
     * under the "重新获取" label so the user can ask again.
     */
    private void getcode(String phoneNumber) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.union.example/web/")).build();
        BaseHttpService service = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        String uuid = DeviceUtils.getMyUUID(mActivity);
        map.put("device", uuid);
        Map<String, String> param = ParamUtils.getRequestParam(map);
        Call<ResponseBody> call = service.sendSMSCode(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimer();
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    Gson gson = new Gson();
                    AlismsEntity alismsEntity = gson.fromJson(json, AlismsEntity.class);
                    if ("200".equals(alismsEntity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        // startTime cancels the running timer and starts a new one but does not
                        // touch t, so the count continues from its current value rather than from
                        // 60.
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
     * Stops the countdown and re-enables the button under "重新获取", returning early if no timer was
     * ever started. The Timer is cancelled but kept, and t goes back to 60 for the next run.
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
     * Same reset as resetTimer but restores the "获取验证码" label; the verification and lookup steps
     * use this one, while send failures use resetTimer.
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
     * A cancelled java.util.Timer cannot schedule again, so a new one is created each time, and
     * any previous one is cancelled first so only one ticks.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message; the dialog
                // is updated in handleMessage on the Handler's thread.
                handler.sendEmptyMessage(2222);
            }
        };

        // First tick at once, then one every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Seconds left in the countdown, shared by both SMS flows; resetTimer and resetTimerToBegin
     * set it back to 60.
     */
    int t = 60;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs this object,
     * which must have a Looper; ticks posted by the Timer are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows t and then decrements it. Starting from 60 the label reads 60秒, 59秒
            // down to 0秒 over 61 ticks; after the 0秒 tick t becomes -1, and resetTimer re-enables
            // the button and sets t to 60.
            if (msg.what == 2222) {
                try {
                    if (inputInfoDialog != null && inputInfoDialog.isShowing()) {
                        inputInfoDialog.settime(t + "秒");
                        inputInfoDialog.settimeclickable(false);
                    }
                    t--;
                    if (t < 0) {
                        resetTimer();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Verifies the code for the join flow; on "200" it moves on to checkUserIsHuiyuan, which reads
     * the phoneNumber and idcard_num fields, not this method's phone parameter.
     */
    private void checkALicode(final String phoneNumber, String code) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.union.example/web/")).build();
        BaseHttpService service = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", code);
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        Map<String, String> param = ParamUtils.getRequestParam(map);
        Call<ResponseBody> call = service.checkSMSCode(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("验证码验证失败");
                    resetTimerToBegin();
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    Gson gson = new Gson();
                    AlismsEntity alismsEntity = gson.fromJson(json, AlismsEntity.class);
                    if ("200".equals(alismsEntity.getCode())) {
                        LogUtils.i("验证码验证成功");
                        //查看是否是会员
                        checkUserIsHuiyuan();
                    } else {
                        TUtils.toast(alismsEntity.getMsg());
                    }
                    // Resets the countdown immediately, even on success, while the membership
                    // lookup is still running.
                    resetTimerToBegin();
                } catch (IOException e) {
                    TUtils.toast("验证码验证失败");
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
            }
        });
    }

    /**
     * 查看是否是会员:code:5,跳转到入会申请页面，code:1检查手机号是否注册过
     */
    private void checkUserIsHuiyuan() {
        // Phone and ID card are AES-encrypted before the lookup. The result is acted on only when
        // the outer code is "200" and no user is stored; a non-200 outer code is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        map.put("idcard", AESUtil.encrypt("YOUR_AES_KEY_16B", idcard_num));
        Observable<IsHuiyuanEntity> observable = Factory.provideHttpService().isHuiyuan(ParamUtils.getRequestParam(map));
        observable.onBackpressureBuffer().subscribeOn(Schedulers.io())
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
                        // Two levels of codes: the outer code says the request succeeded, and
                        // data.getCode() picks the route, with "1" checking registration, "5"
                        // opening AddLaborActivity, and any other value toasting data's message.
                        if ("200".equals(isHuiyuanEntity.code)) {
                            if (spu.getUser() == null) {
                                if ("1".equals(isHuiyuanEntity.data.getCode())) {
                                    checkPhoneRegisted(true);
                                } else if ("5".equals(isHuiyuanEntity.data.getCode())) {
                                    LogUtils.e(isHuiyuanEntity.msg);
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, AddLaborActivity.class);
                                    // The needpwd, phone and idcard extras hand the verified
                                    // identity to the application screen; the input dialog closes
                                    // and the countdown resets before it starts.
                                    intent.putExtra("needpwd", true);
                                    intent.putExtra("phone", phoneNumber);
                                    intent.putExtra("idcard", idcard_num);
                                    TUtils.toast("您还不是会员，请先入会");
                                    inputInfoDialog.dismiss();
                                    resetTimerToBegin();
                                    mActivity.startActivity(intent);
                                }else{
                                   TUtils.toast(isHuiyuanEntity.data.getMsg(),true);
                                }

                            }
                        } else {
                            LogUtils.e("error msg:" + isHuiyuanEntity.msg);
                            LogUtils.e("error code:" + isHuiyuanEntity.code);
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
     * 是否注册过
     */
    private void checkPhoneRegisted(final boolean canbevip) {
        // Looks up whether the encrypted phone already has an account. canbevip gates both
        // outcomes, and the only caller passes true. With flag "1" the login screen opens with the
        // phone as an extra; any other flag opens the password dialog to register.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", AESUtil.encrypt("YOUR_AES_KEY_16B", phoneNumber));
        Observable<RegisteStatusEntity> observable = Factory.provideHttpService().isregisted(ParamUtils.getRequestParam(map));
        observable.onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<RegisteStatusEntity, Boolean>() {
                    @Override
                    public Boolean call(RegisteStatusEntity registeStatusEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegisteStatusEntity>() {
                    @Override
                    public void call(RegisteStatusEntity registeStatusEntity) {
                        LogUtils.e("code--" + registeStatusEntity.code);
                        if ("200".equals(registeStatusEntity.code)) {
                            if ("1".equals(registeStatusEntity.data.getFlag())) {
                                //注册过
                                if (canbevip) {
                                    TUtils.toast("您已经是工会会员，请登录");
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("phone", phoneNumber);
                                    mActivity.startActivity(intent);
                                }
                            } else {
                                //没注册
                                if (canbevip) {
                                    showRegistDialog();
                                }
                            }
                            // Any "200" reply closes the input dialog and resets the countdown;
                            // non-200 replies toast the server message and leave the dialog open.
                            inputInfoDialog.dismiss();
                            resetTimerToBegin();
                        } else {
                            TUtils.toast(registeStatusEntity.msg, true);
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
     * 注册用户
     */
    private void showRegistDialog() {
        // Passes phoneNumber and idcard_num into the password dialog, which hands them back to
        // checkPwdlistener's docheck.
        inputPasswordDialog = InputPasswordDialog.createDialog(mActivity, false, checkPwdlistener, phoneNumber, idcard_num);
        inputPasswordDialog.show();
    } private GoToLoginDialog dialog_gotoruhui;

    //跳转到入会
    private void showRuhuiDialog() {
        // A new dialog is built on each call and kept in the field so both buttons can dismiss it;
        // confirm also opens the join application screen.
        dialog_gotoruhui = new GoToLoginDialog(mActivity, R.style.member_dialog);
        dialog_gotoruhui.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                PageCtrl.start2AddLaborApplicationActivity(mActivity, false);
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
     * 显示dialog
     */
    public void showDialog() {
        // The progress dialog is created on first use and reused afterwards; showDialog and
        // disMissDialog are the pair each network step opens and closes.
        if (dialog == null)
            dialog = CustomProgressInDexDialog.createDialog(mActivity, false);
        dialog.show();
    }

    /**
     * dialog消失
     */
    public void disMissDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every callback
        // can call it without checking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }



    /**
     * Consultation version of getcode: the same request and countdown handling, sent through
     * sendPsySMSCode.
     */
    private void getcodePSY(String phoneNumber) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendSetting.url("https://app.union.example/web/")).build();
        BaseHttpService service = retrofit.create(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        String uuid = DeviceUtils.getMyUUID(mActivity);
        map.put("device", uuid);
        Map<String, String> param = ParamUtils.getRequestParam(map);
        Call<ResponseBody> call = service.sendPsySMSCode(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                disMissDialog();
                if (response.body() == null) {
                    TUtils.toast("网络异常，请稍后重试");
                    resetTimer();
                    return;
                }
                try {
                    String json = response.body().string();
                    LogUtils.e(json);
                    Gson gson = new Gson();
                    AlismsEntity alismsEntity = gson.fromJson(json, AlismsEntity.class);
                    if ("200".equals(alismsEntity.getCode())) {
                        TUtils.toast("验证码发送成功");
                        startTime();
                    } else {
                        // A non-200 message here goes through the TUtils.toast overload taking
                        // 3000, unlike getcode.
                        TUtils.toast(alismsEntity.getMsg(), 3000);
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
}
