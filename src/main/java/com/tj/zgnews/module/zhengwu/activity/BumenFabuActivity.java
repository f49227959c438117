/*
 * Shows a paged, pull-to-refresh list of news items with up to two header views: a flash carousel
 * and a strip built from a second list of entries. Loading starts from initData after an 800 ms
 * delay, or from a pull-to-refresh after 2000 ms. Each load fires three independent Rx requests
 * that run on io threads and deliver results on the main thread. The fields page and mFlagRefresh
 * decide whether setListData replaces or appends rows. The two first-load flags decide whether a
 * header is inserted once or only refreshed. initAdapter2 must run before any request returns,
 * because every callback uses adapter or topViewPagerView.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.subscribe.MySubscribeEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.tj.zgnews.module.zhengwu.view.TopViewBumenFabu;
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
 * Acts as its own row-click, load-more and refresh listener; initView and initAdapter2 register it
 * with the adapter and the refresh layout.
 */
public class BumenFabuActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Stays true until the first successful flash response inserts the carousel header; onDestroy
     * sets it back to true.
     */
    private Boolean isFirstLoadFlash = true;
    private int topnum = 0;
    /**
     * One-based page of the main list: reset to 1 on refresh, raised by load-more and lowered
     * again when a load-more fails.
     */
    private int page = 1;
    SwipeRefreshHelper_1 helper_1;
    /**
     * True while a load replaces the list (initial load or refresh) and false during load-more;
     * the callbacks in getServerList and setListData branch on it.
     */
    private boolean mFlagRefresh;
    private String mTitle;
    /**
     * Copy of every loaded item, created in initData before the delayed first load reads it.
     */
    private List<NewsBean> strList;
    private NewsChannelBean channelbean;
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;
    private TopViewPagerView topViewPagerView;
    /**
     * A page shorter than this ends load-more; it matches the "PageSize" value sent with the
     * request.
     */
    private static final int pageSize = 15;
    private String currentid = "12";
    /**
     * Sent as the "Page" of the header-strip request; no code here changes it from 1.
     */
    private int page2 = 1;
    private BumenFabuTopViewAdapter topadapter;
    private TopViewBumenFabu topViewBumenFabu;
    /**
     * Stays true until a non-empty header-strip list has been inserted, so an empty first response
     * lets a later load try again.
     */
    private Boolean isFirstLoadFuWu=true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_bumenfabu;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);

        tv_title.setText("部门发布");

        getIntent();
        channelbean = new NewsChannelBean();
        channelbean.setTid("12");
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(linearLayoutManager);
        topnum = 0;
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);

        mImmersionBar.statusBarDarkFont(true).init();

        // This manager replaces the one set above; the RecyclerView keeps only the last one it was
        // given.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        // Creates the adapter and carousel view here, before initData's delayed loads can reach
        // their callbacks.
        initAdapter2();
    }

    /**
     * "uid" is sent only for a logged-in user. A failure is only logged.
     */
    private void getFuWuList() {
        Map<String,String> map = new HashMap<>();
        map.put("siteid","21");
        if (spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page2+"");
        map.put("PageSize", "15");
        map.put("type", "3");
        Factory.provideHttpService().subscribeMe(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity entity) {
                        // entity.data is passed as is; setListData2 handles a null or empty list.
                        setListData2(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("fuwu-->" + throwable.toString());
                    }
                });
    }
    /**
     * On first use, a non-empty list builds the strip header and inserts it at header index 1,
     * below the carousel at index 0. Later calls only refresh the existing view and replace a null
     * list with an empty one. Example: a first response of 0 entries inserts nothing and keeps
     * isFirstLoadFuWu true; a later response of 4 entries then inserts the header.
     */
    public void setListData2(List<SubscribeListSecondBean> list){
        if (isFirstLoadFuWu) {
            if (list != null && list.size()>0) {
                topViewBumenFabu=TopViewBumenFabu.instance(activity, list);
                topadapter = new BumenFabuTopViewAdapter(activity,list);
                adapter.addHeaderView(topViewBumenFabu.getView(), 1);
                topnum++;
                isFirstLoadFuWu=false;
            }
        } else {
            topViewBumenFabu.refreshData(list == null ? new ArrayList<>() : list);
        }

    }

    /**
     * Requests the current page of the main list; the success callback replaces or appends rows
     * through setListData, depending on mFlagRefresh.
     */
    public void getServerList() {
        LogUtils.i("init","getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("Page", page + "");
        map.put("PageSize", "15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->"+spu.getUser().getUid());
        }
        Factory.provideHttpService().mySubscribeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MySubscribeEntity, Boolean>() {
                    @Override
                    public Boolean call(MySubscribeEntity newsFlashEntity) {
                        // every response is passed on; the code is only logged here
                        if ("200".equals(newsFlashEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("list>失败" + newsFlashEntity.code);
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeEntity>() {
                    @Override
                    public void call(MySubscribeEntity entity) {
                        if (mFlagRefresh) {
                            swipeId.finishRefresh();
                        }
                        swipeId.finishRefresh();
                        // A non-200 response leaves the list contents unchanged; during a
                        // load-more it steps page back and marks load-more failed.
                        if ("200".equals(entity.code)) {
                            // On success, data.getList() supplies the rows for this page.
                            setListData(entity.data.getList());
                        } else {
                            if (mFlagRefresh) {
                                swipeId.finishRefresh();
                            }
                            if (!mFlagRefresh) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeId.finishRefresh();
                        // On a network error a refresh empties the list, a load-more steps page
                        // back, and the load-more footer shows failure.
                        if (mFlagRefresh) {
                            adapter.setNewData(null);
                        } else {
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Refresh mode drops the old items and puts the new page in the adapter; load-more mode
     * appends it and closes the loading footer. The page is then copied into strList.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        for (NewsBean newsData : list) {
            strList.add(newsData);
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: a page of 15 leaves load-more enabled, while a page of 9 (or 0) calls
        // loadMoreEnd(true), which stops further requests and hides the no-more footer.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Loads the carousel items. The filter drops any non-200 response, so only successful
     * responses reach the subscriber; any other response changes nothing on screen.
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init","getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("type", "3");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3");
                        LogUtils.i("flash--200-->" + newsFlashEntity.code);
                        return "200".equals(newsFlashEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3" + isFirstLoadFlash + "");
                        LogUtils.i("1flash--200-->" + "成功-first");
                        // The first success inserts the carousel view as header 0; later successes
                        // only swap its items.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(newsFlashEntity.data.flash);
                        } else {
                            topViewPagerView.reFreshFlashData(newsFlashEntity.data.flash);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                });
    }

    /**
     * The adapter starts with no data. Binding load-more to the RecyclerView lets the adapter call
     * onLoadMoreRequested as the list nears its end.
     */
    private void initAdapter2() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        topnum = 1;
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Creates strList, then starts the first load 800 ms later. Setting isRefresh makes later init
     * calls do nothing.
     */
    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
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

    /**
     * Starts the same delayed first load as initData, but only if no load has started yet and the
     * views are bound.
     */
    public void init() {
        if (isRefresh || recyclerNewslistId == null) {
        } else {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by the adapter position of the tapped row. Only a tap on the row
        // root opens the item.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root) {
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
            LogUtils.e("rtype--" + newsBean.getRtype());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and requests the next page. Example: page 2 becomes 3; if that
        // request fails, the callbacks set it back to 2 so the next attempt asks for page 3 again.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a new instance insert the carousel header again.
        isFirstLoadFlash = true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After 2000 ms, resets to page 1 in replace mode and reloads all three sources. The
        // refresh spinner is stopped only by getServerList's callbacks.
        refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                mFlagRefresh = true;
                LogUtils.i("refresh-->1");
                getFlash();
                getFuWuList();
                getServerList();
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning child activity, whatever its codes, triggers autoRefresh, which calls
        // onRefresh and reloads all three lists.
        swipeId.autoRefresh();
    }
}
