/*
 * Shows a legal-consultation form and submits it to the server. initView pre-fills and locks the
 * name and phone boxes from the stored user, then shows a disclaimer that closes the whole
 * activity on cancel or back. A tap on the submit button runs checkData, shows a progress dialog,
 * disables the button and calls getServerList. The request runs on an IO thread, and its result
 * returns on the main thread. There the button is re-enabled and the dialog dismissed, and on
 * success the title and content boxes are cleared. The values to send are held in the string
 * fields that checkData and initView fill before getServerList reads them.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.module.oa.dialog.GoToLoginDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendConsultFragment  extends BaseFragment {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_email)
    EditText tv_email;
    @BindView(R.id.btn_add)
    Button btn_add;

    /**
     * Constant sent as "newflag" with every consultation; nothing in this class changes it.
     */
    private String newflag = "1";
    /**
     * memid, usertype, questioner and phone are assigned only in initView and only when a stored
     * user exists; otherwise they stay null until submission.
     */
    private String memid;
    private String usertype;
    private String questioner;
    private String phone;
    private String title;
    private String question;
    private String email;
    public static SendConsultFragment newInstance() {
        return new SendConsultFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_legalconsult;
    }

    @Override
    public void initView() {


        // The name and phone boxes are locked only for a stored user, so those values always match
        // the account sent with the request.
        if (spu.getUser()!=null){
            memid=spu.getUser().getMemid();
            usertype=spu.getUser().getUsertype();
            tvName.setText(spu.getUser().getNickname());
            tvPhone.setText(spu.getUser().getMobile());
            tvName.setEnabled(false);
            tvPhone.setEnabled(false);
            questioner= spu.getUser().getNickname();
            phone=spu.getUser().getMobile();
        }
        showShengmingDialog();
    }

    @Override
    public void initData() {

    }

    /**
     * Copies title, content and email from the inputs into fields for getServerList, then checks
     * name, phone, title and content in that order. The first empty one shows a toast and returns
     * false. Email is never checked, so it may be sent empty.
     */
    private boolean checkData() {

        title = tvTitle.getText().toString();
        question = etContent.getText().toString();
        email=tv_email.getText().toString();
        if (StringUtils.isEmpty(questioner)){
            TUtils.toast("请填写姓名");
            return false;
        }

        if (StringUtils.isEmpty(phone) ){
            TUtils.toast("请填写手机号");
            return false;
        }

        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }
        if (StringUtils.isEmpty(question)) {
            TUtils.toast("请填写咨询内容");
            return false;
        }

        return true;
    }
    /**
     * Every key is put even when its value is null, and the whole map passes through
     * ParamUtils.getRequestParam before layConsult is called. subscribeOn keeps the network call
     * off the main thread, and observeOn brings both callbacks back to it so they can touch views.
     */
    public void getServerList() {
        Map<String,String> params = new HashMap<>();
        params.put("memid",memid);
        params.put("usertype",usertype);
        params.put("newflag",newflag);
        params.put("questioner",questioner);
        params.put("phone",phone);
        params.put("title",title);
        params.put("question",question);
        params.put("email",email);


        Factory.provideHttpService().layConsult(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity,Boolean>() {
                    @Override
                    public Boolean call(BaseEntity badge) {
                        if ("200".equals(badge.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity s) {
                                   // The view is gone: the consultation was still sent, only its result is told.
                                   if (btn_add == null) {
                                       TUtils.toast(s.msg);
                                       return;
                                   }
                                   // Undoes what onViewClicked did before sending, so the form can
                                   // be submitted again whatever the server answered.
                                   btn_add.setClickable(true);
                                   btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                                   disMissDialog();
                                   // Only a "200" code clears the title and content. Name, phone
                                   // and email are left as they are, and the server's message is
                                   // shown in both cases.
                                   if ("200".equals(s.code)){
                                       clearData();
                                       TUtils.toast(s.msg);

                                   }else {
                                       TUtils.toast(s.msg);
                                   }


                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Same null-view check as the success path, so a failure after the
                                // view is gone still shows a toast without touching released
                                // views.
                                if (btn_add == null) {
                                    TUtils.toast("提交失败，请重试");
                                    return;
                                }
                                disMissDialog();
                                btn_add.setClickable(true);
                                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                                TUtils.toast("提交失败，请重试");
                                LogUtils.i("异常-->"+throwable.toString());
                            }

                        });
    }

    /**
     * Empties only the two boxes that differ per question; the locked identity fields and email
     * are kept for the next submission.
     */
    private void clearData() {
        tvTitle.setText("");
        etContent.setText("");
    }
    /**
     * The button is disabled before the request starts, so further taps cannot send a duplicate
     * until a callback re-enables it. Nothing happens when validation fails.
     */
    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        if(checkData()){
            showDialog();
            btn_add.setClickable(false);
            btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin_clickable));
          getServerList();
        }
    }
    /**
     * 提示
     */
    private void  showShengmingDialog() {
        // Confirm only closes the dialog. Cancel closes it and finishes the host activity, so the
        // form cannot be used without accepting the notice.
        final GoToLoginDialog tipdialog = new GoToLoginDialog(activity, R.style.member_dialog);
        tipdialog.setOnBtnClickDialogListener(new GoToLoginDialog.onBtnClickListener() {
                                                  @Override
                                                  public void onConfirm() {
                                                      tipdialog.dismiss();
                                                  }

                                                  @Override
                                                  public void onCancel() {
                                                      tipdialog.dismiss();
                                                      activity.finish();
                                                  }
                                              }

        );
        tipdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first back event, ignoring key repeats. Returning false leaves
                // the key unconsumed, so the dialog's default back handling also runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    tipdialog.dismiss();
                    activity.finish();
                }
                return false;
            }
        });
        tipdialog.show();
        // Texts and the checkbox are set after show() on the same dialog instance.
        tipdialog.setTexts("亲们，本栏目仅回答劳动关系法律问题，律师的解答只是代表律师个人观点，仅供参考呀！","确认","取消");
        tipdialog.showcheckbu();
    }


}
