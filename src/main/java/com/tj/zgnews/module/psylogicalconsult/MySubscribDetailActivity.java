/*
 * Shows one psychological-consultation booking, passed in as the intent extra "bean", and lets the
 * user cancel it. onCreate reads the bean and calls getDetail, which requests the organisation's
 * introduction, address and phone on the io scheduler. It then calls setData, which fills the
 * status title, organisation name, person and question straight from the bean, so those fields
 * appear before the network reply arrives. Clicks reach doclick. The cancel button opens a confirm
 * dialog whose confirm runs docancel, which posts the same id and, on a "200" reply, returns
 * result code 777 and closes the screen.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.module.psylogicalconsult.model.MyPsySubscribeBean;
import com.tj.zgnews.module.psylogicalconsult.model.MyPsySubscribeDetailEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MySubscribDetailActivity extends ToolBarActivity {
    /**
     * Confirm dialog for cancelling. It is created anew on every showCancelDialog call and
     * dismissed from docancel's non-200, success and error paths, so docancel depends on
     * showCancelDialog having run first.
     */
    private GoToLoginDialog cancelconfirmDialog;

    /**
     * These view fields are assigned by MySubscribDetailActivity_ViewBinding from another class,
     * so they cannot be private.
     */
    TextView psy_subscrib_detail_back;
    TextView psy_subscrib_detail_cancel;
    TextView psy_subscrib_detail_title;
    TextView psy_subscrib_detail_orgname;
    TextView psy_subscrib_detail_desc;
    TextView psy_subscrib_detail_add;
    TextView psy_subscrib_detail_phone;
    TextView psy_subscrib_detail_people;
    TextView psy_subscrib_detail_question;
    TextView psy_subscrib_detail_tip;

    /**
     * Booking from the starting intent. Its id keys both requests, and its status chooses the
     * title and cancel visibility in setData.
     */
    private MyPsySubscribeBean bean;

    @Override
    public int setMyContentView() {
        return R.layout.layout_mysubscrib_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (MyPsySubscribeBean) getIntent().getSerializableExtra("bean");


        // getDetail only starts the request, so setData runs right after it, and the reply's three
        // fields are written later on the main thread.
        getDetail();
        setData();

    }

    /**
     * Builds the request map from the site id, device id and booking id, adding uid only when spu
     * has a logged-in user. It wraps the map with ParamUtils.getRequestParam and fills desc,
     * address and phone from the reply.
     */
    private void getDetail() {
        LogUtils.i("init", "getMySubscribeList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("id",bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        // The request runs on the io scheduler. The filter then drops every reply whose code is
        // not "200" and toasts its msg through runOnUiThread, because the filter still runs before
        // observeOn switches to the main thread. As a result the subscriber only ever receives
        // successful replies.
        Factory.provideHttpService().getMyPsySubscribeDetail((ParamUtils.getRequestParam(map)))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(final BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(baseEntity.code + "," + baseEntity.msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(baseEntity.msg);
                                }
                            });

                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyPsySubscribeDetailEntity>() {
                    @Override
                    public void call(MyPsySubscribeDetailEntity result) {
                        // A successful reply with null data leaves the three fields as they were.
                        if (result != null && result.data != null) {
                            psy_subscrib_detail_desc.setText(result.data.getCompanyIntroduction());
                            psy_subscrib_detail_add.setText(result.data.getCompanyAdderess());
                            psy_subscrib_detail_phone.setText(result.data.getCompanyPhone());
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

    /**
     * Maps the status code to a title and to the cancel button's visibility. Only "2" keeps cancel
     * visible, with a title built as order_time + " " + starttime followed by the arrive-before
     * text. "5" and "6" share the completed label. An unknown status keeps the layout's default
     * title and visibility. A null bean or null status skips the whole method, including name,
     * person and question.
     */
    private void setData() {
        if (bean != null && bean.getStatus() != null) {
            switch (bean.getStatus()) {
                case "1":
                    psy_subscrib_detail_title.setText("待回访");
                    psy_subscrib_detail_cancel.setVisibility(View.GONE);
                    break;
                case "2":
                    psy_subscrib_detail_title.setText(bean.getOrder_time() + " " + bean.getStarttime()+" 前到达预约机构");
                    psy_subscrib_detail_cancel.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    psy_subscrib_detail_title.setText("不符合咨询服务范围");
                    psy_subscrib_detail_cancel.setVisibility(View.GONE);
                    break;
                case "4":
                    psy_subscrib_detail_title.setText("已撤销");
                    psy_subscrib_detail_cancel.setVisibility(View.GONE);
                    break;
                case "5":
                case "6":
                    psy_subscrib_detail_title.setText("已完成");
                    psy_subscrib_detail_cancel.setVisibility(View.GONE);
                    break;
                case "7":
                    psy_subscrib_detail_title.setText("爽约");
                    psy_subscrib_detail_cancel.setVisibility(View.GONE);
                    break;

            }
            psy_subscrib_detail_orgname.setText(bean.getCompany());
            psy_subscrib_detail_people.setText(bean.getName());
            psy_subscrib_detail_question.setText(bean.getQuestion_easy());
        }

    }

    /**
     * Click target that the binding wires to the back and cancel views. Any other id falls through
     * with no action.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.psy_subscrib_detail_back:
                onBackPressed();
                break;
            case R.id.psy_subscrib_detail_cancel:
                showCancelDialog();
                break;
        }
    }

    /**
     * Sends the same parameters as getDetail, but to the cancel endpoint. It is only reached from
     * the dialog's confirm button, so cancelconfirmDialog is already set when the callbacks
     * dismiss it.
     */
    private void docancel() {
        LogUtils.i("init", "getMySubscribeList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("id",bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        Factory.provideHttpService().cancelMyPsySubscribe((ParamUtils.getRequestParam(map)))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(final BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(baseEntity.code + "," + baseEntity.msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(baseEntity.msg);
                                    // A non-200 reply has to close the dialog here, because a
                                    // filtered-out item never reaches the subscriber below.
                                    cancelconfirmDialog.dismiss();
                                }
                            });

                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity t) {
                        TUtils.toast("取消成功");
                        cancelconfirmDialog.dismiss();
                        // Result code 777 is what the launching screen receives when cancelling
                        // succeeded.
                        setResult(777);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelconfirmDialog.dismiss();
                        TUtils.toast("网络异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Builds a fresh confirm dialog on each call. Confirm starts docancel and leaves the dialog
     * open until the request finishes, while the other button only dismisses it.
     */
    private void showCancelDialog() {
        cancelconfirmDialog = new GoToLoginDialog(activity, R.style.member_dialog);
        cancelconfirmDialog.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
            @Override
            public void onConfirm() {
                docancel();
            }

            @Override
            public void onCancel() {
                cancelconfirmDialog.dismiss();
            }
        });
        cancelconfirmDialog.show();
        cancelconfirmDialog.setTexts("确认取消预约吗？", "立即取消", "暂不取消");
    }
}
