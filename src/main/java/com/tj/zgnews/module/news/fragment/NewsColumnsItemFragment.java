/*
 * Shows one news channel as a paged list that can carry two header views, a flash carousel and a
 * column navigation strip, with pull-to-refresh and load-more. The first load is scheduled once,
 * either from initData (position 0, or after setIsNeedRefresh) or from init, and isRefresh stops
 * it being scheduled again. getServerList pages the list by tid and page, and the shared
 * mFlagRefresh flag decides whether results replace the list and the LitePal cache for that tid or
 * are appended. getFlash and getFuWuList each add their header on their first success, counted in
 * topnum, and after that only refresh the header content. Praise events arriving over EventBus
 * update matching rows in place.
 */
package com.tj.zgnews.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsColumsViewAdapter;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopViewNewsColumns;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own pull-to-refresh listener, row child-click listener, load-more listener and click
 * callback for the column strip.
 */
public class NewsColumnsItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, TopViewNewsColumns.ColumsItemClick {

    @BindView(R.id.city_item_recycleView)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.load_img_id)
    ImageView load_img_id;
    @BindView(R.id.city_item_refresh)
    SmartRefreshLayout swipeNewsId;
    /**
     * Sent as PageSize and also used as the end test: a page of 15 rows keeps load-more on, while
     * a page of 12 calls loadMoreEnd.
     */
    private static final int pageSize = 15;

    private TopViewPagerView topViewPagerView;
    private TopViewNewsColumns topViewNewsColumns;
    SwipeRefreshHelper_1 helper_1;

    private NewsItemListViewAdapterNew adapter;

    /**
     * Each stays true until the first successful response adds its header, so later responses only
     * refresh that header; onDestroy sets both back to true.
     */
    private Boolean isFirstLoadFuWu = true;
    private Boolean isFirstLoadFlash = true;

    /**
     * True for a first-page load, false for load-more; the network callbacks read the field when
     * they run, not when the request started.
     */
    private boolean mFlagRefresh;
    private boolean flashFlag = true;
    private boolean newsFlag = true;

    /**
     * The "position" and "bean" keys are read back in initView, and bean must be non-null because
     * initView calls getTid on it.
     */
    public static final NewsColumnsItemFragment newInstance(int position, NewsChannelBean bean) {
        NewsColumnsItemFragment fragment = new NewsColumnsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private NewsColumsViewAdapter topadapter;//热点新闻导航

    private String tid;
    /**
     * Stays -1 until initView reads the argument; only position 0 loads on its own in initData.
     */
    private int position = -1;

    /**
     * Page numbers start at 1: load-more increments it, a failed load-more rolls it back, and
     * pull-to-refresh and a column click reset it to 1.
     */
    private int page = 1;

    /**
     * Counts header views; the flash header sets it to 1 and the column header adds one, and the
     * praise handler uses it to shift adapter positions.
     */
    private int topnum = 0;
    private NewsChannelBean channelbean;

    /**
     * isNeedRefresh is set through setIsNeedRefresh and consumed by initData; isRefresh records
     * that the first load is scheduled and is cleared by onItemClick so init loads again.
     */
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;//是否已刷新

    @Override
    public void initView() {
        topnum = 0;
        // The tid read here is the channel's own; onItemClick may later replace tid, but getFlash
        // and getFuWuList keep using channelbean's tid.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        tid = channelbean.getTid();
        position = getArguments().getInt("position");
        position = getArguments().getInt("position");
        // onDestroy stops this helper's animationDrawable, so initView must have run before the
        // fragment is destroyed.
        helper_1 = new SwipeRefreshHelper_1(activity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(linearLayoutManager);

        // The adapter must exist before any delayed request can deliver rows or add headers to it.
        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

        // The isRegistered check stops a second registration if initView runs again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        // 热点新闻轮播
        topViewPagerView = TopViewPagerView.Instance(activity);
        // Starts with no rows; the load-more listener is tied to the RecyclerView so scrolling
        // near the end calls onLoadMoreRequested. The carousel view built just above joins the
        // list only after the first successful flash response.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // The 800 ms delay runs all three requests with mFlagRefresh true, so the list and its
        // cache are replaced; page is not reset here and is 1 on a fresh fragment.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();//请求最新
                    getFlash();
                    getFuWuList();
                }
            }, 800);
            // Set now, before the delayed run, so a following init call does not schedule a second
            // load.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // Skips the load while the views are not bound (recycler is null) or when a first load was
        // already scheduled.
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();//请求最新
                    getFlash();
                    getFuWuList();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    private String mTitle;

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Only taps on newsItem_root are handled; they open the tapped NewsBean with its tid and
     * rvalue through MyActivitymanager.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem", bean.getRvalue());
                LogUtils.e("rtype--" + bean.getRtype());
                break;
        }
    }

    /**
     * PraiseEvent接收事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String showpraisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + showpraisecount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // Every loaded row whose nid matches is updated, duplicates included. When topnum is above
        // zero the notified position is the data index plus one, so data index 3 notifies position
        // 4.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(showpraisecount);
                if (topnum > 0) {
                    adapter.notifyItemChanged(i + 1);
                } else {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Sets mFlagRefresh false so the result is appended; page is raised before the request and
     * lowered again in the error handler, so a retry asks for the same page.
     */
    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    //数据获取
    public void getServerList() {
        // Builds the request from the current tid and page, adding uid only when a user is logged
        // in; the request runs on the io scheduler and its result is handled on the main thread,
        // where the adapter and refresh layout are touched.
        LogUtils.i("init", "getNewslist");

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", tid);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                            // Closes the dialog that onRefresh shows; the refresh indicator is
                            // stopped only for first-page loads.
                            disMissDialog_index();
                            if (mFlagRefresh) {
                                swipeNewsId.finishRefresh();
                            }

                            // Only code "200" delivers rows; any other code leaves the list as it
                            // was.
                            if ("200".equals(entity.code)) {
                                setListData(entity.data);
                                if (mFlagRefresh) {
                                    LogUtils.i("200-->saveAll");
                                    // A refresh replaces this tid's cached rows with the new first
                                    // page, which the error path below falls back on.
                                    DataSupport.deleteAll(NewsBean.class, "tid=?", tid);
                                    DataSupport.saveAll(entity.data);
                                }
                            }
                        },
                        e -> {
                            // A failed refresh shows the cached rows for tid instead, while a
                            // failed load-more rolls page back; both end with loadMoreFail.
                            if (mFlagRefresh) {
                                swipeNewsId.finishRefresh();
                                List<NewsBean> databean = DataSupport.where("tid=?", tid).find(NewsBean.class);
                                setListData(databean);
                            } else {
                                page--;
                            }
                            LogUtils.i("异常-->" + e.toString());
                            adapter.loadMoreFail();
                        });

    }

    /**
     * Fetches the column entries for the channel; the filter drops non-"200" responses so the
     * subscriber sees only successes. The first non-empty result builds the column strip with this
     * fragment as click callback, puts it at header index 1 under the carousel, and adds one to
     * topnum. An empty first result leaves isFirstLoadFuWu true, so a later refresh tries again.
     */
    private void getFuWuList() {

        Map<String, String> map = new HashMap<>();
        map.put("tid", channelbean.getTid());
        map.put("siteid", "21");

        Factory.provideHttpService()
                .newsColumnsList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200--list>成功");
                        return true;
                    } else {
                        LogUtils.i("200--list>失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isFirstLoadFuWu) {
                        if (entity.data != null && entity.data.size() > 0) {
                            LogUtils.i("getFuwulist-->3");
                            topViewNewsColumns = TopViewNewsColumns.instance(activity, entity.data, this);
                            topadapter = new NewsColumsViewAdapter(activity, entity.data);
                            adapter.addHeaderView(topViewNewsColumns.getView(), 1);
                            topnum++;
                            isFirstLoadFuWu = false;
                        }
                    } else {
                        LogUtils.i("getFuwulist-->4");
                        topViewNewsColumns.refreshData(entity.data);
                    }
                }, e -> {
                    LogUtils.i("异常-->" + e.toString());
                });
    }

    //列表数据设置
    public void setListData(List<NewsBean> datalist) {

        // A refresh replaces all rows and load-more appends and completes. datalist must be
        // non-null since size() is called; a short page such as 7 rows, or an empty one, ends
        // load-more.
        if (mFlagRefresh) {
            adapter.setNewData(datalist);
        } else {
            adapter.addData(datalist);
            adapter.loadMoreComplete();
        }

        if (datalist.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    //热点新闻大Bannber获取
    private void getFlash() {
        // Sends type "0" with the channel tid. The first success puts the carousel at header index
        // 0 and sets topnum to 1; every success reloads its flash items.
        LogUtils.i("init", "getflash");

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("type", "0");
        Factory.provideHttpService()
                .newsFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(entity -> {
                    if ("200".equals(entity.code)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isFirstLoadFlash) {
                        LogUtils.i("flash--200-->成功-first");
                        isFirstLoadFlash = false;
                        isFirstLoadFlash = false;
                        adapter.addHeaderView(topViewPagerView.getView(), 0);
                        topnum = 1;
                    }
                    topViewPagerView.reFreshFlashData(entity.data.flash);
                }, e -> {
                    LogUtils.i("flash--200-->失败" + e.toString());
                });

    }

    /**
     * Resets the first-load flags so headers would be added again, and stops the helper's
     * animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NanningItemFragment:onDestroyed!");
        helper_1.animationDrawable.stop();
        isFirstLoadFuWu = true;
        isFirstLoadFlash = true;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newscolumns_item;
    }

    /**
     * Waits 2000 ms, then resets page to 1, shows the dialog that getServerList dismisses, and
     * reissues all three requests as a refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getFlash();
                getFuWuList();
                getServerList();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Switches the list to the tapped column's tid and starts from page 1; clearing isRefresh lets
     * init schedule a new load of the list, flash and columns after 800 ms.
     */
    @Override
    public void onItemClick(String parentTId) {
        LogUtils.i("tid-->" + parentTId);
        tid = parentTId;
        page = 1;
        isRefresh = false;
        init();

    }
}
