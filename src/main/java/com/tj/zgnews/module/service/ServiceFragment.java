/*
 * Shows the service screen: a one-column RecyclerView whose adapter lists ServiceBean sections,
 * topped by a flash-news header once a successful response arrives. initData builds the adapter
 * over the shared list, then adds the welfare section from title1 and img1. It then starts
 * getFlash, which requests on the IO scheduler, drops any response whose code is not "200", and
 * updates the header on the main thread. onDestroyView unsubscribes from that request.
 */
package com.tj.zgnews.module.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.service.ServiceBean;
import com.tj.zgnews.model.service.ServiceSecBean;
import com.tj.zgnews.module.service.adapter.ServiceAdapter;
import com.tj.zgnews.module.service.view.ServerTopView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ServiceFragment extends BaseFragment {
    private ServiceAdapter adapter;
    /**
     * Package-private rather than private so that ServiceFragment_ViewBinding can assign it. It is
     * null until that binding runs, and null again after unbind.
     */
    RecyclerView mRecyclerView;
    /**
     * Shared with the adapter by reference. init1 and init2 append to it and then call
     * notifyDataSetChanged so the adapter redraws.
     */
    private List<ServiceBean> list;
    private ServerTopView serverTopView;

    /**
     * 第一部分
     */
    private String[] title1={"惠享超市","免费观影","文演抢票","优惠送餐","免费打球","在线红娘"};
    /**
     * title1 and img1 are paired by index. init1 reads img1[i] for each i below title1.length, so
     * img1 must be at least as long as title1 or an ArrayIndexOutOfBoundsException follows.
     */
    private int[] img1={R.drawable.server_11,R.drawable.server_12,R.drawable.server_show,R.drawable.server_13,R.drawable.server_14,R.drawable.server_matchmaker};
    /**
     * 第二部分
     */
    private String[] title2={"单身认证","红娘认证","信息发布","信息查询","单身审核","红娘审核"};
    /**
     * title2 and img2 use the same index pairing in init2; each array holds six entries.
     */
    private int[] img2={R.drawable.server_21,R.drawable.server_22,R.drawable.server_23,R.drawable.server_24,R.drawable.server_25,R.drawable.server_26};

    @Override
    public void initView() {
        // getFlash's success callback uses serverTopView, so it must be set before a flash
        // response is delivered.
        serverTopView = ServerTopView.Instance(activity);
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_service;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new ServiceAdapter(list);
        adapter.setShowDiliver(false);
        // A GridLayoutManager with span count 1 puts one item per row, like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        init1();
        getFlash();
    }
    /**
     * Builds a section of type "1" holding one child of type "2" per title1 entry, six in all. It
     * appends the section to the shared list and notifies the adapter.
     */
    private void init1(){
        ServiceBean serviceBean=new ServiceBean();
        serviceBean.setTitle("惠工福利");
        serviceBean.setType("1");
        List<ServiceSecBean> list1=new ArrayList<>();
        for (int i=0;i<title1.length;i++){
            ServiceSecBean secBean=new ServiceSecBean();
            secBean.setType("2");
            secBean.setImageurl(img1[i]);
            secBean.setTitle(title1[i]);
            list1.add(secBean);
        }
        serviceBean.setList(list1);
        list.add(serviceBean);
        adapter.notifyDataSetChanged();
    }
    /**
     * Builds a section of type "2" from title2 and img2 in the same way, appends it after any
     * existing sections, and notifies the adapter.
     */
    private void init2(){
        ServiceBean serviceBean=new ServiceBean();
        serviceBean.setTitle("在线红娘");
        serviceBean.setType("2");
        List<ServiceSecBean> list1=new ArrayList<>();
        for (int i=0;i<title2.length;i++){
            ServiceSecBean secBean=new ServiceSecBean();
            secBean.setType("2");
            secBean.setTitle(title2[i]);
            secBean.setImageurl(img2[i]);
            list1.add(secBean);
        }
        serviceBean.setList(list1);
        list.add(serviceBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sent as the tid request parameter; getFlash fixes siteid to "21" and type to "0".
     */
    private String Tid = "1011";
    private Subscription flashSubscription;
    /**
     * Starts true, and the first successful response sets it to false. The header view is
     * therefore added only once, and later responses just refresh its data. Every access happens
     * on the main thread.
     */
    private Boolean isFirstLoadFlash = true;

    /**
     * 获取快讯并刷新头部视图
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", Tid);
        map.put("type", "0");
        // The request and the filter run on Schedulers.io(). Only the subscriber switches to the
        // main thread, because it touches views.
        flashSubscription = (Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map)))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity stringBaseEntity) {
                        LogUtils.i("refresh-->3");
                        LogUtils.i("flash--200-->" + stringBaseEntity.code);
                        // Putting the constant first keeps a null code from throwing. Any code
                        // other than "200" is dropped here, so neither the success nor the error
                        // callback runs for it.
                        return "200".equals(stringBaseEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3" + String.valueOf(isFirstLoadFlash));
                        LogUtils.i("1flash--200-->成功" + "-first");
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            // The header goes in at adapter position 0, before its flash data is
                            // filled in.
                            adapter.addHeaderView(serverTopView.getView(), 0);
                            serverTopView.reFreshFlashData(((NewsFlashDataEntity) newsFlashEntity.data).flash);
                        } else {
                            // Later responses pass the same flash list as the first branch but
                            // skip adding the header.
                            serverTopView.reFreshFlashData(((NewsFlashDataEntity) newsFlashEntity.data).flash);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged: the header is not added and no retry is made.
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before getFlash assigned the subscription.
        // Unsubscribing stops later callbacks from touching the adapter once the view is gone.
        if (flashSubscription != null) {
            flashSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
