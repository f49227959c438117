/*
 * Shows a paged list of entries below a fixed header view, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. getData requests one page using the current page and pageSize. Success
 * responses with code "200" are passed to setData, which either replaces or appends rows depending
 * on mFlagRefresh. onRefresh and onLoadmore change page and the flag before calling getData.
 * Tapping a child view of an item opens a detail screen for that item.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.HighRiseBean;
import com.tj.zgnews.model.news.HighriseEntity;
import com.tj.zgnews.module.news.adapter.HighRiseAdapter;
import com.tj.zgnews.module.news.view.HighriseTopView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HighriseActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout swipe_layout;
    private HighRiseAdapter adapter;

    /**
     * true means the next response replaces all rows, as for the first load or a refresh; false
     * means it is appended, as for load-more.
     */
    private boolean mFlagRefresh = true;
    /**
     * page is 1-based and is sent as "Page"; pageSize 15 is sent as "PageSize" with every request.
     */
    private int page = 1, pageSize = 15;

    @Override
    public int setMyContentView() {
        return com.tj.zgnews.R.layout.activity_highrise;
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new HighRiseAdapter(null);
        recyclerView.setAdapter(adapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        // The refresh and load-more listeners are registered in this method.
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
        // The header view is added once, before any data, so it stays above the list rows through
        // replace and append calls.
        adapter.addHeaderView(HighriseTopView.instance(this).getView());
        adapter.setOnItemChildClickListener(this);

        getData();
    }

    public void goBack(View view) {
        activity.onBackPressed();
    }

    //获取数据
    private void getData() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("siteid", "21");
        mapParams.put("Page", page + "");
        mapParams.put("PageSize", pageSize + "");
        // Runs on the io scheduler and switches to the main thread before the callbacks, which is
        // needed because they change the adapter.
        Factory.provideHttpService().highriselist(ParamUtils.getRequestParam(mapParams))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HighriseEntity, Boolean>() {
                    @Override
                    public Boolean call(HighriseEntity newsEntity) {
                        if ("200".equals(newsEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HighriseEntity>() {
                    @Override
                    public void call(HighriseEntity newsEntity) {
                        // Only responses with code "200" reach setData; any other code leaves the
                        // list unchanged, with no error shown to the user.
                        if ("200".equals(newsEntity.code)) {
                            setData(newsEntity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors mark the adapter's load-more as failed,
                        // whether the request came from a refresh or from load-more.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void setData(List<HighRiseBean> data) {
        // Example: after a refresh, page is 1 and the flag is true, so 15 new rows replace the
        // list; after one load-more, page is 2 and the flag is false, so the next rows are
        // appended.
        if (mFlagRefresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mFlagRefresh = true;
        // The refresh animation is stopped after a fixed 2000 ms, regardless of when or whether
        // the response arrives.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        // Turns load-more back on so that paging can continue from page 1 after a refresh.
        swipe_layout.setLoadmoreFinished(false);
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PageCtrl.start2HighriseDetialActivity(this, (HighRiseBean) adapter.getItem(position));

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is increased before the request, so the first load-more asks for page 2.
        page++;
        mFlagRefresh = false;
        // The load-more indicator is closed right away, before the request is even sent.
        swipe_layout.finishLoadmore();
        getData();
        swipe_layout.setLoadmoreFinished(true);
    }
}
