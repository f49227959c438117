/*
 * Shows a screen with a horizontally swiping row of featured activities above a paged activity
 * list. initData builds both RecyclerViews, then requests the featured items and the first page
 * under one loading dialog. The carousel is attached as a list header only when its response
 * carries code "200" and a non-empty list. Page and mFlagRefresh are shared by refresh, load-more
 * and the list callbacks, and PagedList.show or PagedList.failed decides the Page value kept after
 * each response. Both requests run on the io scheduler and deliver their results on the main
 * thread.
 */
package com.tj.zgnews.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.service.ActiveListBean;
import com.tj.zgnews.model.service.ActiveListEntity;
import com.tj.zgnews.module.service.adapter.ActivitiesAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PagedList;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工会活动：顶部一行滑动的推荐活动（activiteFlash），下面是分页的活动列表（activelist）。
 */
public class ActivitiesActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout refresh_id;
    private ActivitiesAdapter adapter;
    private ActivitiesAdapter flashAdapter;
    private RecyclerView flashView;
    /**
     * 1-based page number read by getList when it builds each request. The list callbacks
     * overwrite it with the value PagedList returns.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    /**
     * Tells PagedList whether the pending list response answers a pull-to-refresh (true) or a
     * load-more (false). It starts as true because the first load behaves like a refresh.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_activities;
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText("工会活动");
        refresh_id = (SmartRefreshLayout) findViewById(R.id.refresh_id);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_id);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ActivitiesAdapter(new ArrayList<ActiveListBean>(), "0");
        recycler.setAdapter(adapter);

        // The carousel is created in code and kept off screen until getFlash has data to show. Its
        // MATCH_PARENT width lets it span the list when it is added as a header.
        flashView = new RecyclerView(activity);
        flashView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flashView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Makes each fling settle on exactly one item, so the carousel swipes one page at a time.
        new PagerSnapHelper().attachToRecyclerView(flashView);
        flashAdapter = new ActivitiesAdapter(new ArrayList<ActiveListBean>(), "0");
        flashView.setAdapter(flashAdapter);

        // Only the list callbacks dismiss the dialog, so it stays up until the list request
        // answers, whatever happens to the featured request.
        showDialog();
        getFlash();
        getList();
    }

    /**
     * Builds a fresh map on each call, so getList can add paging keys without affecting getFlash.
     * uid is sent only while a user is logged in.
     */
    private Map<String, String> baseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        return map;
    }

    private void getFlash() {
        Factory.provideHttpService().activiteFlash(ParamUtils.getRequestParam(baseParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        // A response whose code is not "200" is handled the same way as an empty
                        // one.
                        List<ActiveListBean> data = "200".equals(entity.code) ? entity.data : null;
                        // Headers are cleared before the carousel is added again, so repeated
                        // refreshes never stack copies. An empty result also removes the old
                        // carousel, while a failed request leaves it in place.
                        adapter.removeAllHeaderView();
                        if (data != null && !data.isEmpty()) {
                            flashAdapter.setNewData(data);
                            adapter.addHeaderView(flashView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("activiteFlash throwable--" + throwable.getMessage());
                    }
                });
    }

    private void getList() {
        Map<String, String> map = baseParams();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        Factory.provideHttpService().activelist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        disMissDialog();
                        Page = PagedList.show(entity, adapter, refresh_id, mFlagRefresh, Page, PageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        Page = PagedList.failed(refresh_id, mFlagRefresh, Page);
                        LogUtils.i("activelist throwable--" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page and the flag must be reset before getList, because getList reads Page when it
        // builds the request.
        Page = 1;
        mFlagRefresh = true;
        // Turns load-more back on in case an earlier response marked the list as finished.
        refresh_id.setLoadmoreFinished(false);
        getFlash();
        getList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request, so after page 1 the next call asks for Page=2.
        Page++;
        mFlagRefresh = false;
        getList();
    }
}
