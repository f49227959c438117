/*
 * Shows one news channel as a paged list with a flash carousel header, fetched over HTTP with
 * RxJava and cached locally through LitePal. newInstance stores the channel and its tab position
 * in the arguments, initView reads them back and wires the list, refresh header and EventBus, and
 * initData or init then schedules the first load. Both getServerList and getFlash feed the same
 * adapter: the list goes through setListData, which either replaces or appends rows, and the
 * carousel becomes a header view whose presence is tracked in topnum. The shared mFlagRefresh flag
 * tells the response handlers whether the call was a full refresh or a load-more, which decides
 * whether rows are replaced, cached and restored from the cache on failure.
 */
package com.tj.zgnews.module.video.fragment;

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

public class VideoItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerNewslistId;
    SwipeRefreshHelper_index helper_1;
    SmartRefreshLayout swipeNewsId;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Stays true until a flash response has added the header; a failed flash request sets it back
     * to true so the next success adds the header again.
     */
    private Boolean isFirstLoadFlash = true;
    private NewsChannelBean channelbean;
    private String mTitle;
    /**
     * Tab index read from the arguments; index 0 loads in initData without waiting for init.
     */
    private int position = -1;
    /**
     * One-based page number sent as "Page"; it is raised before each load-more and lowered again
     * when that load fails.
     */
    private int page = 1;
    private static final int pageSize = 15;
    /**
     * True for a full refresh (replace, cache, fall back to the cache), false for load-more
     * (append). It is read by the response handlers when they run, not when the request was made.
     */
    private boolean mFlagRefresh;
    private TopViewPagerView topViewPagerView;
    /**
     * Copy of every row currently shown, returned by getNewsContent and cleared on each refresh.
     */
    private List<NewsBean> strList;
    /**
     * Count of header views ahead of the data rows: 1 once the flash header is added, else 0.
     */
    private int topnum = 0;

    /**
     * isNeedRefresh makes the next initData load even when position is not 0; isRefresh records
     * that a first load was scheduled, so init does not schedule another.
     */
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;

    /**
     * initView reads "position" and "bean" back from these arguments, so the fragment needs them
     * set this way.
     */
    public static final VideoItemFragment newInstance(int position, NewsChannelBean channelbean) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", channelbean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates the praise count on every row whose nid matches. The notified position adds topnum
     * because the header shifts the rows: with the flash header, data index 3 is adapter position
     * 4.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisecount = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisecount);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisecount);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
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
        topnum = 0;
        isFirstLoadFlash = true;
        // recyclerNewslistId and swipeNewsId are assigned by the view binding, so this must run
        // after binding or the calls below fail.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        // The check keeps a repeated initView from registering the fragment with EventBus a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        // The carousel view is built here but only added as a header after the first successful
        // flash response.
        topViewPagerView = TopViewPagerView.Instance(activity);
        // Starts with no data; rows arrive later through setListData.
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
        // Only the first tab, or one marked by setIsNeedRefresh, loads here; the load runs after
        // 800 ms, and the flags are set at once so init will not schedule it again.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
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
    public void init() {
        // Schedules the same first load as initData, but only if none was scheduled yet and the
        // list view exists.
        if (!isRefresh) {
            if (recyclerNewslistId != null) {
                swipeNewsId.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh = true;
                        getServerList();
                        getFlash();
                    }
                }, 800);
                isRefresh = true;
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final NewsBean item = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());

                LogUtils.e("rtype--" + item.getRtype());
                break;
            case R.id.rl_root_id:
                VideoPlayerHelper.getInstance().play((ViewGroup) view, item.getVideourl(), position);
                break;
            default:
                break;
        }
    }

    /**
     * Sends nid, device id, tag id and the uid when a user is logged in. Whatever code comes back,
     * the row at position is removed; on error only a log line is written.
     */
    private void notLikeNews(String nid, String tagId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagId);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        LogUtils.i("notLike-->" + entity.code);
                        adapter.remove(position);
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
        // The page is advanced before the request; both failure paths in getServerList lower it
        // again.
        mFlagRefresh = false;
        page += 1;
        getServerList();
    }


    /**
     * Requests one page of 15 rows for this channel, adding the uid only when a user is logged in.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map map = new HashMap();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", "15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity entity) {
                                   disMissDialog_index();
                                   if (mFlagRefresh && swipeNewsId != null) {
                                       swipeNewsId.finishRefresh();
                                   }
                                   if ("200".equals(entity.code)) {
                                       setListData(entity.data);
                                       // On a refresh the channel's cached rows are replaced.
                                       // Channel tid "0" owns rows with isgid "1", and any other
                                       // channel owns rows with its tid and isgid "0". For tid
                                       // "5", rows with tid 5 and isgid 0 are deleted, the new
                                       // rows get isgid "0", and then they are saved.
                                       if (mFlagRefresh) {
                                           LogUtils.i("200-->saveAll");
                                           if ("0".equals(channelbean.getTid())) {
                                               String[] strings = new String[]{"isgid=?", "1"};
                                               DataSupport.deleteAll(NewsBean.class, strings);
                                           } else {
                                               DataSupport.deleteAll(NewsBean.class, "tid=? and isgid=?", channelbean.getTid(), "0");
                                           }
                                           if ("0".equals(channelbean.getTid())) {
                                               for (NewsBean bean : entity.data) {
                                                   bean.setIsgid("1");
                                               }
                                           } else {
                                               for (NewsBean bean : entity.data) {
                                                   bean.setIsgid("0");
                                               }
                                           }
                                           DataSupport.saveAll(entity.data);
                                       }
                                   } else {
                                       // A failed load-more rolls the page back so the next
                                       // attempt asks for the same page: page 3 fails, page
                                       // returns to 2, and the retry sends 3.
                                       if (!mFlagRefresh) {
                                           page -= 1;
                                       }
                                       adapter.loadMoreComplete();
                                   }

                               }
                           }

                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
                        disMissDialog_index();
                        if (!mFlagRefresh) {
                            page -= 1;
                        }
                        // When a refresh fails, this channel's rows are read from the local
                        // NewsBean table in place of the server list.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                            // Reads the rows with the same tid and isgid rules used when the cache
                            // was saved.
                            List<NewsBean> listDb = "0".equals(channelbean.getTid())
                                    ? DataSupport.where("isgid=?", "1").find(NewsBean.class)
                                    : DataSupport.where("tid=? and isgid=?", channelbean.getTid(), "0").find(NewsBean.class);
                            setListData(listDb);
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * A refresh replaces the adapter data and strList; a load-more appends and ends the loading
     * state. A batch under 15 rows means there are no more pages: 15 rows keep load-more on, 9
     * rows call loadMoreEnd.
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
        for (NewsBean bean : list) {
            strList.add(bean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < 15) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Fetches type "0" carousel items for this channel. Non-200 responses are filtered out, so
     * neither callback runs and the header stays as it was.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", channelbean.getTid());
        map.put("type", "0");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity entity) {
                        // Only the first success adds the header and sets topnum to 1; later
                        // successes just refresh the carousel data.
                        if (isFirstLoadFlash) {
                            LogUtils.i("flash--200-->成功-first");
                            isFirstLoadFlash = false;
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView());
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        } else {
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Removing the header resets topnum, so praise updates point at the right
                        // rows, and isFirstLoadFlash, so the next success adds the header again.
                        adapter.removeAllHeaderView();
                        topnum = 0;
                        isFirstLoadFlash = true;
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        // Matches the registration in initView; helper_1 is also created there, so this assumes
        // initView ran.
        EventBus.getDefault().unregister(this);
        helper_1.animationDrawable.stop();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2 s delay, restarts from page 1 as a full refresh and reloads both carousel and
        // list.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                // The dialog is dismissed in getServerList's success and error handlers.
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 2000);
    }

    @Override
    public int setMyContentView() {
        return R.layout.video_prlistview_new;
    }

}
