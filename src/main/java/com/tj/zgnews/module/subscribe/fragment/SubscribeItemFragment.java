/*
 * Shows a paged news list for one author within one sub-channel, both ids taken from the
 * SubscribeChannelCommonBean argument. initData reads the ids and wires the adapter, init
 * schedules the first load, pull-to-refresh loads page 1 again, and scrolling to the end loads the
 * next page. All three paths go through getNewsList. Its callbacks read the shared mFlagRefresh
 * flag to decide whether rows replace or append and whether page is rolled back on failure.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.SubscribeChannelCommonBean;
import com.tj.zgnews.model.subscribe.WriterListEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.subscribe.view.TopViewSubscribeDetail;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * recyclerView and swipe_layout are set by SubscribeItemFragment_ViewBinding; initAdapter
     * dereferences both, so initData must run after binding.
     */
    RecyclerView recyclerView;

    //智能化布局
    SmartRefreshLayout swipe_layout;

    /**
     * 此title用于保存当前页面自已改变的title
     */
    private String mTitle;

    private String categoryid;//二级频道id

    private String tid;//作者id

    private String type;//作者类型

    private String focusId;

    private TopViewSubscribeDetail detailview;

    /**
     * Page index sent with each request: onRefresh resets it to 1, onLoadMoreRequested raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private int pageSize = 15;
    private NewsItemListViewAdapterNew adapter;

    private SubscribeChannelCommonBean channelbean;

    private boolean isNeedRefresh = false;
    /**
     * Set by whichever path starts a request and read when the response arrives: true makes
     * setData replace rows and skips the page rollback, false appends.
     */
    private boolean mFlagRefresh;//是否是刷新
    private boolean isRefresh = false;

    /**
     * Only the "bean" entry is read back in this class, in initData; the bean goes into the Bundle
     * as a Serializable.
     */
    public static final SubscribeItemFragment newInstance(int position, SubscribeChannelCommonBean bean) {
        SubscribeItemFragment tabFragment = new SubscribeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.subscribe_prlistview_new;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The bean must be present; a null bean makes getCelebrityid() throw before the adapter is
        // set up.
        channelbean = (SubscribeChannelCommonBean) getArguments().getSerializable("bean");
        tid = channelbean.getCelebrityid();
        categoryid = channelbean.getId();
        LogUtils.i("uid-->" + focusId);
        initAdapter();
    }

    @Override
    public void init() {
        LogUtils.i("init-->" + "1");
        // Loads only when the views are bound. The first request is posted 800 ms later on
        // swipe_layout, and it sets mFlagRefresh so the result replaces rows; page is not reset
        // here.
        if (null != recyclerView) {
            swipe_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("init-->" + "2");
                    mFlagRefresh = true;
                    getNewsList(tid, categoryid);
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    public void initAdapter() {

        // 1、先设置线性布局的管理器
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(activity);
        mLayoutManage.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManage);
        // The adapter starts with no rows; getNewsList fills it.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);

        // 2、设置适配器
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);

        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

    }

    /**
     * 获取作者新闻列表
     */
    private void getNewsList(String t, String c) {
        LogUtils.i("celebrityid-->" + t);
        LogUtils.i("categoryid-->" + c);

        Map<String, String> params = new HashMap<>();
        params.put("celebrityid", t);
        params.put("subcategoryid", c);
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        Factory.provideHttpService().writerNewsList(ParamUtils.getRequestParam(params))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<WriterListEntity>() {
                               @Override
                               public void call(WriterListEntity listEntity) {
                                   if (mFlagRefresh) {
                                       // swipe_layout is checked because unbind may have set it to
                                       // null before the response arrives.
                                       if (swipe_layout != null)
                                           swipe_layout.finishRefresh();
                                   }
                                   // "209" (nothing more) ends paging; any other code than "200"
                                   // is treated as a failed load, and the current rows are kept.
                                   if ("200".equals(listEntity.code)) {

                                       setData(listEntity.data);
                                   } else if ("209".equals(listEntity.code)) {
                                       // Example: after page 2 a load-more raises page to 3; a
                                       // "209" reply sets it back to 2, and loadMoreEnd(true)
                                       // stops further load-more calls.
                                       if (!mFlagRefresh) page--;
                                       adapter.loadMoreEnd(true);
                                   } else {
                                       // On a refresh, page is left at 1, since onRefresh already
                                       // set it.
                                       if (!mFlagRefresh) page--;
                                       adapter.loadMoreComplete();
                                       adapter.loadMoreFail();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   //结束刷新
                                   if (swipe_layout != null) swipe_layout.finishRefresh();
                                   if (!mFlagRefresh) page--;
                                   adapter.loadMoreComplete();
                                   adapter.loadMoreFail();
                               }
                           }


               );

    }


    /**
     * A refresh replaces all rows. A load-more appends and then calls loadMoreComplete so that the
     * adapter can ask for the next page.
     */
    private void setData(List<NewsBean> listBean) {
        if (mFlagRefresh) {
            adapter.setNewData(listBean);

        } else {
            adapter.addData(listBean);
            adapter.loadMoreComplete();
        }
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before the request so that page 1 is fetched. The 2000 ms post closes the
        // header even if the response is slow; a successful response closes it sooner.
        page = 1;
        mFlagRefresh = true;
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        getNewsList(tid, categoryid);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped news item, passing the row's own tid and rvalue along with the fixed
        // "newsitem" tag.
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem", bean.getRvalue());
                LogUtils.e("rtype--" + bean.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request and rolled back on failure. For example, after
        // page 1 the next request asks for page=2 with 15 rows.
        mFlagRefresh = false;
        page++;
        getNewsList(tid, categoryid);
    }
}
