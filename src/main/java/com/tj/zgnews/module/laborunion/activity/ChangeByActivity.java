/*
 * Lets a union member move to another district group and unit: the user picks a group, then a unit
 * under it, then a reason, and the button runs a pending-request check followed by the change
 * request. Picks come back from SearchLaborUnion through onActivityResult, which tells them apart
 * by result code 1000 (group) or 1001 (unit) and fills the code and name fields that checkData
 * validates and submit sends. While the two requests run, a progress dialog is shown and the
 * button is disabled. Every failure path dismisses the dialog and re-enables the button, and
 * success finishes the activity.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.CompanyBean;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 变更隶属：会员把所属工会变更到另选的区局集团和单位下。先查是否已有未处理的变更申请
 * (memberChangeSubmited)，没有时再提交 memberChange。
 */
public class ChangeByActivity extends ToolBarActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tvNowUnion;
    private TextView tvNowCompany;
    private TextView tvUnion;
    private TextView tvCompany;
    private TextView tvDwzsgh;
    private TextView tvReason;
    private Button btn_add;

    /**
     * Set only from the stored user in initData; with no stored user it stays null, and checkData
     * stops with the non-member message.
     */
    private String memid;
    /**
     * Group picked with result 1000; qjjtcode must be set before the unit picker opens.
     */
    private String qjjtcode, qjjtname;
    /**
     * Filled from the unit pick with result 1001, and cleared again whenever a new group is
     * picked.
     */
    private String uncode, unname, orgcode, orgname;
    /**
     * Holds "1" or "2" from the reason dialog; it is null until a reason is chosen.
     */
    private String reason;

    /**
     * Index 0 sends transferreason "1", index 1 sends "2" (the codes memberChange takes).
     */
    private final String[] reasons = new String[]{"工作变更", "单位破产"};

    @Override
    public int setMyContentView() {
        return R.layout.activity_changeby;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        tv_title = (TextView) findViewById(R.id.title_toolbar);
        tvNowUnion = (TextView) findViewById(R.id.tv_now_union);
        tvNowCompany = (TextView) findViewById(R.id.tv_now_company);
        tvUnion = (TextView) findViewById(R.id.tv_union);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvDwzsgh = (TextView) findViewById(R.id.tv_dwzsgh);
        tvReason = (TextView) findViewById(R.id.tv_leavereason);
        btn_add = (Button) findViewById(R.id.btn_add);
        tv_title.setText("变更隶属");
        findViewById(R.id.ll_union).setOnClickListener(this);
        findViewById(R.id.ll_company).setOnClickListener(this);
        findViewById(R.id.ll_leavereason).setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        UserBean user = spu.getUser();
        if (user != null) {
            memid = user.getMemid();
            tvNowUnion.setText(user.getUnname());
            tvNowCompany.setText(user.getOrgname());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_union:
                // In onActivityResult the result code decides whether a group or a unit came back;
                // this request code does not.
                Intent intent = new Intent(activity, SearchLaborUnion.class);
                intent.putExtra("from", "union");
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_company:
                // The unit search is scoped to the chosen group's code, so it cannot open before a
                // group is picked.
                if (StringUtils.isEmpty(qjjtcode)) {
                    TUtils.toast("请先选择区局集团");
                    return;
                }
                Intent intent1 = new Intent(activity, SearchLaborUnion.class);
                intent1.putExtra("from", "company");
                intent1.putExtra("qjjtcode", qjjtcode);
                startActivityForResult(intent1, 101);
                break;
            case R.id.ll_leavereason:
                new AlertDialog.Builder(activity).setTitle("变更原因")
                        .setItems(reasons, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvReason.setText(reasons[which]);
                                // Converts the 0-based list position to the server's 1-based code:
                                // tapping 单位破产 (which = 1) stores "2".
                                reason = String.valueOf(which + 1);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(true).show();
                break;
            case R.id.btn_add:
                // The steps run in this order: validate, show progress, lock the button, then
                // check for a pending request. submit is reached only from that check's success.
                if (checkData()) {
                    showDialog();
                    setSubmitting(true);
                    checkSubmited();
                }
                break;
        }
    }

    /**
     * Stops at the first missing item, in screen order, and each one shows its own toast. The unit
     * check needs both orgcode and uncode because both come from the same unit pick. A unit whose
     * id equals the stored user's orgcode is refused: current org "A" and picked "A" gives
     * 变更后单位与现单位相同.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(memid)) {
            TUtils.toast("您不是工会会员");
            return false;
        }
        if (StringUtils.isEmpty(qjjtcode)) {
            TUtils.toast("请选择区局集团");
            return false;
        }
        if (StringUtils.isEmpty(orgcode) || StringUtils.isEmpty(uncode)) {
            TUtils.toast("请选择变更后单位");
            return false;
        }
        if (orgcode.equals(spu.getUser().getOrgcode())) {
            TUtils.toast("变更后单位与现单位相同");
            return false;
        }
        if (StringUtils.isEmpty(reason)) {
            TUtils.toast("请选择变更原因");
            return false;
        }
        return true;
    }

    /**
     * While submitting, the button ignores taps and shows the other background, so a second
     * submission cannot start during the two requests.
     */
    private void setSubmitting(boolean submitting) {
        btn_add.setClickable(!submitting);
        btn_add.setBackground(getResources().getDrawable(submitting ? R.drawable.btn_unlogin_clickable : R.drawable.btn_unlogin));
    }

    private void checkSubmited() {
        UserBean user = spu.getUser();
        Map<String, String> params = new HashMap<>();
        params.put("memid", memid);
        params.put("usertype", user.getUsertype());
        params.put("memberids", memid);
        Factory.provideHttpService().memberChangeSubmited(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity s) {
                        // Only code "200" lets the change go ahead, and the progress dialog stays
                        // up into submit. Any other code shows the server's msg and unlocks the
                        // button.
                        if ("200".equals(s.code)) {
                            submit();
                        } else {
                            disMissDialog();
                            setSubmitting(false);
                            TUtils.toast(s.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        setSubmitting(false);
                        TUtils.toast("提交失败，请重试");
                        LogUtils.i("isMemberChangeSubmit 异常-->" + throwable.toString());
                    }
                });
    }

    private void submit() {
        UserBean user = spu.getUser();
        Map<String, String> params = new HashMap<>();
        params.put("memid", memid);
        params.put("member", user.getFounderusername());
        params.put("memberids", memid);
        // The source union comes from the stored user and the destination from the picks, so the
        // request carries both sides of the move.
        params.put("src_uncode", user.getUncode());
        params.put("src_unname", user.getUnname());
        params.put("dest_uncode", uncode);
        params.put("dest_unname", unname);
        params.put("dest_qjjtcode", qjjtcode);
        params.put("dest_qjjtname", qjjtname);
        params.put("dest_orgcode", orgcode);
        params.put("dest_orgname", orgname);
        params.put("transferreason", reason);
        // Sends the displayed reason text along with its code, for example code "2" with 单位破产.
        params.put("transferreasoncontent", tvReason.getText().toString());
        Factory.provideHttpService().memberChange(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity s) {
                        // The server's msg is shown for both outcomes; only "200" closes the
                        // screen, and any other code unlocks the button for another try.
                        disMissDialog();
                        TUtils.toast(s.msg);
                        if ("200".equals(s.code)) {
                            finish();
                        } else {
                            setSubmitting(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        setSubmitting(false);
                        TUtils.toast("提交失败，请重试");
                        LogUtils.i("memberChange 异常-->" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or a null data, leaves the picks as they were.
        if (resultCode == 1000 && data != null) {
            CompanyBean bean = (CompanyBean) data.getSerializableExtra("bean");
            qjjtcode = bean.getId();
            qjjtname = bean.getName();
            tvUnion.setText(qjjtname);
            // A unit picked under another group no longer applies.
            uncode = unname = orgcode = orgname = null;
            tvCompany.setText("");
            tvDwzsgh.setText("");
        } else if (resultCode == 1001 && data != null) {
            CompanyBean bean = (CompanyBean) data.getSerializableExtra("bean");
            uncode = bean.getUncode();
            unname = bean.getUnname();
            orgcode = bean.getId();
            orgname = bean.getName();
            tvCompany.setText(orgname);
            tvDwzsgh.setText(unname);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
