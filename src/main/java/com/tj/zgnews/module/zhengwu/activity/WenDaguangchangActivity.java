/*
 * Lists the 问吧 topics of one column page by page, from the wenbaList service. initData sets up the
 * refresh layout and the RecyclerView with an empty WenBaGuangchangAdapter, shows the loading
 * dialog and requests page 1. onRefresh and onLoadmore set Page and mFlagRefresh before calling
 * getList. Each reply, success or failure, closes the dialog and hands Page, mFlagRefresh and the
 * adapter to PagedList, whose returned value becomes the new Page. A tap on an item's child view
 * opens WenBaDetailActivity for that topic.
 */
package com.tj.zgnews.module.zhengwu.activity;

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
import com.tj.zgnews.model.zhengwu.WenBaDetailEntity;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;
import com.tj.zgnews.module.zhengwu.adapter.WenBaGuangchangAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.PagedList;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 问答广场：栏目 14 的问吧话题，分页加载，点击打开问答详情。
 */
public class WenDaguangchangActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {

    private static final String TITLE = "问答广场";
    /**
     * 13 问答达人, 14 问答广场 (the tids SendQuestionActivity posts to).
     */
    private static final String TID = "14";

    private SmartRefreshLayout refresh_id;
    private WenBaGuangchangAdapter adapter;
    /**
     * The 1-based page the next getList call asks for. PagedList.show and PagedList.failed
     * overwrite it after each reply.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    /**
     * Tells PagedList whether the reply comes from a pull-to-refresh (true) or from load-more
     * (false).
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wendaguangchang;
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText(TITLE);
        refresh_id = (SmartRefreshLayout) findViewById(R.id.refresh_id);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_id);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The divider is one x1 dimension thick, converted to whole pixels.
        int i = (int) getResources().getDimension(R.dimen.x1);
        recycler.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, i, getResources().getColor(R.color.color_f1f1f1)));
        adapter = new WenBaGuangchangAdapter(new ArrayList<WenbaDetailBean>(), TID);
        adapter.setOnItemChildClickListener(this);
        recycler.setAdapter(adapter);
        // The dialog shown here is closed in both the success and the error callback of getList.
        showDialog();
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", TID);
        map.put("siteid", "21");
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is sent only when a user is logged in. Anonymous requests carry just the device
        // id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // they touch the adapter and the refresh layout.
        Factory.provideHttpService().wenbaList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenBaDetailEntity>() {
                    @Override
                    public void call(WenBaDetailEntity entity) {
                        disMissDialog();
                        Page = PagedList.show(entity, adapter, refresh_id, mFlagRefresh, Page, PageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        // A failed request still goes through PagedList.failed, so the refresh
                        // layout is told the load ended and Page takes whatever failed returns.
                        Page = PagedList.failed(refresh_id, mFlagRefresh, Page);
                        LogUtils.i("wenbaList throwable--" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WenbaDetailBean bean = (WenbaDetailBean) adapter.getItem(position);
        // A null item is skipped, so no detail page opens.
        if (bean != null) {
            // TITLE is passed along as the name of the column the topic came from.
            PageCtrl.start2WenBaDetailActivity(bean, activity, TITLE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Page = 1;
        mFlagRefresh = true;
        // A refresh clears a finished-loading state that an earlier last page may have set, so
        // load-more works again.
        refresh_id.setLoadmoreFinished(false);
        getList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks for the page after the current one. For example, with Page at 1 and
        // PageSize 15, the request is for Page 2.
        Page++;
        mFlagRefresh = false;
        getList();
    }
}
