/*
 * Shows a paged list of notification items in a RecyclerView, fetched over the app's HTTP service
 * and extended as the adapter asks for more. initData builds the adapter, sends the first request
 * and wires the refresh header and the load-more listener. Every request goes through initList,
 * which posts the current Page and PageSize; the result is handed to setListData on the main
 * thread. mFlagRefresh decides whether a response replaces or extends the list, and which
 * indicator it closes. A load-more raises Page before it asks, and lowers it again when the answer
 * fails or brings nothing, so a retry asks for the same page.
 */
package com.tj.zgnews.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.usercenter.NotifyBean;
import com.tj.zgnews.model.usercenter.NotifyEntity;
import com.tj.zgnews.module.personal.adapter.NotifyAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NotifyFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerView;
    List<NotifyBean> list;
    NotifyAdapter adapter;
    /**
     * True while the pending request is a pull-to-refresh. Both response paths clear it, so any
     * later answer is treated as a load-more until something sets it again.
     */
    boolean mFlagRefresh;
    /**
     * One-based page number sent with each request; PageSize is both the requested count and the
     * threshold for detecting the last page.
     */
    int Page = 1;
    int PageSize = 15;

    public NotifyFragment() {
    }

    public static NotifyFragment newInstance() {
        return new NotifyFragment();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new NotifyAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initList();
        // Divider thickness is the x2 dimension converted to pixels and truncated to an int.
        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.color_e8e8e8)));
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // its footer scrolls into view.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        // Page and PageSize are sent as decimal strings, e.g. "1" and "15" for the first request.
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        // The request runs on the io scheduler, and the result is observed on the main thread
        // because the adapter and refresh layout may only be touched there.
        Factory.provideHttpService()
                .my_notity(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NotifyEntity, Boolean>() {
                    @Override
                    public Boolean call(NotifyEntity news) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotifyEntity>() {
                    @Override
                    public void call(NotifyEntity response) {
                        LogUtils.e("code--" + response.code);
                        LogUtils.e("code--" + response.msg);
                        // The refresh header is closed before the code is checked, so it closes on
                        // success and on failure alike.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(response.code)) {
                            // The payload is cast without a check; this local list shadows the
                            // field, which is why the log below qualifies the field with
                            // NotifyFragment.this.
                            List<NotifyBean> list = (List<NotifyBean>) response.data;
                            setListData(list);
                            adapter.notifyDataSetChanged();
                            LogUtils.e("" + NotifyFragment.this.list.size());
                        } else {
                            // A load-more that brings nothing ends paging (209) or fails, so the
                            // footer does not stay on loading.
                            if (!mFlagRefresh) {
                                // Undoes the increment from onLoadMoreRequested. Code 209 marks
                                // the end of the data and hides the footer; any other code shows
                                // the footer's retry state.
                                Page--;
                                if ("209".equals(response.code)) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreFail();
                                }
                            }
                        }
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            // Same split as a non-200 answer: a failed refresh only closes the
                            // header, while a failed load-more rolls back Page and lets the footer
                            // offer a retry.
                            Page--;
                            adapter.loadMoreFail();
                        }
                        mFlagRefresh = false;
                    }
                });
    }

    private void setListData(List<NotifyBean> list) {
        // A refresh replaces the whole list. A load-more appends, then calls loadMoreComplete so
        // the footer can request the next page.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means no more data. For example, 9 items against a PageSize of 15 ends
        // loading, and so does an empty list.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; e.g. after page 1 this asks for page 2, and a failure brings
        // Page back to 1 so the next scroll tries 2 again.
        Page++;
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }
}
