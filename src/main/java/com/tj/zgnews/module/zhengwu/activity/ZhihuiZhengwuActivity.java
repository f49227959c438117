/*
 * Shows a paged list of subscribe entries that can be opened, followed or unfollowed. A fixed
 * header view sits at the top, and after the first successful flash request a carousel header is
 * added above it. initView builds the list and adapter and starts a first request. initData, init
 * and onRefresh can schedule delayed reloads of page 1 together with the flash data. Every list
 * request goes through getVideoListData2, and setListData2 replaces or appends the result
 * depending on mFlagRefresh, which the refresh, load-more and follow paths all set. A follow or
 * unfollow posts a PublishEventForPublisher and reloads page 1.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PublishEventForPublisher;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.zhengwu.adapter.SubscribeLeaderAdapter;
import com.tj.zgnews.module.zhengwu.view.TopviewZhengwu;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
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
 * 智慧政务
 */
public class ZhihuiZhengwuActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;

    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.title_toolbar)
    TextView tv_title;

    private TopViewPagerView topViewPagerView;

    private TopviewZhengwu topviewZhengwu;
    /**
     * True until the first successful flash response attaches the carousel header; onDestroy sets
     * it back to true.
     */
    private Boolean isFirstLoadFlash = true;
    private int topnum = 0;
    private SubscribeLeaderAdapter adapter;

    /**
     * Chooses how the next list response is applied: true replaces the adapter data, false appends
     * to it. Each caller sets it before calling getVideoListData2.
     */
    private boolean mFlagRefresh;
    private static final int pageSize = 15;
    /**
     * One-based page index sent as Page. Load-more increments it, while refresh and follow changes
     * reset it to 1, and a failed load-more steps it back.
     */
    private int page = 1;
    private List<NewsBean> strList;
    private NewsChannelBean channelbean;
    private String mTitle;
    private boolean isNeedRefresh=false;

    /**
     * Set once initData or init has scheduled the first delayed load, so init does not schedule a
     * second one.
     */
    private boolean isRefresh=false;




    @Override
    public int setMyContentView() {
        return R.layout.activity_zhihuizhengwu;
    }

    SwipeRefreshHelper_1 helper_1;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("智慧政务");

        channelbean = new NewsChannelBean();
        channelbean.setTid("12");
        // The check is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);

        topnum = 0;
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager2);
        // The adapter must exist before the request, because both callbacks of getVideoListData2
        // use it. mFlagRefresh is still false here, so this first response is appended to the
        // empty adapter.
        initAdapter2();
        getVideoListData2();

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Requests one page of the list using page and pageSize, and sends uid only for a logged-in
     * user. The response is handled on the main thread, and both callbacks stop the
     * pull-to-refresh header.
     */
    private void getVideoListData2() {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        }
        param.put("device", DeviceUtils.getMyUUID(activity));
        param.put("Page", "" + page);
        param.put("PageSize", pageSize + "");
        param.put("type", "2");
        Factory.provideHttpService()
                .subscribeSecondList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                               @Override
                               public void call(SubscribeListSecondEntity bean) {
                                   setListData2(bean.data);
                                   swipeNewsId.finishRefresh();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   swipeNewsId.finishRefresh();
                                   // A failed load-more steps page back, then the load-more footer
                                   // switches to its failed state.
                                   if (!mFlagRefresh && page > 1) {
                                       // For example, a failed request for page 3 leaves page at
                                       // 2, so the next load-more asks for page 3 again.
                                       page--;
                                   }
                                   adapter.loadMoreFail();
                               }
                           }
                );
    }

    /**
     * In refresh mode setNewData replaces every row. Otherwise the rows are appended and
     * loadMoreComplete resets the footer so further pages can be requested. With pageSize 15, a
     * page of 15 rows keeps load-more on, while a page of 7 rows ends it.
     */
    public void setListData2(List<SubscribeListSecondBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < pageSize) {
            //不足一页时结束加载更多，不显示没有更多数据布局
            adapter.loadMoreEnd(true);
        }


    }

    /**
     * Creates the adapter with no data and attaches load-more to the recycler view. The zhengwu
     * header is given index 1 so that the carousel header, which getFlash later adds at index 0,
     * sits above it. The carousel view is created here but attached only after the first
     * successful flash response.
     */
    private void initAdapter2() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new SubscribeLeaderAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        topviewZhengwu = TopviewZhengwu.instance(activity);
        adapter.addHeaderView(topviewZhengwu.getView(), 1);
        topnum = 1;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_root_id:
                        //跳转订阅详情
                        PageCtrl.start2SubscribeDetailActivity(activity, bean.getUid(), bean.getTid(),"2");
                        break;
                    // Without a logged-in user, both follow and unfollow open the login screen
                    // instead of sending a request.
                    case R.id.img_subscribe_id:
                        // 点击订阅
                        if (spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(bean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.img_remove_subscribe_id:
                        // 点击取消订阅
                        if (spu.getUser() != null) {
                            LogUtils.i("取消订阅");
                            removeFocusUser(bean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Sends a follow request for tuid with type 2. uid is added only for a logged-in user, and the
     * click handler checks this before calling.
     */
    private void focusUser(String tuid) {
        final String uid = tuid;
        Map<String, String> param = new HashMap<>();
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        }
        param.put("device", DeviceUtils.getMyUUID(activity));
        param.put("focusid", uid);
        param.put("type", "2");
        Factory.provideHttpService()
                .focusUser(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity bean) {
                        // published = 1 tells EventBus subscribers that this publisher is now
                        // followed. The list is then reloaded from page 1 in replace mode, so the
                        // buttons reflect the new state and no page is appended twice.
                        PublishEventForPublisher event = new PublishEventForPublisher();
                        event.setUid(uid);
                        event.setPublished(1);
                        EventBus.getDefault().post(event);
                        page = 1;
                        mFlagRefresh = true;
                        getVideoListData2();
                    }
                }, new Action1<Throwable>() {
                    // On error a message is shown and the list stays as it was.
                    @Override
                    public void call(Throwable e) {
                        Toast.makeText(activity, "关注失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Unsubscribes from the publisher tuid, then posts published = 0 and reloads the list from page
     * 1, as focusUser does.
     */
    private void removeFocusUser(String tuid) {
        final String uid = tuid;
        Map<String, String> param = new HashMap<>();
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        }
        param.put("device", DeviceUtils.getMyUUID(activity));
        param.put("focusid", uid);
        // Unlike focusUser, no type parameter is sent.
        Factory.provideHttpService()
                .removeFocusUser(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity bean) {
                        PublishEventForPublisher event = new PublishEventForPublisher();
                        event.setUid(uid);
                        event.setPublished(0);
                        EventBus.getDefault().post(event);
                        page = 1;
                        mFlagRefresh = true;
                        getVideoListData2();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("isNeedRefresh-->"+isNeedRefresh);
        swipeNewsId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getVideoListData2();
                getFlash();
            }
        }, 800);
        isRefresh=true;
        isNeedRefresh=false;


    }


    /**
     * Schedules the same delayed load as initData, but only if none has been scheduled yet and the
     * views are bound. recyclerNewslistId stays null until binding.
     */
    public void init() {

        if (!isRefresh) {
            if (recyclerNewslistId == null) {
                return;
            }
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getVideoListData2();
                    getFlash();
                }
            }, 800);
            isRefresh=true;
            isNeedRefresh=false;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem", bean.getRvalue());
                LogUtils.e("rtype--" + bean.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and asks for the next page. For example, after page 1 this
        // requests page 2, and a failure rolls page back to 1.
        mFlagRefresh = false;
        page++;
        getVideoListData2();
    }

    /**
     * Loads the carousel data. The filter runs on the io thread and drops any response whose code
     * is not "200", so such a response reaches neither callback and leaves the carousel unchanged.
     * Errors from the request reach the error callback, which only logs them.
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        param.put("type", "2");
        Factory.provideHttpService()
                .newsFlashlist(ParamUtils.getRequestParam(param))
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
                               public void call(NewsFlashEntity bean2) {
                                   LogUtils.i("refresh-->3" + String.valueOf(isFirstLoadFlash));
                                   LogUtils.i("1flash--200-->" + "成功-first");
                                   // The carousel view is attached once while the flag is true;
                                   // later successes only refresh its data.
                                   if (isFirstLoadFlash) {
                                       isFirstLoadFlash = false;
                                       adapter.addHeaderView(topViewPagerView.getView(), 0);
                                       topnum = 1;
                                       topViewPagerView.reFreshFlashData(bean2.data.flash);
                                   } else {
                                       topViewPagerView.reFreshFlashData(bean2.data.flash);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(final Throwable throwable) {
                                   LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                               }
                           }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag means the next successful flash response adds a carousel header
        // again.
        isFirstLoadFlash = true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                LogUtils.i("refresh-->1");
                getFlash();
                getVideoListData2();
            }
        }, 2000);
    }
}
