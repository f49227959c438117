/*
 * Screen for applying to set up a union at a unit. The user types a name, a mobile number and a
 * credit code, then picks a higher union through SearchLaborUnion, which returns a CompanyBean
 * with result code 1002. The id type and id card come from the stored user. Pressing submit runs
 * checkData and, if it passes, getServerList posts the form; a "200" reply shows the message with
 * a pending-review note and closes the screen.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.laborunion.CompanyBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AESUtil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreatGuildActivity extends ToolBarActivity {


    TextView title_toolbar;
    EditText tvName;
    EditText tvLaborunionNum;
    TextView tvHigherunion;
    EditText tv_mobile;
    /**
     * Filled from the inputs by checkData right before each submit.
     */
    private String name, social_code, unname,mobile;

    private CompanyBean bean;
    /**
     * uncode and unitid are both taken from the picked bean's uncode, so they hold the same value.
     */
    private String uncode;
    private String unitid;
    private String idType, idCard;

    @Override
    public int setMyContentView() {
        return R.layout.activity_creategluild;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        super.initView();
        title_toolbar.setText("单位建会");
    }

    @Override
    public void initData() {
        super.initData();
        if (spu.getUser() != null) {
            idType = spu.getUser().getIdtype();
            // A user with no id type is sent as "0".
            if (StringUtils.isEmpty(idType)) {
                idType = "0";
            }
            idCard = spu.getUser().getIdcard();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    /**
     * Reads all inputs, then checks name, mobile, credit code and higher union in that order,
     * stopping at the first empty one with a toast. unname is read from the label, so the higher
     * union counts as chosen once a picker result has filled tvHigherunion.
     */
    private boolean checkData() {
        mobile = tv_mobile.getText().toString();
        name = tvName.getText().toString();
        social_code = tvLaborunionNum.getText().toString();
        unname = tvHigherunion.getText().toString();
        if (StringUtils.isEmpty(name)) {
            TUtils.toast("请填写姓名");
            return false;
        } else  if (StringUtils.isEmpty(mobile)) {
            TUtils.toast("请填写手机号");
            return false;
        }  else  if (StringUtils.isEmpty(social_code)) {
            TUtils.toast("请填写统一信用代码");
            return false;
        } else if (StringUtils.isEmpty(unname)) {
            TUtils.toast("请选择上级工会名称");
            return false;
        }
        return true;
    }

    /**
     * 提交单位建会申请
     */
    public void getServerList() {
        Map<String, String> params = new HashMap<>();
        // The mobile number and the id card are encrypted with AESUtil before sending; the other
        // fields are sent as read.
        params.put("mobile", AESUtil.encrypt("PLACEHOLDER_KEY_", mobile));
        params.put("name", name);
        params.put("idtype", idType);
        params.put("idcard", AESUtil.encrypt("PLACEHOLDER_KEY_", idCard));
        params.put("social_code", social_code);
        params.put("uncode", uncode);
        params.put("unname", unname);
        params.put("unitid", unitid);

        // Each click that passes checkData sends one request. The screen closes only on code
        // "200"; other codes just show the server message.
        Factory.provideHttpService().createTeame(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity s) {
                        if ("200".equals(s.code)) {
                            TUtils.toast(s.msg + " 等待审核");
                            finish();
                        } else {
                            TUtils.toast(s.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request error gives a generic failure toast and logs the exception.
                        TUtils.toast("失败");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_higherunion:
                Intent intent = new Intent(activity, SearchLaborUnion.class);
                intent.putExtra("from", "createGuild");
                // Request code 100; onActivityResult recognizes the reply by resultCode 1002.
                startActivityForResult(intent, 100);

                break;
            case R.id.btn_add:
                if (checkData()) {
                    getServerList();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1002 is handled, and any other result leaves the fields unchanged.
        if (resultCode == 1002) {
            bean = (CompanyBean) data.getSerializableExtra("bean");
            tvHigherunion.setText(bean.getName());
            unname = bean.getName();
            uncode = bean.getUncode();
            unitid = bean.getUncode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
