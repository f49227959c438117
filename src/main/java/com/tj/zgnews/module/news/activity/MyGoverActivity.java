/*
 * Lists the signed-in user's 问政 entries page by page in a pull-to-refresh list and opens an
 * entry's url on tap. Page, PageSize and mFlagRefresh are the shared paging state. onRefresh and
 * onLoadmore set them, and getMyWenZheng then sends them and hands the response to PagedList,
 * whose return value becomes the next Page. listTitle and request are protected hooks, so a
 * subclass can reuse the screen for another query.
 */
package com.tj.zgnews.module.news.activity;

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
import com.tj.zgnews.utils.PagedList;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的问政：当前用户提的问政，分页加载，点击打开详情页。
 */
public class MyGoverActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * Looked up with findViewById in initData, so they are null before it runs.
     */
    RecyclerView recycler_id;
    SmartRefreshLayout refresh_id;
    TextView tv_title;

    private AllZwAdapter adapter;
    /**
     * One-based page counter; it is sent as Page and replaced by PagedList's result after each
     * response or failure.
     */
    private int Page = 1;
    private int PageSize = 15;
    /**
     * true when the current request reloads from page 1, false when it fetches the next page;
     * PagedList receives it to tell the two apart.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_all_zheng;
    }

    @Override
    public void initData() {
        super.initData();
        recycler_id = (RecyclerView) findViewById(R.id.recycler_id);
        refresh_id = (SmartRefreshLayout) findViewById(R.id.refresh_id);
        tv_title = (TextView) findViewById(R.id.title_toolbar);
        setToolBarVisiable(true);
        tv_title.setText(listTitle());
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);
        adapter = new AllZwAdapter(new ArrayList<AllZhengWuBean>());
        int i = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, i, getResources().getColor(R.color.color_f1f1f1)));
        recycler_id.setLayoutManager(new LinearLayoutManager(activity));
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The first page loads with the dialog shown; both result paths dismiss it.
        showDialog();
        getMyWenZheng();
    }

    protected String listTitle() {
        return "我的问政";
    }

    protected Observable<AllZhengWuEntity> request(Map<String, String> params) {
        return Factory.provideHttpService4().MyWenZheng(params);
    }

    private void getMyWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "21");
        // Without a signed-in user the request is sent with no uid.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The map goes through ParamUtils.getRequestParam before sending. The call runs on the io
        // scheduler, and both callbacks run on the main thread, where the adapter and refresh
        // layout are updated.
        request(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        Page = PagedList.show(entity, adapter, refresh_id, mFlagRefresh, Page, PageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        // On failure PagedList.failed decides the page value, given whether this
                        // was a refresh or a load-more.
                        Page = PagedList.failed(refresh_id, mFlagRefresh, Page);
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter reports taps on the row and on its picture strip here, so both open the same
        // detail page.
        AllZhengWuBean item = (AllZhengWuBean) adapter.getItem(position);
        if (item != null) {
            PageCtrl.start2NWebViewActivity(activity, item.getNewsurl(), null, null);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Page = 1;
        mFlagRefresh = true;
        // Re-enables load-more in case an earlier load reached the end.
        refresh_id.setLoadmoreFinished(false);
        getMyWenZheng();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Page is advanced before the request; for example, after page 2 is shown this asks for
        // page 3 with PageSize 15.
        Page++;
        mFlagRefresh = false;
        getMyWenZheng();
    }
}
