/*
 * Shows one news channel as a pull-to-refresh, load-more list, with a fixed top header and, once
 * the server returns it, a flash pager header above it. Rows cached with LitePal are shown first,
 * then a delayed fetch gets page 1 and the flash data, and load-more fetches later pages. The
 * shared flag mFlagRefresh tells the response handlers and setListData whether a reply replaces
 * the list and the channel's cache or is appended to it. A PraiseEvent updates the matching row's
 * praise count. Row clicks mark the item read, open it or ask for login, while the lose-interest
 * button reports the item and removes it.
 */
package com.tj.zgnews.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.NewBeanRead;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.utils.FitPopupUtil;
import com.tj.zgnews.module.news.view.TopViewMain;
import com.tj.zgnews.module.news.view.TopViewPagerView;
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
 * 新闻列表    下拉上拉刷新
 */
public class NewsItemFragmentMain extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as PageSize, and also used by setListData: a reply shorter than this is taken as the
     * last page.
     */
    private final static int pageSize = 15;
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    /**
     * Cleared after the first good flash reply adds the pager header, and set back in
     * onDestroyView so a recreated view gets the header again.
     */
    private Boolean isFirstLoadFlash = true;
    private NewsChannelBean channelbean;
    private TopViewPagerView topViewPagerView;
    private TopViewMain topViewMain;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Added to a data index to get the adapter position in onEventMainThread; initAdapter sets it
     * to 1 for the top header.
     */
    private int topnum = 0;
    /**
     * Tab position from the arguments; position 0 loads at once in initData.
     */
    private int position = -1;
    /**
     * Page number sent to the server: reset to 1 by onRefresh, raised by onLoadMoreRequested and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Set by setIsNeedRefresh and consumed by initData, which clears it after loading.
     */
    private boolean isNeedRefresh = false;
    /**
     * Never set back to false, so once set, init does nothing and its cached load and auto-refresh
     * happen at most once per fragment instance.
     */
    private boolean isRefresh = false;
    SwipeRefreshHelper_1 helper_1;
    private String mTitle;//标题
    /**
     * Rows loaded so far, kept in step with the adapter by setListData and returned by
     * getNewsContent.
     */
    private List<NewsBean> strList;
    /**
     * True while the current request is a refresh, whose reply replaces the list and the channel's
     * cache; false for load-more, whose reply is appended.
     */
    private boolean mFlagRefresh = false;

    /**
     * The keys "position" and "bean" must match the ones read back in initView.
     */
    public static final NewsItemFragmentMain newInstance(int position, NewsChannelBean bean) {
        NewsItemFragmentMain fragment = new NewsItemFragmentMain();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");

        // The check keeps a repeated initView call from registering this subscriber twice;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);

        topnum = 0;
        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
    }


    /**
     * The pager view is created here but is only added as a header once getFlash gets a good
     * reply.
     */
    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        topViewMain = TopViewMain.instance(activity);
        // Inserted at header index 1, leaving index 0 for the flash pager that getFlash adds above
        // it.
        adapter.addHeaderView(topViewMain.getView(), 1);
        topnum = 1;
    }


    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // The first tab, or a tab flagged through setIsNeedRefresh, loads here, and other tabs
        // wait for init. Cached rows are shown first, then after 300 ms the list and flash are
        // fetched directly, without the refresh animation.
        if (position == 0 || isNeedRefresh) {
            // Channel tid "0" keeps its cache under isgid = 1, which getServerList marks; other
            // channels are cached by tid.
            setListData("0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class));
            swipeNewsId.postDelayed(() -> {
                mFlagRefresh = true;
                getServerList();
                getFlash();
            }, 300);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }


    @Override
    public void init() {
        // recyclerNewslistId is null until the view is bound, so a call before that does nothing
        // and the load can still happen on a later call.
        if (!isRefresh && recyclerNewslistId != null) {
            setListData("0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class));
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    // autoRefresh plays the header animation and leads to onRefresh, which does
                    // the fetching.
                    swipeNewsId.autoRefresh();
                }
            },300);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }


    /**
     * 获取本页面内的最新新闻内容
     * @return
     */
    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }

    /**
     * main环境下，设置页面是否需要刷新
     */
    @Override
    public void setIsNeedRefresh() {
        this.isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }


    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // The loop does not stop at the first match, so every row with this nid is updated; each
        // index is shifted by topnum to skip the header, e.g. data index 3 with topnum 1 redraws
        // adapter position 4.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        int id = view.getId();
        // The popup's commit callback hands this row's nid to notLikeNews, which looks the row up
        // again when the server replies.
        if (id == R.id.lose_interest_id) {
            FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
            fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                @Override
                public void onClick(String tagId) {
                    notLikeNews(newsBean.getNid(), tagId, position);
                }
            });
            fitPopupUtil.getData(view);
        } else if (id == R.id.newsItem_root) {
            // Items with isLogin "1" need a signed-in user; any other value, or null, opens the
            // item directly.
            if (newsBean.getIsLogin() != null) {
                if (newsBean.getIsLogin().equals("1")) {
                    if (spu.getUser() == null) {
                        //转向登陆
                        PageCtrl.start2LoginActivity(activity);
                    } else {
                        // Saving a NewBeanRead stores the nid as read before the list is redrawn
                        // and the detail page is opened.
                        NewBeanRead newBeanRead = new NewBeanRead();
                        newBeanRead.setNid(newsBean.getNid());
                        newBeanRead.save();
                        adapter.notifyDataSetChanged();
                        //直接转向详情
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    //转向详情
                    NewBeanRead newBeanRead = new NewBeanRead();
                    newBeanRead.setNid(newsBean.getNid());
                    newBeanRead.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
            } else {
                NewBeanRead newBeanRead = new NewBeanRead();
                newBeanRead.setNid(newsBean.getNid());
                newBeanRead.save();
                adapter.notifyDataSetChanged();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
            }
        }
    }

    private void notLikeNews(String nid, String tagid, int position) {
        // The device UUID is always sent; uid is added only when a user is signed in.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity data) {
                LogUtils.i("notLike-->" + data.code);
                // The row is removed on any reply, whatever data.code holds; a failed request
                // leaves the list unchanged.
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
        // Clearing the flag first makes the reply append rather than replace, and page++ asks for
        // the next page.
        mFlagRefresh = false;
        page++;
        getServerList();
    }


    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity newsListEntity) {
                // Closes the dialog that onRefresh shows.
                disMissDialog_index();
                if (mFlagRefresh) {
                    swipeNewsId.finishRefresh();
                }
                if ("200".equals(newsListEntity.code)) {
                    setListData(newsListEntity.data);
                    if (mFlagRefresh) {
                        LogUtils.i("200-->" + "saveAll");
                        // On a refresh the channel's cached rows are deleted and replaced by this
                        // page, so the cache holds only the newest first page.
                        if ("0".equals(channelbean.getTid())) {
                            DataSupport.deleteAll(NewsBean.class, new String[]{"isgid=?", "1"});
                        } else {
                            DataSupport.deleteAll(NewsBean.class, "tid=?", channelbean.getTid());
                        }
                        // Rows of channel tid "0" are flagged isgid = 1 before saving so that the
                        // cached queries in initData, init and the error handler find them.
                        if ("0".equals(channelbean.getTid())) {
                            for (NewsBean bean : newsListEntity.data) {
                                bean.setIsgid("1");
                            }
                        }
                        DataSupport.saveAll(newsListEntity.data);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed refresh shows this channel's cached rows. A failed load-more shows no
                // rows.
                if (mFlagRefresh) {
                    if (null != swipeNewsId) {
                        swipeNewsId.finishRefresh();
                    }

                    List<NewsBean> list = "0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class);
                    setListData(list);
                }
                LogUtils.i("异常-->" + throwable.toString());
                if (!mFlagRefresh) {
                    // Undoes the increment from onLoadMoreRequested so that a retry asks for the
                    // same page.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * A refresh replaces the adapter data and strList; a load-more appends to both and closes the
     * loading footer. For example, a refresh returning 15 rows keeps load-more open, and a later
     * page of 7 rows appends to give 22 and, being under pageSize, ends load-more; an empty result
     * ends it at once.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        strList.addAll(data);
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("type", "0");

        // The filter drops replies whose code is not "200", so they neither add the header nor
        // change the pager.
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).
                filter(flashEntity -> "200".equals(flashEntity.code)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(flashEntity -> {
            // The pager header is added on the first good reply only, at index 0 above the top
            // header; later replies just replace its data.
            if (isFirstLoadFlash) {
                isFirstLoadFlash = false;
                adapter.addHeaderView(topViewPagerView.getView(), 0);
                topnum = 1;
            }
            topViewPagerView.reFreshFlashData(flashEntity.data.flash);
        }, throwable -> {
            LogUtils.i("flash--200-->" + "失败" + throwable.toString());
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoadFlash = true;
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper_1.animationDrawable.stop();
        Log.e("NewsItemFragmentMain", "ondestroy");
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 100 ms delay the page is reset to 1 and the flag is set so that both replies
        // replace the current content; the flash and list requests are started one after the other
        // without waiting.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                LogUtils.i("refresh-->1");
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 100);
    }


}
