/*
 * Activity that shows a pull-to-refresh, load-more list of news items fetched page by page, with
 * up to two header views above the rows: a flash carousel at header index 0 and a service panel at
 * index 1. The first load is posted 800 ms after initData, and each pull-to-refresh 2000 ms after
 * the gesture. Both fire three independent requests (news list, flash, service list) whose
 * callbacks run on the main thread. The shared flag mFlagRefresh tells the news-list callbacks
 * whether to replace the rows or append them, and page moves forward on load-more and back on a
 * failed one. Each header is added once, guarded by its first-load flag, and later responses only
 * refresh its data.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.subscribe.MySubscribeEntity;
import com.tj.zgnews.model.subscribe.MySubscribeNewsData;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.tj.zgnews.module.zhengwu.view.TopViewZhuzhouV;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the adapter's child-click and load-more listener and as the refresh layout's
 * listener, so every user action on the list lands in a method of this class.
 */
public class ZhuZhouV extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener{

    TextView tv_title;
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeId;

    /**
     * Sent as PageSize in both the news and the service requests. It is also the threshold in
     * setListData: a page with fewer than 15 rows ends load-more.
     */
    private static final int pageSize = 15;
    private String mTitle;
    private NewsChannelBean channelbean;
    private TopViewPagerView topViewPagerView;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Copy of the rows shown in the list; created in initData, cleared on a refresh and appended
     * to on every successful news page.
     */
    private List<NewsBean> strList ;
    /**
     * Stays true until the first flash response adds the carousel header; onDestroy sets it back
     * to true.
     */
    private Boolean isFirstLoadFlash = true;
    /**
     * Stays true until a non-empty service list creates the service header.
     */
    private Boolean isFirstLoadFuWu = true;
    private int topnum=0;
    /**
     * 1-based page of the news list; onLoadMoreRequested increments it, onRefresh resets it to 1
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;
    /**
     * True for the first load and for a pull-to-refresh, false for load-more; it is read when the
     * news response arrives, not when the request is sent.
     */
    private boolean mFlagRefresh;
    private String currentid = "12";
    /**
     * Page of the service request; nothing in this class changes it, so that request always asks
     * for page 1.
     */
    private int page2 = 1;
    //服务模块V
    private TopViewZhuzhouV topViewZhuzhouV;
    private BumenFabuTopViewAdapter topadapter;



    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuzhouv;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("天津V");
        getIntent();
        channelbean = new NewsChannelBean();
        channelbean.setTid("13");
        // The check keeps a repeated initView call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);

        }
        //初始化一个帮助类
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        topnum=0;
        // Pull-to-refresh gestures are routed to onRefresh below.
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        mImmersionBar.statusBarDarkFont(true).init();
        // This second manager replaces the one set above, as a RecyclerView keeps only its last
        // layout manager.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager2);
        // The adapter must exist before the delayed requests from initData return, since every
        // callback writes to it.
        initAdapter2();

    }
    SwipeRefreshHelper_1 helper_1;

    /**
     * Requests the service list for site 21 with the device id, the user's uid when logged in,
     * page2 and pageSize, and hands the response data to setListData2.
     */
    private void getFuWuList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", "" + page2);
        map.put("PageSize", "" + pageSize);
        map.put("type", "1");
        Factory.provideHttpService().subscribeMe(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                               @Override
                               public void call(SubscribeListSecondEntity listSecondEntity) {
                                   setListData2(listSecondEntity.data);
                               }
                           }
                        ,new Action1<Throwable>() {

                            @Override
                            public void call(Throwable e) {
                                // A failed service request is only logged.
                                LogUtils.i("fuwu-->" + e.toString());
                            }
                        }
                );

    }
    /**
     * The first non-empty list builds the service header and its adapter and adds the header at
     * index 1, below the carousel slot at 0. An empty or null first response leaves
     * isFirstLoadFuWu true, so a later response can still build it. After that, each response only
     * refreshes the header, with null replaced by an empty list.
     */
    public void setListData2(List<SubscribeListSecondBean> fuwulist) {

        if (isFirstLoadFuWu) {
            if (fuwulist != null && fuwulist.size() > 0) {
                topViewZhuzhouV = TopViewZhuzhouV.instance(activity, fuwulist);
                topadapter = new BumenFabuTopViewAdapter(activity, fuwulist);
                adapter.addHeaderView(topViewZhuzhouV.getView(), 1);
                topnum++;
                isFirstLoadFuWu = false;
            }
        } else {
            topViewZhuzhouV.refreshData(fuwulist == null ? new ArrayList<>() : fuwulist);
        }

    }

    /**
     * Requests one page of the user's subscribed news using page and pageSize; mFlagRefresh
     * decides in the callbacks whether the rows are replaced or appended.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("Page", "" + page);
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->"+spu.getUser().getUid());
        }
        Factory.provideHttpService().mySubscribeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MySubscribeEntity, Boolean>() {
                    @Override
                    public Boolean call(MySubscribeEntity response) {
                        if ("200".equals(response.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("list>失败" + response.code);
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeEntity>() {
                               @Override
                               public void call(MySubscribeEntity newsBeenEntity) {
                                   // The refresh animation is stopped before the code is checked,
                                   // so it ends on success and on a non-200 code alike.
                                   if (mFlagRefresh && swipeId != null) {
                                       swipeId.finishRefresh();
                                   }
                                   if ("200".equals(newsBeenEntity.code)) {
                                       setListData(newsBeenEntity.data.getList());
                                       if (mFlagRefresh) {
                                       }
                                   } else {
                                       if (mFlagRefresh && swipeId != null) {
                                           swipeId.finishRefresh();
                                       }
                                       // Stepping page back undoes the increment in
                                       // onLoadMoreRequested. A load-more from page 2 asks for
                                       // page 3, and after a non-200 code page is 2 again, so the
                                       // next attempt asks for page 3 once more.
                                       if (!mFlagRefresh) {
                                           page--;
                                           adapter.loadMoreFail();
                                       }
                                   }
                               }
                           }
                        ,new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the refresh animation stops, a refresh clears the rows,
                                // a load-more steps page back, and load-more is marked failed.
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                                if (mFlagRefresh) {
                                    adapter.setNewData(null);
                                } else {
                                    page--;
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                            }
                        }
                );

    }

    /**
     * Expects a non-null list taken from a 200 response.
     */
    public void setListData(List<NewsBean> newslist) {
        //刷新
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(newslist);
            adapter.notifyDataSetChanged();
        } else {
            //加載更多
            adapter.addData(newslist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // Runs after both branches, so strList holds exactly the new page after a refresh and
        // grows by one page after a load-more.
        for (NewsBean newsBean : newslist) {
            strList.add(newsBean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // With pageSize 15, a page of 15 rows leaves load-more on, while a page of 9, or an empty
        // page, ends it. The true argument asks the adapter to hide its end-of-list footer.
        if (newslist.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Requests the flash items for site 21 and pushes them into the carousel view created in
     * initAdapter2.
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("type", "1");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3");
                        LogUtils.i("flash--200-->"+ newsFlashEntity.code);
                        // Non-200 responses are dropped here, so they reach neither handler below
                        // and the carousel keeps its old items.
                        if("200".equals(newsFlashEntity .code)){
                            return true;
                        }else{
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                               @Override
                               public void call(NewsFlashEntity newsBeenEntity) {
                                   LogUtils.i("refresh-->3"+String.valueOf(isFirstLoadFlash));
                                   LogUtils.i("1flash--200-->成功-first");
                                   // The first success inserts the carousel as header 0 before
                                   // filling it; later successes only replace its items.
                                   if (isFirstLoadFlash) {
                                       isFirstLoadFlash = false;
                                       adapter.addHeaderView(topViewPagerView.getView(), 0);
                                       topnum=1;
                                       topViewPagerView.reFreshFlashData(newsBeenEntity.data.flash);
                                   } else {
                                       topViewPagerView.reFreshFlashData(newsBeenEntity.data.flash);
                                   }
                               }
                           }
                        ,new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("flash--200-->失败"+throwable.toString());
                            }
                        }
                );
    }

    /**
     * Builds the carousel view and the list adapter with no data; the carousel is attached as a
     * header only once flash data arrives.
     */
    private void initAdapter2() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null,true);
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);

        recyclerNewslistId.setAdapter(adapter);
        topnum=1;
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {
        // strList is created before the first load is scheduled, since setListData appends to it.
        strList = new ArrayList<>();
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Posting through swipeId runs the three requests on the main thread 800 ms later.
        // mFlagRefresh is true there, so the first news page replaces the empty list.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getServerList();
                getFlash();
                //加载服务板块V
                getFuWuList();
            }
        }, 800);
        // Marks the load as scheduled so that init() will not schedule another.
        isRefresh = true;
        isNeedRefresh = false;
    }

    /**
     * Schedules the same delayed first load as initData, but only while isRefresh is false and the
     * list view is bound; once initData has run, it does nothing.
     */
    public void init(){
        if (!isRefresh) {
            if (recyclerNewslistId != null) {
                swipeId.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh = true;
                        getServerList();
                        getFlash();
                        getFuWuList();
                    }
                }, 800);
                isRefresh = true;
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the position is cast to NewsBean. Only clicks on the item's root view open
        // it, passing its tid, the type "newsitem" and its rvalue to MyActivitymanager.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
            LogUtils.e("rtype--"+newsBean.getRtype());

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing mFlagRefresh before the request makes the response append rows; page goes from
        // 1 to 2 on the first load-more.
        mFlagRefresh = false;
        page++;

        getServerList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstLoadFlash = true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // page is set to 1 and mFlagRefresh to true only when the runnable runs, 2000 ms later,
        // and then all three requests fire. Only the news-list callbacks call finishRefresh, so
        // the header animation stops when that response or its error arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                LogUtils.i("refresh-->1");
                getFlash();
                getFuWuList();
                getServerList();

            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request code, starts the refresh layout's automatic refresh,
        // which leads to onRefresh and a reload from page 1.
        swipeId.autoRefresh();
    }
}
