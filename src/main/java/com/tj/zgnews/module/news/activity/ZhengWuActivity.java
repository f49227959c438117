/*
 * Shows a paged list of news items for a category id, with a category header view above and a
 * horizontal list footer below. initList sends one request for page Page of currentcid and, on the
 * main thread, either replaces the list or appends to it, depending on mFlagRefresh.
 * Pull-to-refresh, a category change in the header and the adapter's load-more callback each set
 * Page and that flag before calling initList. A successful refresh also replaces every stored
 * NewsBean row in the local database with the new page.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.model.usercenter.CollectBean;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.ZhengwuTopView;
import com.tj.zgnews.module.personal.adapter.CollectionAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 政务列表
 */
public class ZhengWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;


    private View footView;
    private View headView;
    private NewsItemListViewAdapterNew adapter;



    private ZhengwuTopView topView;
    private String currentcid;
    /**
     * Items requested per page; a page shorter than this is taken as the last one in setListData.
     */
    private static final int PageSize =15 ;

    private List<NewsBean> list;
    /**
     * 1-based page number sent to the server; decremented again when a load-more request fails, so
     * the same page is asked for next time.
     */
    private int Page = 1;
    /**
     * True while the pending request is a refresh; it starts true so the first load from init
     * replaces the list and saves it, and each response that reaches the success callback sets it
     * back to false.
     */
    private boolean mFlagRefresh = true;

    /**
     * Running sum of -dy from scroll events, so it goes negative as the list scrolls down; it is
     * only logged.
     */
    int SCROLL_HIGH;

    public void goBack(View v) {
        activity.onBackPressed();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_zheng_wu;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Category requested first; it must be set before init, because init issues the first
        // request with it.
        currentcid = "605";
        init();
        mImmersionBar.statusBarDarkFont(true).init();

    }

    private void init() {
        list = new ArrayList<>();
        // The response callback uses adapter, which is created a few lines later; this works
        // because results are delivered on the main thread, which cannot run them until onCreate
        // has returned.
        initList(currentcid);


        adapter = new NewsItemListViewAdapterNew(activity, list,false);
        //条目点击
        adapter.setOnItemChildClickListener(this);
        //监听设置
        adapter.setOnLoadMoreListener(this, recyclerView);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(linearLayoutManager);
        addHeaderView();
        addFootView();
        recyclerView.setAdapter(adapter);

        int px = (int) getResources().getDimension(R.dimen.x2);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(activity, 0, px, getResources().getColor(R.color.color_e8e8e8));
        recyclerView.addItemDecoration(itemDecoration);

        ClassHeader_other header =new ClassHeader_other(this);
        swipe_layout.setRefreshHeader(header);
        swipe_layout.setOnRefreshListener(this);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.e("scroll--"+dx+"--"+dy +"---"+SCROLL_HIGH);
                SCROLL_HIGH -= dy;
            }
        });

    }

    private void initList(String cid) {
        Map<String, String> map = new HashMap<>();
                        // Page is read at call time, so callers must update Page and mFlagRefresh
                        // before calling this method.
                        map.put("cid", cid);
                        map.put("Page", Page + "");
                        map.put("PageSize", PageSize + "");

                Factory.provideHttpService()
                .govermentlist(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity appVersionEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity appVersionEntity) {
                        LogUtils.e("code--" + appVersionEntity.code);

                        // A refresh closes the header animation as soon as any answer arrives;
                        // load-more answers leave the header alone.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }

                        // Code 200 carries a page of items; on a refresh the local NewsBean table
                        // is emptied and refilled with just this page.
                        if ("200".equals(appVersionEntity.code)) {
                            setListData(appVersionEntity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll(appVersionEntity.data);
                            }
                        } else if ("209".equals(appVersionEntity.code)) {
                            // Code 209 is handled as no data: a refresh empties the list, while a
                            // load-more marks the end so no further pages are requested.
                            if (mFlagRefresh) adapter.getData().clear();
                            else adapter.loadMoreEnd(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            //失败Page-1
                            if (!mFlagRefresh) {
                                // Any other code on a load-more rolls Page back, e.g. from 3 to 2,
                                // so the next load-more request again asks for page 3.
                                Page--;
                                adapter.loadMoreFail();
                            }
                        }
                        // Reset here, so a later load-more appends unless a refresh sets the flag
                        // again first.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A network or parse error on a load-more is treated like a failure code;
                        // an error on a refresh leaves Page and the flag unchanged.
                        if (!mFlagRefresh) {
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });

    }


    public void setListData(List<NewsBean> data) {
        // A refresh replaces the adapter's data; otherwise the page is appended and
        // loadMoreComplete lets the adapter request the next page again.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: a page of 12 items is fewer than 15, so load-more is turned off; exactly 15
        // keeps it on, and the next request may then come back with code 209.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }




    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        // Choosing a category in the header restarts paging at page 1 of the new cid as a refresh.
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String cid) {
                currentcid = cid;
                Page = 1;
                mFlagRefresh = true;
                // Closes the refresh header after 3 seconds even if the request's own callback has
                // not done so.
                swipe_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.finishRefresh();
                    }
                }, 3000);
                initList(currentcid);
            }
        });
        adapter.addHeaderView(topView.getView());

    }

    private void addFootView() {
        ArrayList<CollectBean> list = new ArrayList<>();

        footView = LayoutInflater.from(activity).inflate(R.layout.recyclerview_h, (ViewGroup) recyclerView.getParent(), false);
        RecyclerView recyclerview = (RecyclerView) footView.findViewById(R.id.recyclerview_h);
        // This local adapter drives the footer's horizontal list and hides the field of the same
        // name, so the news adapter is reached through this.adapter below.
        CollectionAdapter adapter = new CollectionAdapter(list, spu.getShowImage());
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(adapter);
        this.adapter.addFooterView(footView);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Pull-to-refresh reloads page 1 of the current category, with the same 3-second fallback
        // as a category change.
        Page = 1;
        mFlagRefresh = true;
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 3000);
        initList(currentcid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        NewsBean obj = (NewsBean) adapter.getItem(position);
        // Only clicks on the item's root view open the item; clicks on other child views are
        // ignored.
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, obj, obj.getTid(), "newsitem", obj.getRvalue());
            LogUtils.e("rtype--" + obj.getRtype());
        }
    }
    @Override
    public void onLoadMoreRequested() {

        // Clearing the flag makes the response append; Page is advanced first, e.g. from 1 to 2,
        // and rolled back if the request fails.
        mFlagRefresh = false;
        Page++;
        initList(currentcid);

    }


}
