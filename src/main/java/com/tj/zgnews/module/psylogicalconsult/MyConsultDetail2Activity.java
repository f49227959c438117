/*
 * Shows one consultation's title, question text and answer. onCreate fills in the title and the
 * question from the MyConsultBean passed in the intent. getData then fetches the detail from the
 * server by the bean's id. A response whose code is not "200" is dropped after its message is
 * toasted. A kept response fills the answer view through setData only when it carries a non-empty
 * answer. Errors show a retry toast and leave the answer view as it was.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.module.psylogicalconsult.model.MyConsultAnswerBean;
import com.tj.zgnews.module.psylogicalconsult.model.MyConsultBean;
import com.tj.zgnews.module.psylogicalconsult.model.MyOnlineConsultDetailEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyConsultDetail2Activity extends ToolBarActivity {

    TextView title_toolbar;

    TextView psy_consult_detail_title;

    TextView psy_consult_detail_content;

    TextView psy_consult_detail_answer;

    private List<MyConsultAnswerBean> listdata;
    private MyConsultBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("咨询详情");
        // The launching intent must carry a MyConsultBean under "bean"; without it, the next lines
        // throw NullPointerException.
        bean= (MyConsultBean) getIntent().getSerializableExtra("bean");

       psy_consult_detail_title.setText(bean.getQuestion_title());
       psy_consult_detail_content.setText(bean.getQuestion());
        getData();
    }


    /**
     * Sends siteid, device id and consultation id, plus uid when a user is logged in. The request
     * runs on the io scheduler, and results are handled on the main thread.
     */
    private void getData() {
        LogUtils.i("init", "getMyOnLineConsultDetail");
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("id", bean.getId());
        // Guests send no uid key at all.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getMyOnlineConsulteDetail(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(final BaseEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(entity.code + "," + entity.msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(entity.msg);
                                }
                            });

                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyOnlineConsultDetailEntity>() {

                    @Override
                    public void call(MyOnlineConsultDetailEntity result) {
                        // A null result, null data or empty answer leaves the answer view
                        // unchanged. Otherwise the single answer bean is wrapped in a one-element
                        // list for setData.
                        if (result != null && result.data != null && !TextUtils.isEmpty(result.data.getAnswer())){
                            listdata = new ArrayList<>();

                            listdata.add(result.data);
                            setData(listdata);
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
     * Shows the first element's answer; a null or empty list changes nothing.
     */
    private void setData(List<MyConsultAnswerBean> listdata) {
        if (listdata!=null && listdata.size()>0){
            psy_consult_detail_answer.setText(listdata.get(0).getAnswer());
        }


    }


    @Override
    public int setMyContentView() {
        return com.tj.zgnews.R.layout.layout_myconsult_detail;
    }
}
