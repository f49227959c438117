/*
 * Shows one consultation's title and its answer as a RecyclerView list. onCreate reads the
 * MyConsultBean from the intent, sets the title, and attaches an adapter created with no data.
 * getData then requests the detail from the server by the bean's id. A response whose code is not
 * "200" is dropped after its message is toasted. A kept response with a non-empty answer is handed
 * to the adapter as a one-element list through setNewData. Errors show a retry toast and leave the
 * list as it was.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.module.psylogicalconsult.adapters.MyPsylogicConsultDetailListAdapter;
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

public class MyConsultDetailActivity extends ToolBarActivity {

    TextView title_toolbar;

    TextView myconsult_detail_title;

    RecyclerView myconsult_detail_list;

    private MyPsylogicConsultDetailListAdapter adapter;
    private List<MyConsultAnswerBean> listdata;
    private MyConsultBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("咨询详情");
        // The launching intent must carry a MyConsultBean under "bean"; otherwise the next line
        // throws NullPointerException.
        bean= (MyConsultBean) getIntent().getSerializableExtra("bean");

        myconsult_detail_title.setText(bean.getQuestion_title());
        // Created with null data; getData supplies the answer later through setNewData.
        adapter = new MyPsylogicConsultDetailListAdapter(null);

        // RecyclerView lays out nothing without a layout manager, so one is set together with the
        // adapter before any data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        myconsult_detail_list.setLayoutManager(layoutManager);
        myconsult_detail_list.setAdapter(adapter);

        getData();
    }


    /**
     * Sends siteid, device id and consultation id, plus uid for a logged-in user. The call runs on
     * the io scheduler, and results are handled on the main thread.
     */
    private void getData() {
        LogUtils.i("init", "getMyOnLineConsultDetail");
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("id", bean.getId());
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
                        // A null result, null data or empty answer leaves the adapter's current
                        // data in place.
                        if (result != null && result.data != null && !TextUtils.isEmpty(result.data.getAnswer())){
                            listdata = new ArrayList<>();

                            listdata.add(result.data);
                            adapter.setNewData(listdata);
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



    @Override
    public int setMyContentView() {
        return com.tj.zgnews.R.layout.layout_detail_myconsult;
    }
}
