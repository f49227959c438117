/*
 * Screen where a union member asks to transfer to another union unit. The user first picks an
 * upper-level entry (stored as qjjtcode/qjjtname) and then a unit (orgcode/orgname with its
 * uncode/unname). Both picks go through SearchLaborUnion, which returns a CompanyBean with result
 * code 1000 or 1001. A transfer reason is chosen in a dialog. Pressing submit runs checkData,
 * disables the button and calls checkSubmited; only when that server check returns "200" does
 * getServerList post the transfer. A successful transfer closes the screen, and a refused transfer
 * or a failed request re-enables the button.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.CompanyBean;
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

public class ChangeLaborActivity extends ToolBarActivity {


    /**
     * ChangeLaborActivity_ViewBinding assigns these view fields. tvLeavereason shows the chosen
     * reason label, and that label text is also sent as transferreasoncontent.
     */
    TextView tvLeavereason;
    TextView tvAddreason;
    TextView tvUnion;
    TextView tvCompany;
    EditText etRemark;
    TextView tv_dwzsgh;
    Button btn_add;
    /**
     * Holds the last CompanyBean returned by SearchLaborUnion; each picker result overwrites it.
     */
    private CompanyBean bean;
    /**
     * Reason code "1" or "2", set by the reason dialog. It stays null until a reason is chosen,
     * and checkData rejects that.
     */
    private String leave_reason;
    private String add_reason;
    private String remark;
    /**
     * Member id from the stored user. When it is empty, checkData refuses any submission.
     */
    private String memid;
    /**
     * Set from a result with code 1000. Setting it also clears all four unit fields on the next
     * line.
     */
    private String qjjtcode, qjjtname;
    /**
     * All four are set together from one bean when a result with code 1001 arrives, so
     * uncode/unname always belong to the chosen unit.
     */
    private String uncode, unname, orgcode, orgname;

    /**
     * Dialog labels. The item at position i maps to reason code i+1 in onViewClicked, so index 0
     * gives "1".
     */
    private String[] leavereasons = new String[]{"工作变更", "单位破产"};
    private String[] addreasons = new String[]{"工作变更", "原单位批产、安置到本单位再就业", "原单位破产、再就业单位无工会组织", "再就业新单位无工会组织"};

    @Override
    public int setMyContentView() {
        return R.layout.activity_changelaborunion;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // spu.getUser() may be null. In that case memid stays null and checkData stops the
        // submission.
        if (spu.getUser() != null) {
            memid = spu.getUser().getMemid();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through ChangeLaborActivity_ViewBinding. Those
        // fields are null until this call.
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    /**
     * Reads the remark, then checks the required values in order and returns false with a toast at
     * the first missing one. Example: after picking an upper-level entry but no unit, qjjtcode is
     * set and uncode is null, so the uncode check fires (and logs) before the orgcode check is
     * reached.
     */
    private boolean checkData() {
        remark = etRemark.getText().toString();
        if (StringUtils.isEmpty(memid)) {
            TUtils.toast("您不是工会会员");
            return false;
        }
        if (StringUtils.isEmpty(qjjtcode)){
            TUtils.toast("请选择区局集团");
            return false;
        }
        if (StringUtils.isEmpty(uncode)){
            TUtils.toast("请重新选择区局集团");
            LogUtils.e("直属工会为null");
            return false;
        }
        if (StringUtils.isEmpty(orgcode)){
            TUtils.toast("请选择转入单位");
            return false;
        }
        if (StringUtils.isEmpty(leave_reason)){
            TUtils.toast("请选择转移原因");
            return false;
        }
        return true;
    }

    /**
     * 提交会员转会申请
     */
    public void getServerList() {
        // The source union comes from the logged-in user and the destination comes from the picker
        // fields. memid is sent as both memid and memberids.
        Map<String, String> params = new HashMap<>();
        params.put("memid", memid);
        params.put("member", spu.getUser().getFounderusername());
        params.put("memberids", memid);
        params.put("src_uncode", spu.getUser().getUncode());
        params.put("src_unname", spu.getUser().getUnname());

        params.put("dest_uncode", uncode);
        params.put("dest_unname", unname);
        params.put("dest_qjjtcode", qjjtcode);
        params.put("dest_qjjtname", qjjtname);
        params.put("dest_orgcode", orgcode);
        params.put("dest_orgname", orgname);
        // transferreason carries the numeric code, while transferreasoncontent carries the label
        // shown to the user.
        params.put("transferreason", leave_reason);

        params.put("transferreasoncontent", tvLeavereason.getText().toString());
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // filter passes every response, so both "200" and other codes reach the first subscriber
        // callback.
        Factory.provideHttpService().memberChange(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity quests) {
                        if ("200".equals(quests.code)) {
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
                        disMissDialog();
                        // On "200" the server message is shown and the screen closes. Any other
                        // code restores the button so the user can resubmit.
                        if ("200".equals(s.code)) {
                            TUtils.toast(s.msg);
                            finish();
                        } else {
                            btn_add.setClickable(true);
                            // The clickable flag and the btn_unlogin background together undo the
                            // disabled state set when submit was pressed.
                            btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                            TUtils.toast(s.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        btn_add.setClickable(true);
                        btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                        disMissDialog();
                        TUtils.toast("提交失败，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by resultCode, not requestCode: 1000 is the upper-level pick and
        // 1001 is the unit pick. Both read a CompanyBean from the "bean" extra.
        if (resultCode == 1000) {
            bean = (CompanyBean) data.getSerializableExtra("bean");
            tvUnion.setText(bean.getName());
            qjjtname = bean.getName();
            qjjtcode = bean.getId();
            // A unit picked under another group no longer applies.
            uncode = unname = orgcode = orgname = null;
            tvCompany.setText("");
            tv_dwzsgh.setText("");
        } else if (resultCode == 1001) {
            bean = (CompanyBean) data.getSerializableExtra("bean");
            tvCompany.setText(bean.getName());
            uncode = bean.getUncode();
            unname = bean.getUnname();
            orgcode = bean.getId();
            orgname = bean.getName();
            // tv_dwzsgh displays the unit's unname next to the unit name.
            tv_dwzsgh.setText(bean.getUnname());

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Selecting an item sets the label and the code together. Cancel only dismisses the
            // dialog and keeps any earlier choice.
            case R.id.ll_leavereason:
                new AlertDialog.Builder(activity).setTitle("转移原因")
                        .setItems(leavereasons, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        tvLeavereason.setText(leavereasons[0]);
                                        leave_reason = "1";

                                        break;
                                    case 1:
                                        tvLeavereason.setText(leavereasons[1]);
                                        leave_reason = "2";

                                        break;
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                        .show();
                break;
            case R.id.ll_union:
                // Request code 100. The reply is told apart by its resultCode in onActivityResult.
                Intent intent = new Intent(activity, SearchLaborUnion.class);
                intent.putExtra("from", "union");
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_company:
                // The unit search needs qjjtcode, so it is blocked until tvUnion shows a name.
                if (StringUtils.isEmpty(tvUnion.getText().toString())){
                    TUtils.toast("请先选择所属工会");
                    return;
                }
                Intent intent1 = new Intent(activity, SearchLaborUnion.class);
                intent1.putExtra("from", "company");
                intent1.putExtra("qjjtcode", qjjtcode);
                startActivityForResult(intent1, 101);
                break;
            case R.id.btn_add:
                // Once validation passes, the progress dialog is shown and the button is made
                // unclickable so it cannot be pressed twice. Then the two-step server check
                // starts.
                if (checkData()) {
                    showDialog();
                    btn_add.setClickable(false);
                    btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin_clickable));
                    checkSubmited();
                }
                break;
        }
    }

    /**
     * 判断是否提交过转会
     */
    private void checkSubmited() {
        // Reaching this point implies memid was read from a non-null user in initData, so
        // spu.getUser() is expected to be present.
        Map<String, String> params = new HashMap<>();
        params.put("memid", spu.getUser().getMemid());
        params.put("usertype", spu.getUser().getUsertype());
        params.put("memberids", spu.getUser().getMemid());
        Factory.provideHttpService().memberChangeSubmited(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity quests) {
                        if ("200".equals(quests.code)) {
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
                        // Only "200" continues to getServerList, and the progress dialog stays
                        // open until that call ends. Any other code closes the dialog and shows
                        // the server message.
                        if ("200".equals(s.code)) {
                            getServerList();
                        } else {
                            disMissDialog();
                            TUtils.toast(s.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the request fails, the button's clickable state and background are
                        // restored before the dialog closes.
                        btn_add.setClickable(true);
                        btn_add.setBackground(getResources().getDrawable(R.drawable.btn_unlogin));
                        disMissDialog();
                        TUtils.toast("提交失败，请重试");
                        LogUtils.i("判断是否提交过转会，异常-->" + throwable.toString());
                    }
                });
    }
}
