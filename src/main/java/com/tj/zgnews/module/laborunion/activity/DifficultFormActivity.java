/*
 * Form screen for the hardship registration. It is set up like DifficultActivity but inflates its
 * own form layout. The add button only shows a toast. getServerList posts an empty map through
 * memberApply off the main thread and handles the reply on the main thread. A "200" code shows the
 * message with a review note and closes the screen; any other code shows the server message. A
 * thrown error shows a generic toast and is logged.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 困难登记表格填写
 * DifficultFormActivity
 */

public class DifficultFormActivity extends ToolBarActivity {
    /**
     * Toolbar title view, assigned by DifficultFormActivity_ViewBinding; a missing id makes
     * binding throw.
     */
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        super.initView();
        title_toolbar.setText("困难职工登记");
    }

    @Override
    public void initData() {
        super.initData();
        spu.getUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds title_toolbar and the btn_add click to this activity's window views; the fields
        // stay null until this runs.
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_difficult_form;
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        // Only btn_add is wired to this method, so there is just one case.
        switch (view.getId()) {
            case R.id.btn_add:
                TUtils.toast("正在开发");
                break;
        }
    }

    public void getServerList() {
        Map<String, String> params = new HashMap<>();
        // The request runs on an I/O thread, and ParamUtils turns the empty map into the request
        // parameters.
        Factory.provideHttpService().memberApply(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
            .filter(new Func1<BaseEntity, Boolean>() {
                @Override
                public Boolean call(BaseEntity baseEntity) {
                    // Both branches return true, so this step only logs and passes every reply on;
                    // the subscriber makes the real success check.
                    if ("200".equals(baseEntity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return true;
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                // A null code compares false and takes the else branch; on success the screen
                // closes after the toast.
                if ("200".equals(entity.code)) {
                    TUtils.toast(entity.msg + " 等待审核");
                    finish();
                } else {
                    TUtils.toast(entity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors from the network or from parsing land here, and the screen stays open.
                TUtils.toast("失败");
                LogUtils.i("异常-->" + e.toString());
            }
        });

    }

    private boolean checkData() {

        return true;

    }
}
