/*
 * Shows a paged news list for a fixed tid, 15 items per page, under two header views: a fixed
 * TopDangwuView, and a carousel that is added once the flash request first succeeds. initList
 * serves both pull-to-refresh and load-more; mFlagRefresh tells its handlers whether to replace or
 * append, and page is rolled back when a load-more fails. onRefresh reloads the list at once, then
 * after 3000 ms closes the header and reloads the carousel. Tapping an item's root view opens it
 * through MyActivitymanager.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsFlashBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopDangwuView;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 党务新闻列表页
 */

public class DangWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;
    /**
     * Starts at 0 and is reduced by each dy, so it holds minus the total scroll: scrolling down 30
     * px and then 10 px leaves -40. It is only logged.
     */
    int SCROLL_HIGH;
    /**
     * Stays true until the first successful flash load; it decides whether the carousel header is
     * added or only refreshed.
     */
    private Boolean isFirstLoadFlash = true;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_dang_wu;
    }
    @Override
    public void initData() {
        super.initData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mImmersionBar.statusBarDarkFont(true).init();
    }
    /**
     * Bound to ll_back's click and hands back navigation to onBackPressed.
     */
    public void goBack(View view){
        activity.onBackPressed();
    }
    private void init() {
        list = new ArrayList<>();
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        // Load-more is attached to recyclerView, so the @BindView fields must already be bound
        // when init runs.
        adapter.setOnLoadMoreListener(this, recyclerView);

        topDangwuView = TopDangwuView.instance(activity);
        // Index 1 leaves slot 0 for the carousel header that setFlashData inserts later, so the
        // carousel sits on top.
        adapter.addHeaderView(topDangwuView.getView(), 1);
        // One span gives a single-column list.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.e("scroll--" + dx + "--" + dy + "---" + SCROLL_HIGH);
                SCROLL_HIGH -= dy;
            }
        });
        // Both requests start together, and their responses may arrive in either order.
        initList();
        getFlash();

    }
    /**
     * True on the first load and on refresh; set false after any list response and by
     * onLoadMoreRequested, so it tells the handlers whether to replace or append.
     */
    private boolean mFlagRefresh = true;
    private static final int pageSize = 15;
    private int page = 1;
    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    private void initList() {

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", "587");
        map.put("Page", "" + page);
        map.put("PageSize", pageSize + "");
        // The device id is always sent, and uid is added as well for a logged-in user.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid() );
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity newsListEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity newsList) {

                LogUtils.e("code--" + newsList.code);
                // The header is closed here only in refresh mode; onRefresh also closes it after
                // 3000 ms, which covers the error path.
                if (mFlagRefresh)
                    swipe_layout.finishRefresh();
                if ("200".equals(newsList.code)) {
                    LogUtils.e("code--" + newsList.msg);
                    setListData(newsList.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e(list.size() + "");
                } else if ("209".equals(newsList.code)) {
                    if (mFlagRefresh) adapter.getData().clear();
                    else adapter.loadMoreEnd(true);
                    adapter.notifyDataSetChanged();
                } else {
                    // For other codes, a load-more rolls back the page number and shows the
                    // failure, so a retry asks for the same page; a refresh changes nothing.
                    if (!mFlagRefresh) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
                // Reset after any response, so the next success appends unless onRefresh sets the
                // flag back; the error handler leaves the flag as it was.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                // Example: after the first page, load-more raises page to 2, a failure here
                // returns it to 1, and the retry asks for page 2 again.
                if (!mFlagRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
    public void setListData(List<NewsBean> listArrayList) {

        // A refresh replaces the adapter's data, while a load-more appends to it and ends the
        // loading state.
        if (mFlagRefresh) {
            adapter.setNewData(listArrayList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(listArrayList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: a page with 7 items, which is fewer than 15, stops further load-more requests.
        if (listArrayList.size() < pageSize) {
            //不够一页时不显示没有更多数据布局
            adapter.loadMoreEnd(true);
        }
    }
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", "587");
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlash) {
                        LogUtils.i("flash--200-->" + newsFlash.code);
                        // Responses with a code other than "200" are dropped, so neither branch
                        // runs and the carousel keeps its data.
                        return "200".equals(newsFlash.code);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsFlashEntity>() {
            @Override
            public void call(NewsFlashEntity newsFlashBeanNewsFlashEntity) {
                // The carousel is created and added once, and later loads reuse it; a failed first
                // load leaves the flag set, so the next success adds it then.
                if (isFirstLoadFlash) {
                    LogUtils.i("flash--200-->成功" + "-first");
                    isFirstLoadFlash = false;
                    setFlashData(newsFlashBeanNewsFlashEntity.data.flash);
                } else {
                    topViewPagerView.reFreshFlashData(newsFlashBeanNewsFlashEntity.data.flash);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("flash--200-->失败" + throwable.toString());
            }
        });
    }
    private TopViewPagerView topViewPagerView;
    private void setFlashData(List<NewsFlashBean> listArrayList) {
        topViewPagerView = TopViewPagerView.Instance(activity);

        adapter.addHeaderView(topViewPagerView.getView(), 0);
        topViewPagerView.reFreshFlashData(listArrayList);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mFlagRefresh = true;

        // Closes the header after 3000 ms regardless of the list request, and only then reloads
        // the carousel.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
                getFlash();
            }
        }, 3000);
        // The list reload starts at once, with page 1 in replace mode.
        initList();
    }
    private TopDangwuView topDangwuView;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean arrBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Only the root view's click is handled; it passes the bean, its tid, "newsitem"
                // and its rvalue.
                MyActivitymanager.pushActivity(activity, arrBean, arrBean.getTid(), "newsitem",arrBean.getRvalue());
                LogUtils.e("rtype--" + arrBean.getRtype());
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
    @Override
    public void onLoadMoreRequested() {
        // The flag must be cleared before initList so the response is appended; page is raised
        // first and rolled back on failure.
        mFlagRefresh = false;
        page++;
        initList();
    }
}
