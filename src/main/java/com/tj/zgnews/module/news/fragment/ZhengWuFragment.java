/*
 * Shows a paged, pull-to-refresh news list for one category at a time, under a header whose
 * selection switches the category. Pull-to-refresh, a header selection and load-more all go
 * through initList after setting Page, currentcid and mFlagRefresh. The response code decides
 * whether the adapter replaces, appends, clears or ends the list. Successful first pages are also
 * stored in the local database. init must create the adapter before adding the header, since the
 * header is attached to it.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.ZhengwuTopView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZhengWuFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    public static final ZhengWuFragment newInstance() {
        ZhengWuFragment f = new ZhengWuFragment();
        return f;
    }


    private String mTitle;
    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;
    /**
     * Page number sent with each request, starting at 1; load-more raises it first, and failures
     * lower it back.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    /**
     * True when the next response should replace the list (first load, refresh, category switch)
     * and false for appended pages; set to false after each delivered response.
     */
    private boolean mFlagRefresh = true;
    private View headView, footView;
    int SCROLL_HIGH;
    private String currentcid;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    private ZhengwuTopView topView;


    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }


    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void init() {
        // Initial category ID; a header selection replaces it later.
        currentcid = "605";
        list = new ArrayList<>();
        // The request starts before adapter exists, but its result is delivered through the main
        // thread after init returns, by which time adapter is set.
        initList(currentcid);
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A one-column grid, so items lay out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Must come after adapter creation, because the header is added to the adapter.
        addHeaderView();
        recyclerView.setAdapter(adapter);
        int padding = (int) getResources().getDimension(R.dimen.x2);
        RecycleViewDivider divider = new RecycleViewDivider(activity, 0, padding, getResources().getColor(R.color.color_e8e8e8));
        recyclerView.addItemDecoration(divider);
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
    }




    @Override
    public int setMyContentView() {
        return R.layout.fragment_zheng_wu;
    }


    private void initList(String cid) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("cid", cid);
        mMap.put("Page", Page + "");
        mMap.put("PageSize", PageSize + "");
        Factory.provideHttpService().govermentlist(ParamUtils.getRequestParam(mMap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        LogUtils.e("code--" + newsListEntity.code);
                        // Stops the refresh animation only when the response belongs to a refresh.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                            if (mFlagRefresh){
                                LogUtils.i("200-->saveAll");
                                // For a refreshed first page, rows with the same nid are deleted
                                // before saving, so reloading the same items does not store
                                // duplicates.
                                for (NewsBean bean : newsListEntity.data) DataSupport.deleteAll(NewsBean.class, "nid=?", bean.getNid());
                                DataSupport.saveAll(newsListEntity.data);
                            }
                        } else if ("209".equals(newsListEntity.code)) {
                            if (mFlagRefresh) adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            if (!mFlagRefresh) {
                                Page--;
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Any other code leaves the list as it is; only a load-more undoes its
                            // page bump and shows the failure.
                            if (!mFlagRefresh) {
                                Page--;
                                adapter.loadMoreFail();
                            }
                        }
                        mFlagRefresh = false;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // On a network error only load-more rolls back; a refresh leaves
                        // mFlagRefresh true, and the delayed finishRefresh closes the header.
                        if (!mFlagRefresh) {
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // For example, 15 items leave load-more on, while 6 items end it.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }

    }


    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        // Choosing a category in the header restarts at page 1 in replace mode for that cid.
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String cid) {
                currentcid = cid;
                Page = 1;
                mFlagRefresh = true;
                // Closes the refresh header after 3000 ms even if no response arrives.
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


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean myBean = (NewsBean) adapter.getItem(position);

        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, myBean, myBean.getTid(), "newsitem", myBean.getRvalue());
            LogUtils.e("rtype--" + myBean.getRtype());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sets append mode and the next page before requesting; the response handlers undo the
        // bump if the request fails.
        mFlagRefresh = false;
        Page++;
        initList(currentcid);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh keeps the current category and goes back to page 1.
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
}
