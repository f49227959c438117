/*
 * Shows the user's own suggestions in a pull-to-refresh list that loads page after page. Each page
 * is requested by member id and device UUID, with page and rows as parameters. The request runs on
 * an IO thread and its response is handled on the main thread. mFlagRefresh decides whether a
 * response replaces the list or is appended to it. onDestroyView cancels the latest request's
 * subscription.
 */
package com.tj.zgnews.module.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.usercenter.SuggestItemBean;
import com.tj.zgnews.model.usercenter.SuggestListEntity;
import com.tj.zgnews.module.personal.adapter.MySuggestListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @description 我的建议
 */

public class MySuggestionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    RecyclerView recyMylist;
    SmartRefreshLayout slId;

    private MySuggestListAdapter adapter;
    /**
     * page is 1-based, and rows is the page size sent to the server and used to detect the last
     * page.
     */
    private int page = 1;
    private int rows = 15;
    /**
     * This starts as true, so the first load from initData replaces the list. It stays false after
     * any load-more until the next pull-to-refresh.
     */
    private boolean mFlagRefresh = true;
    /**
     * Holds only the most recent request, because each getServerList call overwrites it.
     */
    private Subscription mSubscription;

    public static MySuggestionFragment newInstance() {
        return new MySuggestionFragment();
    }


    @Override
    public void initView() {
        adapter = new MySuggestListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyMylist.setLayoutManager(linearLayoutManager);
        recyMylist.setAdapter(adapter);

        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyMylist);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_my_suggest;
    }

    @Override
    public void initData() {
        getServerList();
    }

    /**
     * The filter lets every response through, so a non-200 code reaches the subscriber. There it
     * shows the server message and, for a load-more, rolls page back and marks the footer as
     * failed.
     */
    public void getServerList() {
        Map<String, String> param = new HashMap<>();
        param.put("page", "" + page);
        param.put("rows", "" + rows);
        param.put("memid", spu.getUser().getMemid());
        param.put("device", DeviceUtils.getMyUUID(activity));
        mSubscription = Factory.provideHttpService().getSuggestList(ParamUtils.getRequestParam(param)).subscribeOn(Schedulers
                .io()).filter(new Func1<SuggestListEntity, Boolean>() {
            @Override
            public Boolean call(SuggestListEntity entity) {
                boolean isTrue = true;
                if ("200".equals(entity.code)) {
                    isTrue = true;
                    LogUtils.i("200--list>成功");
                } else {
                    LogUtils.i("200--list>失败");
                    isTrue = true;
                }
                return isTrue;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SuggestListEntity>() {
            @Override
            public void call(SuggestListEntity entity) {
                if ("200".equals(entity.code)) {
                    setListData(entity.data);
                } else {
                    TUtils.toast(entity.msg);
                    if (!mFlagRefresh) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("失败");
                LogUtils.i("异常-->" + throwable.toString());
                // A failed refresh only shows a toast and keeps the current list. A failed
                // load-more steps page back so the same page can be asked for again.
                if (!mFlagRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * With rows 15, a reply of 15 items keeps paging open, while 6 items calls loadMoreEnd(true)
     * and stops further load-more requests.
     */
    public void setListData(List<SuggestItemBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (data.size() < rows) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps a late response from updating the adapter or showing a toast after
        // the view is gone. Only the latest request is cancelled.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() { //加载更多
        // The flag is set before page is raised. For example, page 1 becomes 2, and a failure sets
        // it back to 1.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        // The refresh header is closed after 200 ms whether or not the response has arrived.
        slId.postDelayed(new Runnable() {
            @Override
            public void run() {
                slId.finishRefresh();
            }
        }, 200);
        getServerList();
    }
}
