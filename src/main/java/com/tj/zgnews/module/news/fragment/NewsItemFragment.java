/*
 * Shows one news channel as a paged list with an optional carousel header, and caches each
 * channel's first page in the local LitePal database. newInstance packs the arguments that
 * initView reads before it wires the RecyclerView, adapter and pull-to-refresh header. initData or
 * init then shows the cached rows at once and starts an automatic refresh. A refresh resets paging
 * and requests both the carousel and the list, while reaching the end asks for the next page; the
 * shared mFlagRefresh flag tells the reply handlers whether to replace or append. The topnum
 * header count offsets every adapter position the code redraws, and praise counts changed
 * elsewhere arrive through EventBus.
 */
package com.tj.zgnews.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.NewBeanRead;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.utils.FitPopupUtil;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.video.utils.VideoPlayerHelper;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for pull-to-refresh, row child taps and load-more requests, so all
 * three flows share the paging fields below.
 */
public class NewsItemFragment extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    SwipeRefreshHelper_index helper_1;
    private String mTitle;
    /**
     * Copy of the rows currently shown, kept in step by setListData and returned by
     * getNewsContent.
     */
    private List<NewsBean> strList;
    private NewsChannelBean channelbean;
    /**
     * True until the carousel header has been added; a failed carousel request sets it back so the
     * next success adds the header again.
     */
    private Boolean isFirstLoadFlash = true;
    /**
     * Channel index from the arguments; index 0 is loaded in initData without waiting for init.
     */
    private int position = -1;
    /**
     * Page last requested, starting at 1; load-more increments it before the request and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private static final int pageSize = 15;
    /**
     * True while the pending list request is a refresh, false for load-more; the reply handlers
     * read it when the reply arrives, not when the request was sent.
     */
    private boolean mFlagRefresh;
    /**
     * Number of header views in the adapter, 0 or 1, added to data indexes to get adapter
     * positions.
     */
    private int topnum = 0;
    /**
     * 默认是否需要刷新,如已经请求过服务器则不再请求
     */
    private boolean isNeedRefresh = false;
    /**
     * Set once the first cached load and auto refresh have started, so init does not start them
     * again.
     */
    private boolean isRefresh = false;
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;

    /**
     * Bundles the channel index and the serialized channel so they survive fragment re-creation;
     * initView reads them back under the same keys.
     */
    public static final NewsItemFragment newInstance(int position, NewsChannelBean bean) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates the praise count of each listed row whose nid matches and redraws it; with the
     * carousel shown (topnum 1), a match at data index 2 redraws adapter position 3.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("topnum:"+topnum);
        LogUtils.e("adapter.getData.size:"+adapter.getData().size());
        // There is no break after a match, so duplicate rows with the same nid are all updated.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum+i);
                LogUtils.e("notifyitem:"+(topnum+i));
            }
        }
    }

    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void initView() {
        // Starts with no header; getFlash sets this to 1 once the carousel is added.
        topnum = 0;

        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        // initAdapter binds load-more to recyclerNewslistId, so the view and its layout manager
        // must be set up first.
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

        // The check avoids a second registration if initView runs again on the same instance;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    private void initAdapter() {
        topViewPagerView = topViewPagerView.Instance(activity);
        // Starts with no data; rows arrive through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }
    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first channel, or one flagged by setIsNeedRefresh, loads here; other channels
        // wait for init.
        if (position == 0 || isNeedRefresh) {
            //初始化List展示默认热点
            List<NewsBean> initList = "0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class);
            // The query reads the cache that getServerList writes: tid "0" by isgid "1", other
            // channels by their tid. mFlagRefresh is still false on this first load, so these rows
            // are appended.
            setListData(initList);
            // The delay lets the cached rows show before autoRefresh opens the header and calls
            // onRefresh, which then replaces them.
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    swipeNewsId.autoRefresh();
                }
            }, 300);
            // Marks the first load as started for init and consumes the isNeedRefresh request.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // Runs the same first load as initData, but only once the view exists and nothing has been
        // started yet.
        if (!isRefresh && recyclerNewslistId != null) {
            List<NewsBean> initList = "0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class);
            setListData(initList);
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    swipeNewsId.autoRefresh();
                }
            }, 300);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void setIsNeedRefresh() {
        // Makes the next initData run the cached load and auto refresh even when position is not
        // 0.
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String string) {
        mTitle = string;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the data index, so topnum is added whenever a row is redrawn.
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.rl_root_id:
                // Tapping the video area plays a fixed clip inside the tapped view.
                VideoPlayerHelper.getInstance().play((ViewGroup) view,"https://media.example/2018/04/02/iovie20180402.mp4",position);
                break;
            // Any playing video is stopped before the row is opened.
            case R.id.newsItem_root:
                //停止视频
                VideoPlayerHelper.getInstance().stop();

                // A row with isLogin "1" needs a signed-in user, otherwise the login screen opens
                // instead; any other value, or null, opens directly.
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            // The same steps repeat in the branches below: record the nid as read,
                            // redraw the row at position plus topnum, then open the item with its
                            // tid and rvalue.
                            NewBeanRead read = new NewBeanRead();
                            read.setNid(newsBean.getNid());
                            read.save();
                            adapter.notifyItemChanged(position + topnum);
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }
                    } else {
                        NewBeanRead read = new NewBeanRead();
                        read.setNid(newsBean.getNid());
                        read.save();
                        adapter.notifyItemChanged(position + topnum);
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + newsBean.getRtype());

                    }
                } else {
                    NewBeanRead read = new NewBeanRead();
                    read.setNid(newsBean.getNid());
                    read.save();
                    adapter.notifyItemChanged(position + topnum);
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                    LogUtils.e("rtype--" + newsBean.getRtype());

                }
                break;
            case R.id.lose_interest_id://点击叉叉，减少一般原因
                // The popup is built for this row's nid; the commit listener is set before
                // getData(view) is called.
                FitPopupUtil util = new FitPopupUtil(activity, newsBean.getNid());
                util.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String tag) {
                        // The row is looked up again by nid when the server replies, so the
                        // clicked item is removed even if the list changed meanwhile.
                        notLikeNews(newsBean.getNid(), tag, position);
                    }
                });
                util.getData(view);
                break;
        }

    }

    //告诉服务器不喜欢什么
    private void notLikeNews(String nid, String tagId, final int position) {
        // The device id is always sent and the uid only when a user is signed in.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagId);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        LogUtils.i("notLike-->" + entity.code);
                        // The row is removed whatever code the server returns; a failed request
                        // only logs, so the row stays.
                        adapter.removeNews(nid);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Marks this as load-more so the reply appends rather than replaces.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    //请求网络数据
    public void getServerList() {
        Map<String, String> map = new HashMap<>();
        // siteid and PageSize are fixed; only tid, Page and uid vary between calls.
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", 15 + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // The dialog is closed, and the refresh header too on a refresh, whatever
                        // code the reply carries.
                        disMissDialog_index();
                        if (mFlagRefresh && swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                        // On code 200 the rows are shown first; on any other code a load-more ends
                        // paging with loadMoreEnd(true), and a refresh keeps the rows already
                        // shown.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // On a refresh the channel's cached rows are deleted before the
                                // new first page is saved, so the cache holds only the latest
                                // first page, tagged isgid "1" for tid "0" and "0" otherwise so
                                // the cache queries find them again.
                                if ("0".equals(channelbean.getTid()))
                                    DataSupport.deleteAll(NewsBean.class, "isgid=?", "1");
                                else
                                    DataSupport.deleteAll(NewsBean.class, "tid=?", channelbean.getTid());
                                if ("0".equals(channelbean.getTid())) {
                                    for (NewsBean bean : entity.data)
                                        bean.setIsgid("1");//此处通过isgid属性来判断是不是热点
                                } else {
                                    for (NewsBean bean : entity.data) {
                                        bean.setIsgid("0");
                                    }
                                }
                                DataSupport.saveAll(entity.data);
                            } else
                                swipeNewsId.finishLoadmore();
                        }else {
                            if (!mFlagRefresh) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        // A failed refresh falls back to the channel's cached rows; mFlagRefresh
                        // is true, so they replace the list.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                            List<NewsBean> list = "0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class);
                            setListData(list);
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Stepping page back makes the next load-more ask for the same page:
                        // failing on page 3 leaves page at 2, and the retry requests 3 again.
                        if (!mFlagRefresh)
                            page--;
                        // This also runs after a failed refresh.
                        adapter.loadMoreFail();
                    }
                });
    }

    //刷新List数据
    public void setListData(List<NewsBean> list) {
        // A refresh replaces both the adapter data and strList; a load-more appends to both and
        // ends the adapter's loading state.
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
           adapter.loadMoreComplete();
        }
        strList.addAll(list);
    }

    /**
     * Replies whose code is not 200 are filtered out and reach neither handler, so the header
     * stays as it is.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> "200".equals(entity.code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The first success adds the carousel as the single header, sets topnum to 1
                    // and scrolls to the top so it is visible; later successes only refresh its
                    // data.
                    if (isFirstLoadFlash) {
                        LogUtils.i("flash--200-->成功-first");
                        isFirstLoadFlash = false;
                        isFirstLoadFlash = false;
                        adapter.addHeaderView(topViewPagerView.getView());
                        topnum = 1;
                        topViewPagerView.reFreshFlashData(entity.data.flash);
                        recyclerNewslistId.scrollToPosition(0);
                    } else {
                        topViewPagerView.reFreshFlashData(entity.data.flash);
                    }
                }, e -> {
                    // On error all headers are removed and topnum reset, so positions count from 0
                    // again and the next success adds the header anew.
                    adapter.removeAllHeaderView();
                    isFirstLoadFlash = true;
                    topnum = 0;
                    LogUtils.i("flash--200-->失败" + e.toString());
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        // Matches the registration in initView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        // Stops the animation on the helper built in initView.
        helper_1.animationDrawable.stop();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // After 200 ms, page goes back to 1 and mFlagRefresh is set so the reply replaces the list
        // and rewrites the cache; the carousel and list requests reply independently.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {//设置第一页
                page = 1;
                //记录刷新
                mFlagRefresh = true;
                //显示HUD
                showDialog_index();
                //获取Flash
                getFlash();
                //获取List
                getServerList();
            }
        }, 200);
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }
}
