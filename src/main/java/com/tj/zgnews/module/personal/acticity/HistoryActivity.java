/*
 * Shows the signed-in user's browsing history as a paged list with pull-to-refresh and load-more.
 * init wires the views, sends the first request and attaches the adapter. getHistoryForServer asks
 * the server for the current Page, and each response goes through setListData. Page and
 * mFlagRefresh are the shared state: the flag decides whether a response replaces or extends the
 * rows, and onRefresh and onLoadMoreRequested set Page before each request. The view fields are
 * filled by the companion binding class.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.usercenter.HistoryDataEntity;
import com.tj.zgnews.model.usercenter.HistoryEntity;
import com.tj.zgnews.module.personal.adapter.HistoryDayAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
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

/*
历史记录
 */
public class HistoryActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private HistoryDayAdapter adapter;
    SmartRefreshLayout swipe_layout;
    RecyclerView ptrlistview;
    TextView tv_empty_collotion_activity, tv_title;
    /**
     * 1-based page number sent with the next request. It is raised before each load-more, reset to
     * 1 on refresh, and stepped back when a load-more fails.
     */
    private int Page = 1;
    /**
     * True while a response should replace the rows and close the refresh header, false while it
     * should be appended. It starts true so the very first load replaces the empty list.
     */
    private boolean mFlagRefresh = true;//是否刷新
    /**
     * Rows asked for per page; a page shorter than this stops further load-more in setListData.
     */
    private static final int PageSize = 15;
    /**
     * Empty backing list handed to the adapter at creation; later pages go through the adapter's
     * own data calls.
     */
    private ArrayList<HistoryDataEntity> list;
    LinearLayout ll_back;

    @Override
    public int setMyContentView() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("浏览历史");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list = new ArrayList<>();
        // The request is sent before the adapter exists. The response comes back through the
        // main-thread scheduler, so its callback runs only after init has returned and adapter is
        // set.
        getHistoryForServer();
        adapter = new HistoryDayAdapter(list, activity);
        // A grid of one vertical column, which lays the rows out as a plain list.
        final GridLayoutManager manager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);//是否翻转显示
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick--" + position);
            }
        });
        // Pulling down shows this header and calls onRefresh below.
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        // Scrolling to the end of the RecyclerView calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, ptrlistview);//加载更多

    }

    /**
     * 获取历史记录列表
     */
    private void getHistoryForServer() {
        // Request fields are all strings: a fixed site id, the stored user's uid, this device's
        // id, and the paging pair. For example, the second load-more sends Page "3" and PageSize
        // "15".
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        // The call runs on the IO thread and the result is handled on the main thread. The filter
        // passes every response.
        Factory.provideHttpService()
                .history(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HistoryEntity, Boolean>() {
                    @Override
                    public Boolean call(HistoryEntity indexInfo) {//filter：过滤，只有返回true，才会继续向下执行
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryEntity>() {
                               @Override
                               public void call(HistoryEntity indexInfo) {
                                   LogUtils.e("code--" + indexInfo.code);
                                   // Only a response that answers a refresh closes the pull
                                   // header.
                                   if (mFlagRefresh)
                                       swipe_layout.finishRefresh();
                                   // Code 200 shows the items. 209 clears the shown items on a
                                   // refresh and ends load-more otherwise. Any other code during
                                   // load-more steps Page back, so the counter matches what is
                                   // shown, and fails the load-more.
                                   if ("200".equals(indexInfo.code)) {

                                       setListData(indexInfo.data);
                                       adapter.notifyDataSetChanged();
                                       LogUtils.e("" + list.size());
                                   } else if ("209".equals(indexInfo.code)) {
                                       if (mFlagRefresh) adapter.getData().clear();
                                       else adapter.loadMoreEnd(true);
                                       adapter.notifyDataSetChanged();
                                   } else if (!mFlagRefresh) {
                                       Page--;
                                       adapter.loadMoreFail();
                                   }
                                   // From here on, responses are appended until onRefresh sets the
                                   // flag again. The error callback does not change the flag; it
                                   // closes the refresh header, or during load-more steps Page back
                                   // and fails the load-more.
                                   mFlagRefresh = false;

                               }
                           }

                        //网络请求接口回调
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //失败回调
                                LogUtils.i("throwable--" + throwable.getMessage());
                                if (mFlagRefresh) {
                                    swipe_layout.finishRefresh();
                                } else {
                                    Page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        }

                );//subscribe是Rx必须使用的操作符
    }


    /**
     * On refresh it replaces the adapter's data; otherwise it appends and marks the current
     * load-more as done. A page with fewer than PageSize rows then ends load-more, so no next page
     * is requested. For example, 15 rows keep it open, while 7 rows, or an empty refresh page,
     * close it.
     */
    public void setListData(List<HistoryDataEntity> items) {
        if (mFlagRefresh) {
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(items);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (items.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载
        // Pre-increment, so the request asks for the page after the last one shown; after page 1
        // this sends Page 2.
        ++Page;
        getHistoryForServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新

        // The reset waits 2000 ms, so the pull header stays visible for at least two seconds
        // before the page-1 request goes out.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting the flag again makes the coming response replace the list and close the
                // header, and Page 1 restarts the paging.
                mFlagRefresh = true;
                Page = 1;
                getHistoryForServer();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
