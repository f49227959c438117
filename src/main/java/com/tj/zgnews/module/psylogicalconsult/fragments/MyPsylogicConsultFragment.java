/*
 * Shows the signed-in user's online consultations as a paged list, fetched with RxJava from the
 * HTTP service, with pull-to-refresh and load-more. getData sends the current page. The shared
 * flag mFlagRefresh decides whether the reply replaces the list or is appended to it. needPreData
 * either loads at once in initData or defers the first load to the first init() call from outside.
 * Tapping a row opens its detail screen with that row's bean.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.module.psylogicalconsult.MyConsultDetail2Activity;
import com.tj.zgnews.module.psylogicalconsult.adapters.MyPsylogicConsultListAdapter;
import com.tj.zgnews.module.psylogicalconsult.model.MyConsultBean;
import com.tj.zgnews.module.psylogicalconsult.model.MyOnlineConsultListBean;
import com.tj.zgnews.module.psylogicalconsult.model.MyOnlineConsultListEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyPsylogicConsultFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.myconsult_listview)
    RecyclerView myconsult_listview;
    @BindView(R.id.my_smart_layout)
    SmartRefreshLayout slId;
    private MyPsylogicConsultListAdapter adapter;
    /**
     * If it is created with false, initData turns this to true, so the first later init() loads
     * once and clears it; created with true, initData loads immediately.
     */
    private boolean needPreData = false;
    private String phone;

    private List<MyConsultBean> listdata;
    /**
     * It starts true so the first reply replaces the list. A successful refresh sets it false, and
     * later replies append until onRefresh sets it true again.
     */
    private boolean mFlagRefresh = true;
    /**
     * This is a 1-based page index sent as "page", with pageSize sent as "rows". For example, page
     * 3 asks for rows 31 to 45.
     */
    private int page = 1;
    private int pageSize = 15;


    public static MyPsylogicConsultFragment newInstance(boolean needPreData, String phone) {
        MyPsylogicConsultFragment bottomFragment = new MyPsylogicConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needPreData", needPreData);
        bundle.putString("phone", phone);
        bottomFragment.setArguments(bundle);
        return bottomFragment;
    }


    @Override
    public int setMyContentView() {
        return R.layout.layout_myconsult_list;
    }

    @Override
    public void initView() {
        // The adapter starts with no data; rows arrive through setNewData or addData in getData.
        adapter = new MyPsylogicConsultListAdapter(null);
        LinearLayoutManager man = new LinearLayoutManager(activity);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        myconsult_listview.setLayoutManager(man);
        myconsult_listview.setAdapter(adapter);
        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        slId.setOnLoadmoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // The arguments come from newInstance; creating the fragment any other way leaves
        // getArguments() null here.
        phone = getArguments().getString("phone");

        needPreData = getArguments().getBoolean("needPreData");
        listdata = new ArrayList<>();
        if (needPreData) {
            getData();
            needPreData = false;
        } else {
            needPreData = true;
        }
    }

    public void init() {
        if (needPreData) {
            getData();
            needPreData = false;
        }
    }

    /**
     * A signed-in user is queried by mobile and uid; otherwise the phone argument is used as
     * queryvalue.
     */
    private void getData() {

        LogUtils.i("init", "getMyConsultList");
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteid", "21");
        map.put("page", page + "");
        map.put("rows", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser()!= null){
            map.put("queryvalue",spu.getUser().getMobile());
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->"+spu.getUser().getUid());
        }else {
            map.put("queryvalue",phone);
        }

        // The request runs on the io scheduler and so does the filter. Its UI work for a non-"200"
        // code is posted with runOnUiThread, and returning false drops that reply so the success
        // callback never sees it.
        Factory.provideHttpService().getMyOnlineConsulteList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {

                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i(entity.code + "," + entity.msg);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TUtils.toast(entity.msg);
                                    if (mFlagRefresh) {

                                        slId.finishRefresh();
                                    } else {
                                        // A failed load-more undoes the page++ from onLoadmore.
                                        // For example, page 3 fails, page returns to 2, and the
                                        // next load-more asks for 3 again.
                                        page--;
                                        slId.finishLoadmore();
                                    }

                                }
                            });
                            return false;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyOnlineConsultListEntity>() {
                    @Override
                    public void call(MyOnlineConsultListEntity entity) {
                        //收起刷新----
                        if (mFlagRefresh) {
                            mFlagRefresh = false;
                            // An empty or missing row list on refresh clears both listdata and the
                            // adapter, so old rows do not stay on screen.
                            if (entity.data != null && entity.data.getRows() != null && entity.data.getRows().size() > 0) {
                                listdata = new ArrayList<>(entity.data.getRows());
                                adapter.setNewData(entity.data.getRows());
                                adapter.notifyDataSetChanged();
                            } else {
                                listdata.clear();
                                adapter.setNewData(new ArrayList<MyConsultBean>());
                                adapter.notifyDataSetChanged();
                            }
                            slId.finishRefresh();
                        } else {
                            // An empty page during load-more leaves the list unchanged but still
                            // closes the load-more indicator.
                            if (entity.data != null && entity.data.getRows() != null && entity.data.getRows().size() > 0) {

                                listdata.addAll(entity.data.getRows());
                                adapter.addData(entity.data.getRows());
                                adapter.notifyDataSetChanged();

                            }

                            slId.finishLoadmore();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Network or parse errors close whichever indicator is active. As in the
                        // filter, a failed load-more rolls page back.
                        if (mFlagRefresh) {
                            if (slId != null) {
                                slId.finishRefresh();
                            }

                        } else {
                            page--;
                            if (slId != null)
                                slId.finishLoadmore();
                        }
                        TUtils.toast("网络异常，请重试");
                        LogUtils.i("异常-->" + e.toString());
                    }
                });


    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 1 and marks the next reply as a replacement.
        mFlagRefresh = true;
        page = 1;
        getData();
    }

    //分页
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request; both failure paths in getData lower it again.
        page++;

        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.item_myconsult_root:
                Intent intent = new Intent(activity, MyConsultDetail2Activity.class);
                // The cast selects the putExtra overload for the bean, which must therefore be
                // Serializable or Parcelable.
                intent.putExtra("bean", (MyConsultBean) adapter.getData().get(position));
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
