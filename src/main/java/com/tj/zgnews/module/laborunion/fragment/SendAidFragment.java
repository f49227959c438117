/*
 * Collects an application form and submits it to the layApply service. initData fills the name and
 * phone from the stored user, locks those two fields, keeps their values for the request, and
 * shows a notice the user must confirm or else leave the screen. onViewClicked runs checkData,
 * which reads the reason and problem fields, then disables the button, shows a progress dialog and
 * calls getServerList. The response handlers restore the button and dialog, and on success clear
 * the two typed fields.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendAidFragment extends BaseFragment {

    Button btn_add;
    EditText etName;
    EditText etPhone;
    EditText etReason;
    EditText etIssue;
    private String memid;
    private String usertype;
    /**
     * Sent unchanged as newflag with every application.
     */
    private String newflag = "1";
    /**
     * The applicant's name and phone come from the stored user in initData, not from the edit
     * fields; without a user they stay null and checkData rejects the form.
     */
    private String applicant_man;
    private String applicant_phone;
    private String applicant_reason;
    private String problem;
    @Override
    public int setMyContentView() {
        return R.layout.fragment_layaid;
    }

    public static SendAidFragment newInstance() {
        return new SendAidFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The name and phone fields are filled and disabled, so what is sent matches the stored
        // user.
        if(spu.getUser() != null){
            memid = spu.getUser().getMemid();
            usertype = spu.getUser().getUsertype();
            etName.setText(spu.getUser().getNickname());
            etPhone.setText(spu.getUser().getMobile());
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            applicant_man = spu.getUser().getNickname();
            applicant_phone = spu.getUser().getMobile();

        }
        // The notice is shown on every entry, with or without a stored user.
        showShengmingDialog();

    }

    /**
     * Reads the reason and problem from the fields at submit time, then checks the four values in
     * order and stops at the first empty one, with a toast naming it.
     */
    private boolean checkData() {
        applicant_reason = etReason.getText().toString();
        problem = etIssue.getText().toString();
        if (StringUtils.isEmpty(applicant_man)) {
            TUtils.toast("申请人不能为空");
            return false;
        }
        if (StringUtils.isEmpty(applicant_phone)) {
            TUtils.toast("手机号码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(applicant_reason)) {
            TUtils.toast("申请原因不能为空");
            return false;
        }
        if (StringUtils.isEmpty(problem)) {
            TUtils.toast("需解决的问题不能为空");
            return false;
        }
        return true;
    }

    /**
     * 服务申请
     *
     * */
    public void getServerList() {
        // Builds the request from the values checkData just stored; memid and usertype are null if
        // no user was stored.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("memid", memid);
        map.put("usertype", usertype);
        map.put("newflag", newflag);
        map.put("applicant_man", applicant_man);
        map.put("applicant_phone", applicant_phone);
        map.put("applicant_reason", applicant_reason);
        map.put("problem", problem);
        Factory.provideHttpService().layApply(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).filter(new Func1<BaseEntity, Boolean>() {
            @Override
            public Boolean call(BaseEntity mBaseEntity) {
                if ("200".equals(mBaseEntity.code)) {
                    LogUtils.i("200--list>成功");
                } else {
                    LogUtils.i("200--list>失败");
                }
                return true;
            }
        }) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity mBaseEntity) {
                // The view is gone: the application was still sent, only its result is told.
                if (btn_add == null) {
                    TUtils.toast(mBaseEntity.msg);
                    return;
                }
                // Undoes what onViewClicked did before sending: it closes the progress dialog and
                // makes the button clickable with its normal background again.
                disMissDialog();
                btn_add.setClickable(true);
                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                if ("200".equals(mBaseEntity.code)) {
                    TUtils.toast(mBaseEntity.msg);
                    // Success clears only the reason and the problem; the name and phone stay as
                    // filled from the user.
                    clearData();
                } else {
                    // Other codes keep the typed text so the user can resubmit it.
                    TUtils.toast(mBaseEntity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As in the success handler, a view that is gone only gets the toast.
                if (btn_add == null) {
                    TUtils.toast("提交失败，请重试");
                    return;
                }
                disMissDialog();
                btn_add.setClickable(true);
                btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                TUtils.toast("提交失败，请重试");
                LogUtils.i("异常-->" + throwable.toString());
            }
        });
    }

    private void clearData() {
        etReason.setText("");
        etIssue.setText("");
    }
    /**
     * The button is disabled and restyled before the request, so repeated taps cannot send the
     * form twice while it is in flight; the handlers in getServerList re-enable it.
     */
    public void onViewClicked() {
        if (checkData()) {
            showDialog();
            btn_add.setClickable(false);
            btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin_clickable));
            getServerList();
        }
    }
    /**
     *提示声明
     */
    private void showShengmingDialog() {
        final GoToLoginDialog tipdialog = new GoToLoginDialog(activity, R.style.member_dialog);
        // Confirming only closes the notice; cancelling closes it and finishes the activity, so
        // the form cannot be used without confirming.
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
        });
        tipdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) finishes the activity; returning
                // false leaves the event for the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    tipdialog.dismiss();
                    activity.finish();
                }
                return false;
            }
        });
        tipdialog.show();
        tipdialog.setTexts("本栏目为困难职工、农民工实施法律援助，指定律师免费帮助处理劳动争议案件，有需要的请认真填写表格后提交预约。我们将尽快通知您是否通过审核，以及接下来怎么办理，还请亲们保持手机正常通话喽！", "确认", "取消");
        tipdialog.showcheckbu();

    }
}
