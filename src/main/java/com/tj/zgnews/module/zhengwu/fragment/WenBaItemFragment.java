/*
 * Shows one channel's paged news list in a RecyclerView with pull-to-refresh, load-more and an
 * optional carousel header. initData starts the first load for position 0 or after
 * setIsNeedRefresh, init starts it for other pages, and both wait 800 ms, while a pull waits 2000
 * ms. getServerList and getFlash send requests on the io scheduler and handle replies on the main
 * thread, sharing page, mFlagRefresh and topnum with setListData and the EventBus handler that
 * patches praise counts. A successful refresh replaces every locally cached NewsBean row, and
 * those rows are read back when a refresh fails.
 */
package com.tj.zgnews.module.zhengwu.fragment;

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
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.model.news.NewsFlashDataEntity;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopViewPagerView;
import com.tj.zgnews.module.video.utils.VideoPlayerHelper;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WenBaItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener
{

    /**
     * Starts true, so only the first successful flash reply adds the carousel header; later
     * replies just refresh its data.
     */
    private Boolean isFirstLoadFlash = true;
    private NewsChannelBean channelbean;
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    private String mTitle;
    /**
     * Package-private so WenBaItemFragment_ViewBinding can assign it and swipeNewsId.
     */
    RecyclerView recyclerNewslistId;
    SmartRefreshLayout swipeNewsId;
    SwipeRefreshHelper_index helper_1;

    /**
     * Channel index from the arguments; -1 until initView reads it, and 0 makes initData load at
     * once.
     */
    private int position = -1;
    /**
     * 1-based page of the next list request; raised before a load-more and lowered again if that
     * load fails.
     */
    private int page = 1;
    /**
     * Header rows ahead of the data, 0 or 1 after the carousel is added, used to turn a data index
     * into an adapter position.
     */
    private int topnum = 0;
    /**
     * Sent as PageSize; a reply with fewer rows than this ends load-more.
     */
    private static final int pageSize=15;



    /**
     * Set by setIsNeedRefresh so the next initData loads even when this is not the first tab.
     */
    private boolean isNeedRefresh = false;
    /**
     * True once a load has been scheduled, which keeps init from scheduling another.
     */
    private boolean isRefresh = false;
    /**
     * Runs on the main thread after EventBus registration in initView. Every row whose nid matches
     * gets the new praise count, and the notified position is shifted by topnum: data index 2 with
     * the carousel header added becomes adapter position 3.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent praiseEvent)
    {
        String nid=praiseEvent.getNid();
        String praisenum=praiseEvent.getPraisecount();
        LogUtils.e("event.getNid:" + nid+"event.getPraisecount:"+praisenum);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++)
        {

            if (adapter.getData().get(i).getNid().equals(nid))
            {
                adapter.getData().get(i).setPraisecount(praisenum);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }

    }
    /**
     * True while a refresh is running (replace data, finish the pull, cache the results) and false
     * for a load-more (append, roll back page on failure).
     */
    private boolean mFlagRefresh;
    /**
     * Copy of the rows loaded since the last refresh; null until initData runs.
     */
    private List<NewsBean> strList;

    /**
     * The arguments carry the channel index and the serialized channel bean that initView reads
     * back, so the fragment must be built here or getArguments() is null there.
     */
    public static final WenBaItemFragment newInstance(int position, NewsChannelBean info)
    {
        WenBaItemFragment f = new WenBaItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", info);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView()
    {
        return R.layout.video_prlistview_new;
    }

    // 返回当前页面的列表内容
    public List<NewsBean> getNewsContent()
    {

        return strList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView()
    {



        topnum = 0;
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");

        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager2);
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }



    }

    private void initAdapter()
    {
        topViewPagerView = TopViewPagerView.Instance(activity);
        // Created before any data exists; setListData fills it.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);


        recyclerNewslistId.setAdapter(adapter);

    }

    @Override
    public void initData()
    {
        // Created here, so setListData and getNewsContent depend on initData having run.
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // 第一个页面或需要刷新时加载新闻
        if (position == 0 || isNeedRefresh)
        {
            // The load itself waits 800 ms, but the flags below are set at once, so init will not
            // schedule a second load in the meantime.
            swipeNewsId.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    @Override
    public void init()
    {
        // 尚未加载过时获取数据
        if (!isRefresh && recyclerNewslistId != null)
        {
            swipeNewsId.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }


    @Override
    public void setIsNeedRefresh()
    {
        isNeedRefresh = true;
    }


    @Override
    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    @Override
    public String getTitle()
    {
        return mTitle;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        NewsBean item = (NewsBean) adapter.getItem(position);
        switch (view.getId())
        {
            case R.id.newsItem_root:
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                LogUtils.e("rtype--" + item.getRtype());
                break;

            case R.id.rl_root_id:
                VideoPlayerHelper.getInstance().play((ViewGroup) view, item.getVideourl(), position);
                break;
        }
    }

    // 不喜欢
    private void notLikeNews(String nid, String tagid, final int position)
    {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>()
        {
            @Override
            public void call(BaseEntity baseEntity)
            {


                LogUtils.i("notLike-->" + baseEntity.code);

                adapter.remove(position);// 移除当前位置
                adapter.notifyDataSetChanged();//刷新list
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                LogUtils.i("异常-->" + throwable.toString());
            }
        });
    }


    @Override
    public void onLoadMoreRequested()
    {
        // page is raised before the request and lowered again by getServerList on failure, so a
        // retry asks for the same page.
        mFlagRefresh = false;
        page++;
        getServerList();
    }


    public void getServerList()
    {
        LogUtils.i("init", "getNewslist");



        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        // Page and PageSize go out as decimal strings, e.g. "2" and "15" for the second load.
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null)
        {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        // The filter lets every reply through; the subscriber decides success by code.
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>()
        {
            @Override
            public Boolean call(NewsListEntity newsListEntity)
            {
                if ("200".equals(newsListEntity.code))
                {
                    LogUtils.i("200--list>成功");
                    return true;
                }
                else
                {
                    LogUtils.i("200--list>失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>()
        {
            @Override
            public void call(NewsListEntity newsListEntity)
            {
                // The loading dialog is dismissed for every reply that arrives, success or not.
                disMissDialog_index();
                if (mFlagRefresh&&swipeNewsId!=null)
                {
                    swipeNewsId.finishRefresh();
                }

                // On 200 the rows are shown; for a refresh, all cached NewsBean rows are deleted
                // and this page is saved in their place.
                if ("200".equals(newsListEntity.code))
                {
                    setListData(newsListEntity.data);
                    if (mFlagRefresh)
                    {
                        LogUtils.i("200-->saveAll");
                        DataSupport.deleteAll(NewsBean.class);
                        DataSupport.saveAll(newsListEntity.data);
                    }
                }
                else if (!mFlagRefresh)
                {
                    page--;
                    if ("209".equals(newsListEntity.code))
                    {
                        adapter.loadMoreEnd(true);
                    }
                    else
                    {
                        adapter.loadMoreFail();
                    }
                }
            }


        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                if (mFlagRefresh&&swipeNewsId!=null)
                {
                    // The fallback query picks rows flagged isgid=1 for channel tid "0" and rows
                    // with the channel's own tid otherwise.
                    swipeNewsId.finishRefresh();


                    // If a refresh fails, this channel's cached rows are shown instead.
                    List<NewsBean> newslist = "0".equals(channelbean.getTid()) ? DataSupport.where("isgid=?", "1").find(NewsBean.class) : DataSupport.where("tid=?", channelbean.getTid()).find(NewsBean.class);
                    setListData(newslist);
                }

                LogUtils.i("异常-->" + throwable.toString());
                // Only a load-more rolls back page; a failed refresh keeps page at 1.
                if (!mFlagRefresh)
                {
                    page--;
                }
                // This runs for refresh errors as well as load-more errors.
                adapter.loadMoreFail();
            }
        });

    }

    /**
     * newslist must not be null. A refresh replaces the adapter data and restarts strList; a
     * load-more appends and closes the loading footer. Either way a page shorter than pageSize,
     * e.g. 9 of 15 rows, ends further load-more.
     */
    public void setListData(List<NewsBean> newslist)
    {


        if (mFlagRefresh)
        {
            strList.clear();
            adapter.setNewData(newslist);
            adapter.notifyDataSetChanged();
        } else
        {
            adapter.addData(newslist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        for (NewsBean item : newslist)
        {
            strList.add(item);
        }

        LogUtils.i("size-->" + adapter.getData().size());
        if (newslist.size() < pageSize)
        {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Only replies with code 200 reach the subscriber. The first one adds the carousel as a header
     * and sets topnum to 1 so that praise updates land on the right row; any error removes all
     * header views.
     */
    private void getFlash()
    {
        LogUtils.i("init", "getflash");

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).filter(new Func1<NewsFlashEntity, Boolean>()
        {
            @Override
            public Boolean call(NewsFlashEntity newsFlashs)
            {
                LogUtils.i("flash--200-->" + newsFlashs.code);
                return "200". equals(newsFlashs.code);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsFlashEntity>()
        {
            @Override
            public void call(NewsFlashEntity newsFlashs)
            {
                // 只在第一次加载时添加轮播图头部
                if (isFirstLoadFlash)
                {
                    LogUtils.i("flash--200-->成功-first");
                    isFirstLoadFlash = false;
                    isFirstLoadFlash = false;
                    adapter.addHeaderView(topViewPagerView.getView());
                    topnum = 1;
                    topViewPagerView.reFreshFlashData(newsFlashs.data.flash);
                } else
                {
                    topViewPagerView.reFreshFlashData(newsFlashs.data.flash);
                }

            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                adapter.removeAllHeaderView();
                LogUtils.i("flash--200-->" + "失败" + throwable.toString());
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Unregisters from EventBus and stops helper_1's animation; helper_1 comes from initView, so
     * that must have run first.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        EventBus.getDefault().unregister(this);
        helper_1.animationDrawable.stop();
    }



    /**
     * After 2000 ms this resets to page 1 and reloads the carousel and the list with the loading
     * dialog shown; the list reply finishes the pull animation and dismisses the dialog.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout)
    {
        refreshLayout.getLayout().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 2000);
    }
}
