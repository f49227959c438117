/*
 * Takes a number typed by the user and looks up its score. The search button and the keyboard's
 * search action both go through search(), which checks the input and blocks a second request while
 * one is pending. It then sends the query and opens the detail screen when data comes back. Every
 * other outcome ends with a toast, and both callbacks clear the pending flag and close the dialog.
 */
package com.tj.zgnews.module.service.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.zhengwu.ChengjiEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 成绩查询：输入编号查询成绩，查到后打开成绩详情。
 */
public class ChengjiChaxun extends ToolBarActivity {

    private EditText et_number;
    /**
     * Set before the request is sent and cleared in both callbacks. Taps made while a search is
     * pending are ignored.
     */
    private boolean searching = false;

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengji_chaxun;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText("成绩查询");
        et_number = (EditText) findViewById(R.id.et_chengji_number);
        findViewById(R.id.btn_chengji_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false lets the system handle any
                // other editor action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Input is trimmed, so input made only of spaces counts as empty and gets the prompt
        // toast.
        String number = et_number.getText().toString().trim();
        if (number.length() == 0) {
            TUtils.toast("请输入编号");
            return;
        }
        if (searching) {
            return;
        }
        searching = true;
        hideSoftKeyBoard();
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", number);
        map.put("siteid", "21");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().searchChengji(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChengjiEntity>() {
                    @Override
                    public void call(ChengjiEntity entity) {
                        searching = false;
                        disMissDialog();
                        // Success needs both code "200" and non-null data. Otherwise the toast
                        // shows the server's msg, or a fixed fallback text when msg is null.
                        if ("200".equals(entity.code) && entity.data != null) {
                            PageCtrl.start2ChengjiDetailActivity(activity, entity.data);
                        } else {
                            TUtils.toast(entity.msg == null ? "未查到成绩" : entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The flag must also be cleared on failure. Otherwise it would stay true
                        // and every later search would return early.
                        searching = false;
                        disMissDialog();
                        TUtils.toast("查询失败，请重试");
                        LogUtils.i("searchChengji 异常-->" + throwable.toString());
                    }
                });
    }
}
