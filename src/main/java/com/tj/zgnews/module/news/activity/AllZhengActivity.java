/*
 * Shows a paged list of items fetched from an HTTP service, with pull-to-refresh and load-more.
 * initData wires the refresh layout, divider, layout manager and adapter, then requests page 1.
 * getAllWenZheng sends the page number, page size, site id and, when a user is stored, the uid. It
 * runs the call on the io scheduler and handles the reply on the main thread. Page and
 * mFlagRefresh are shared state: onRefresh resets them after a delay, onLoadmore advances the
 * page, and the reply handler uses the flag to replace or append and rolls the page back on
 * failure. Tapping an item opens its newsurl in a web view.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.akszheng.AllZhengWuBean;
import com.tj.zgnews.model.news.akszheng.AllZhengWuEntity;
import com.tj.zgnews.module.news.adapter.AllZwAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllZhengActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * Assigned by AllZhengActivity_ViewBinding.
     */
    RecyclerView recycler_id;
    SmartRefreshLayout refresh_id;
    TextView tv_title;


    private AllZwAdapter adapter;
    private List<AllZhengWuBean> list;
    /**
     * 1-based page number sent as "Page".
     */
    private int Page = 1;
    /**
     * Sent as "PageSize" and also used as the short-page threshold in setListData.
     */
    private int PageSize = 15;
    /**
     * True when the pending request should replace the list rather than append to it. It starts
     * true, so the first load replaces.
     */
    private boolean mFlagRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_all_zheng;
    }

    /**
     * Bound to ll_back by the generated binding.
     */
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("全部问政");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // Divider thickness comes from the x1 dimension, cast to whole pixels.
        int i = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, i, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);


        getAllWenZheng();
    }

    private void getAllWenZheng() {

        // Captures the mode at send time, so the callbacks treat this reply as a refresh or a
        // load-more even if the field changes before it arrives.
        final boolean isRefresh = mFlagRefresh;
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("Page", Page + "");
        stringStringMap.put("PageSize", PageSize + "");
        stringStringMap.put("siteid", "21");
        // uid is added only when a user is stored.
        if (spu.getUser() != null) {
            stringStringMap.put("uid", spu.getUser().getUid());
        }
        // The filter passes every response through unchanged.
        Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(stringStringMap)).onBackpressureBuffer()//实现Observable默认背压机制
                .subscribeOn(Schedulers.io()).filter(new Func1<AllZhengWuEntity, Boolean>() {
            @Override
            public Boolean call(AllZhengWuEntity hotBeanList) {
                return true;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        mFlagRefresh = isRefresh;
                        LogUtils.e("code--" + entity.code);
                        if (mFlagRefresh){
                            refresh_id.finishRefresh();
                        }
                        // On "200" the data is replaced or appended. Fewer than 15 items marks
                        // loading finished: 9 items on page 3 stops further loads.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (entity.data.size() < 15) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(entity.code)) {
                            // Code 209 on a refresh empties the list.
                            if (mFlagRefresh) adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code undoes the Page++ from onLoadmore, so the next load
                            // asks for the same page. The error callback below undoes it as well.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // After any reply, the next request appends unless onRefresh sets the flag
                        // again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (!isRefresh) {
                            Page--;
                        }
                    }
                });

    }

    /**
     * Replaces the data on a refresh and appends on a load-more, ending the adapter's load-more
     * spinner in the append case.
     */
    public void setListData(List<AllZhengWuBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends the adapter's load-more: with PageSize 15, 15 items keeps it open and
        // 14 ends it.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Both child ids open the same newsurl.
        AllZhengWuBean item = (AllZhengWuBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, item.getNewsurl(),null,null);

                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, item.getNewsurl(),null,null);
                break;


        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // Page moves forward before the request and is rolled back on a non-200, non-209 reply or a failed request.
        Page++;
        // Marks the request as an append before it is sent.
        mFlagRefresh = false;

        // The layout's load-more indicator is closed right away instead of waiting for the reply.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        // Re-enabled immediately. The asynchronous reply can mark loading finished again if the
        // page comes back short.
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms before resetting to page 1. finishRefresh is called here and again when
        // the reply arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

}
