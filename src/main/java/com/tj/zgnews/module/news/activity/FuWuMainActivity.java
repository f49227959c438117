/*
 * Loads a list of service entries from the network and shows them in a vertical RecyclerView.
 * initView sets up the back button, the status-bar icon mode, the list and the adapter. initData
 * then starts one request on the io scheduler and delivers the result on the main thread. The
 * result is appended to the shared list and the adapter is refreshed. The request's Subscription
 * is kept so onDestroy can cancel it if it is still running.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.news.FuWuMainBean;
import com.tj.zgnews.model.news.FuWuMainEntity;
import com.tj.zgnews.module.news.adapter.FuwuMainAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ActionbarUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FuWuMainActivity extends MToolBarActivity {
    RecyclerView fuwurecycleview;
    LinearLayout ll_back;

    private List<FuWuMainBean> list;
    private FuwuMainAdapter adapter;
    /**
     * Kept so that onDestroy can cancel an in-flight request, and the callback cannot touch the
     * adapter after the screen is gone.
     */
    private Subscription fuWuSubscription;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fuwu_main;
    }

    @Override
    public void initView() {
        super.initView();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both helper calls ask for dark status-bar icons so they stay visible on a light toolbar.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fuwurecycleview.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // list and adapter are created here, and the success callback in getFuWuList adds to this
        // same list, so this setup must have run before a response arrives.
        adapter = new FuwuMainAdapter(list,this);
        fuwurecycleview.setAdapter(adapter);
    }
    private void getFuWuList(){
        Map<String,String> params=new HashMap<>();
        // The request is fixed to id "1" and siteid "21"; these go through
        // ParamUtils.getRequestParam before being sent.
        params.put("id","1");
        params.put("siteid","21");
        // The work runs on the io scheduler, and the callbacks run on the main thread, which is
        // needed because they change the adapter.
        fuWuSubscription = Factory.provideHttpService().areamainFuWuList(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FuWuMainEntity>() {
                    @Override
                    public void call(FuWuMainEntity fuWuMainEntity) {
                        LogUtils.i("notLike-->"+fuWuMainEntity.code);
                        // The response data is appended rather than replacing what is there, so
                        // each call of getFuWuList adds more rows to any already shown.
                        list.addAll((Collection) fuWuMainEntity.data);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is only logged; the list stays as it was and the
                        // user gets no message.
                        LogUtils.i( "异常-->" + throwable.toString()); //若失败做的

                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // The request is started once, after the superclass has set up its data.
        getFuWuList();
    }

    @Override
    protected void onDestroy() {
        // The subscription is only unsubscribed if the request was started and has not already
        // finished or been cancelled.
        if (fuWuSubscription != null && !fuWuSubscription.isUnsubscribed()) {
            fuWuSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
