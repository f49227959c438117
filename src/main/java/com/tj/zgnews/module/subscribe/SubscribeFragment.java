/*
 * Shows the user's subscription news feed in a pull-to-refresh list that loads in pages, with a
 * subscribe header and a flash carousel header above it. initData schedules the first list and
 * carousel requests; pull-to-refresh resets page to 1, load-more increments it, and mFlagRefresh
 * tells the shared response handlers whether to replace the list or append to it. topnum is added
 * to a data index to get the adapter position of a changed row. A broadcast receiver and an
 * EventBus subscription redraw rows when image mode or praise counts change, and both are released
 * in onDestroy.
 */
package com.tj.zgnews.module.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.subscribe.MySubscribeEntity;
import com.tj.zgnews.model.subscribe.MySubscribeNewsData;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.view.SubscribeTopView;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMyAdapterNew;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订阅模块
 */
public class SubscribeFragment extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String mTitle;

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;

    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives view recreation.
     */
    private LoginQuitBR br;
    Unbinder unbinder;
    /**
     * Copy of the loaded news returned by getNewsContent; a refresh clears it, and every
     * successful load adds that page's items.
     */
    private List<NewsBean> strList;
    private SubscribeMyAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    /**
     * Offset added to a data index when a row change is announced; it starts at 0 and rises by one
     * when the carousel header is first attached.
     */
    private int topnum = 0;
    /**
     * True for the first load and for pull-to-refresh, false during load-more; the list response
     * handlers branch on it.
     */
    private boolean mFlagRefresh;
    private boolean isErr;

    private SubscribeTopView topView;


    private int position = -1;


    /**
     * 1-based page number sent as "Page"; reset to 1 on refresh, incremented on load-more, and
     * stepped back when that load fails.
     */
    private int page = 1;
    private boolean isRefresh = false;
    /**
     * Kept so onDestroyView can cancel a list request that is still running.
     */
    private Subscription listSubscription;

    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        return fragment;
    }

    @Override
    public void init() {

    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_daren_main;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        br = new LoginQuitBR();
        // Both actions are handled by LoginQuitBR, which redraws the rows for either one.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("SHOW.IMAGEVIEW");
        myIntentFilter.addAction("UNSHOW.IMAGEVIEW");
        activity.registerReceiver(br, myIntentFilter);
    }

    @Override
    public void initView() {
        // The header offset starts at 0 for this view; the carousel callback adds one when it
        // attaches that header.
        topnum = 0;
        swipeId.setOnRefreshListener(this);
        //设置刷新头部
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        LinearLayoutManager mLayoutManagerX = new LinearLayoutManager(activity);
        mLayoutManagerX.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(mLayoutManagerX);
        initAdapter();
        // EventBus throws if an object registers twice, so this is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }


    private void initAdapter() {
        // The carousel view is created here but attached only after the first successful flash
        // response in getFlash.
        topViewPagerView = TopViewPagerView.Instance(activity);
        // The adapter starts empty; the third argument passes the stored show-image setting.
        adapter = new SubscribeMyAdapterNew(null, false, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
        topView = SubscribeTopView.instance(activity);
        // The subscribe header goes in at header index 1, leaving index 0 for the carousel added
        // later.
        adapter.addHeaderView(topView.getView(),1);

    }

    /**
     * Reset in onDestroyView, so a recreated view attaches the carousel header again.
     */
    private boolean isFirstLoadFlash = true;

    @Override
    public void initData() {
        strList = new ArrayList<>();
        // The first list and carousel requests run 200 ms later, with mFlagRefresh set so the list
        // response replaces the data.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getServerList();
                getFlash();

            }
        }, 200);
    }


    //具体刷新数据实现，延迟加载等等都在这里，必须回调finishRefresh()
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then reloads page 1; the refresh header stays until a list response calls
        // finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                page = 1;
                mFlagRefresh = true;
                //刷新数据
                getServerList();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The cast relies on the adapter holding NewsBean items; only the row root opens an item,
        // and other child ids are ignored.
        NewsBean item = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                break;
            default:
                break;
        }
    }


    /**
     * 修改点赞数据
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String newnid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + newnid + "event.getPraisecount:" + praisecount);

        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());

        // Every row with a matching nid is updated, not just the first; for example, with topnum 1
        // the item at data index 3 is announced at position 4.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(newnid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }

    /**
     * Threshold for a full page in setListData; it matches the "PageSize" of 15 sent in
     * getServerList.
     */
    private static final int pageSize = 15;
    private static final int TOTAL_COUNTER = 18;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;

    @Override
    public void onLoadMoreRequested() {
        // Clearing the flag makes the response append, and on failure step page back to undo this
        // increment.
        mFlagRefresh = false;
        //每次请求page加1
        page++;

        // The loading dialog stays until one of the list response handlers dismisses it.
        showDialog_index();
        getServerList();


    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + page);
        map.put("PageSize", "15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is sent only when a user is stored; the device id is always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        // The request runs on an io thread, and both handlers run on the main thread, so they can
        // change views.
        listSubscription = Factory.provideHttpService().mySubscribeList(
                ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeEntity>() {
                    @Override
                    public void call(MySubscribeEntity datas) {
                        disMissDialog_index();
                        if (mFlagRefresh) {
                            swipeId.finishRefresh();
                        }
                        swipeId.finishRefresh();
                        // Only code "200" counts as success; a login value of "0" shows the
                        // subscribe header, and any other value hides it.
                        if ("200".equals(datas.code)) {
                            if ("0".equals(datas.data.getLogin())) {
                                topView.setVisibile(true);
                            } else {
                                topView.setVisibile(false);
                            }
                            setListData(datas.data.getList());
                            if (mFlagRefresh) {
                            }
                        } else {
                            // On a non-200 load-more, page steps back so the next attempt asks for
                            // the same page again.
                            if (mFlagRefresh) {
                                swipeId.finishRefresh();
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        swipeId.finishRefresh();
                        // On a refresh error the list is emptied; on a load-more error page steps
                        // back. The load-more footer shows failure.
                        if (mFlagRefresh) {
                            adapter.setNewData(null);
                        } else {
                            page--;
                        }
                        if (mFlagRefresh) {
                        }

                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }


    public void setListData(List<NewsBean> data) {

        // A refresh replaces both the adapter data and the copy, while load-more appends and ends
        // the loading footer. data must not be null, since addAll and size are called on it.
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        strList.addAll(data);
        // A short page ends paging: 15 items leave load-more on, 7 items turn it off, and true
        // hides the end footer.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();

        // Fixed request values for the carousel; the filter drops any response whose code is not
        // "200", so neither handler sees it.
        map.put("siteid", "21");
        map.put("tid", "584");
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(
                ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).filter(newsFlashEntity -> "200".equals(newsFlashEntity.code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity newsFlashEntity) {
                        // The carousel header is attached at index 0 only on the first success,
                        // and topnum rises by one to match; later responses only refresh the
                        // banner content.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum++;
                        }
                        topViewPagerView.reFreshFlashData(newsFlashEntity.data.flash);

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged, and the carousel header stays absent.
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills recyclerListId and swipeId from the inflated view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending list request so its handlers do not touch views after unbinding, and
        // dismisses the dialog that those handlers would have closed.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
            disMissDialog_index();
        }
        isFirstLoadFlash = true;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in onCreate and the EventBus registration in
        // initView.
        activity.unregisterReceiver(br);
        EventBus.getDefault().unregister(this);
    }


    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions redraw every row in the same way.
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }

    }

}
