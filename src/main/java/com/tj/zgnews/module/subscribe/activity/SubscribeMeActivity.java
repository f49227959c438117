/*
 * Shows the current user's followed-user list with pull-to-refresh and paged load-more. Each
 * request asks for one page with PageSize 15. mFlagRefresh decides whether the result replaces the
 * list or is appended to it, and a page shorter than 15 ends load-more. Refresh and load-more
 * share the page counter, and the refresh layout is disabled during a load-more and enabled again
 * when its result arrives. Tapping an item's root view opens the detail page with the item's uid,
 * its tid and "1".
 */
package com.tj.zgnews.module.subscribe.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.subscribe.MySubListBean;
import com.tj.zgnews.model.subscribe.MySubscribeListBean;
import com.tj.zgnews.model.subscribe.MySubscribeListEntity;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMeAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的订阅
 */
public class SubscribeMeActivity extends ToolBarActivityWhite implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int TOTAL_COUNTER = 18;
    /**
     * Sent as the request's PageSize and also used as the threshold for deciding that the last
     * page has been reached.
     */
    private static final int pageSize = 15;

    private boolean isErr;


    TextView title_toolbar;     //标题
    RecyclerView recyclerListId;  //列表
    SmartRefreshLayout swipeId;   //刷新框

    /**
     * One-based page number: refresh resets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int page = 1;    //页数
    private boolean mFlagRefresh = true;


    private SubscribeMeAdapter adapter;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;


    @Override
    public int setMyContentView() {
        return R.layout.activity_subscribe_me;
    }

    @Override
    public void initView() {
        title_toolbar.setText("我的订阅");

        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(this));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(mLayoutManager);

        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data; setListData fills it from each response.
        adapter = new SubscribeMeAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }


    @Override
    public void initData() {
        // The first load runs 200 ms later through the refresh layout's post queue, on the main
        // thread, as a refresh of page 1.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getMyFocusUserList();
            }
        }, 200);
    }

    /**
     * 我的关注列表
     */
    private void getMyFocusUserList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        if ( spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.e("device" + DeviceUtils.getMyUUID(activity));
        map.put("Page", page + "");
        map.put("PageSize", "" + pageSize);
        Factory.provideHttpService()
                .myFocusUserlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeListEntity>() {
                    @Override
                    public void call(MySubscribeListEntity mySubscribeListEntity) {
                        LogUtils.e("code----" + mySubscribeListEntity.code);

                        // The response's data is cast to MySubscribeListBean and its list is
                        // passed on.
                        List<MySubListBean> list = ((MySubscribeListBean) mySubscribeListEntity.data).getList();
                        setListData(list);
                        swipeId.finishRefresh();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: a load-more raised page from 2 to 3 and then failed, so page
                        // returns to 2 and the next load-more requests page 3 again. A failed
                        // refresh leaves page at 1.
                        if (!mFlagRefresh && page > 1) {
                            page--;
                        }
                        // loadMoreFail is called for refresh failures as well as for load-more
                        // failures.
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                    }
                });
    }

    public void setListData(List<MySubListBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Example: a full page of 15 items keeps load-more active, while 7 items calls
        // loadMoreEnd(true) so no further page is requested.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Enables pull-to-refresh again after onLoadMoreRequested disabled it.
        swipeId.setEnabled(true);
    }





    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        MySubListBean item = (MySubListBean) adapter.getItem(position);
        if (view.getId() == R.id.rl_root) {
            //跳转
            PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, item.getUid(), item.getTid(), "1");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays disabled while this request is running, so a pull cannot reset page or
        // mFlagRefresh before it returns.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getMyFocusUserList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from the first page, and setListData will replace the list rather than
        // append to it.
        page = 1;
        mFlagRefresh = true;
        getMyFocusUserList();
    }
}
