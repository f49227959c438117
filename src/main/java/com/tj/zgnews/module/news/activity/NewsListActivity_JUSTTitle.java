/*
 * Shows a title-only news list for one fixed channel, with a channel header, pull-to-refresh and
 * paged load-more. initView sets up the RecyclerView, the refresh header and the adapter
 * listeners, and must run before initData because both requests' callbacks use the adapter.
 * initData starts two independent requests on the IO scheduler, and either may finish first: one
 * builds the header from the channel detail, and the other loads the first page. mFlagRefresh and
 * page are shared by onRefresh, onLoadMoreRequested and the list callbacks, and they decide
 * whether a page replaces the list or extends it. Tapping an item's root opens its detail, or
 * opens the login screen when the item needs a login and no user is stored.
 */
package com.tj.zgnews.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.adapter.NewsListAdapter_JustTitle;
import com.tj.zgnews.module.news.view.TopViewZhuanti_JustTitle;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 纯标题列表， 专题
 *
 */
public class NewsListActivity_JUSTTitle extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ll_back)
            LinearLayout ll_back;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    /**
     * The binding class fills this field and its unbind sets it back to null, which is why the
     * response callbacks check it for null.
     */
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    private NewsListAdapter_JustTitle adapter;

    /**
     * True while the pending list request is the first load or a pull-to-refresh, so its result
     * replaces the list; false for load-more, so its result is appended. It starts true so that
     * the request from initData replaces the empty list.
     */
    private boolean mFlagRefresh = true;
    /**
     * One-based page number, sent as Page. Load-more raises it before requesting and a failed
     * load-more lowers it again, so if page 2 fails it returns to 1 and the next attempt asks for
     * page 2 again.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarVisiable(true);

    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);

        // Starts with no data; rows arrive through setListData.
        adapter = new NewsListAdapter_JustTitle(null);
        recyclerNewslistId.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getChannelDetail();
        getServerList();
    }

    /**
     * 获取频道详情
     */
    private void getChannelDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        param.put("tid", "1023");
        param.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is sent only when a user is stored; otherwise only the device id goes with the
        // request.
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the adapter may be changed.
        Factory.provideHttpService().getChannelDetail(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Any code other than "200", and any error, leave the list without a header;
                    // errors are only logged.
                    if ("200".equals(entity.code)) {
                        TopViewZhuanti_JustTitle topView = TopViewZhuanti_JustTitle.instance(activity);
                        topView.setData(entity.data);
                        adapter.addHeaderView(topView.getView());
                    }
                }, e -> {
                    LogUtils.e(e.toString());
                })
        ;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        // A refresh always restarts from page 1, so its result replaces the whole list.
        page = 1;
        getServerList();
    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * 请求数据
     */
    public void getServerList() {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        param.put("tid", "1023");
        param.put("Page", page + "");
        param.put("PageSize", pageSize + "");
        param.put("device", DeviceUtils.getMyUUID(activity));// 设备id
        if (spu.getUser() != null) {
            param.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // The refresh spinner is stopped only for refresh requests; load-more
                        // reports through the adapter's footer instead.
                        if (mFlagRefresh && swipeNewsId != null) swipeNewsId.finishRefresh();

                        // A non-200 reply during load-more ends paging; during a refresh it leaves
                        // the current rows in place.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else if (!mFlagRefresh) {
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mFlagRefresh && swipeNewsId != null) swipeNewsId.finishRefresh();
                        if (!mFlagRefresh) page--;
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * On refresh the rows are replaced; on load-more they are appended, and loadMoreComplete lets
     * the adapter request the next page.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position outside the data, so such taps are ignored.
        NewsBean item = (NewsBean) adapter.getItem(position);
        if (item==null)return;
        switch (view.getId()) {
            case R.id.justtitle_item_root:
                // Only an isLogin of "1" with no stored user leads to login. A null isLogin, any
                // other value, or "1" with a user stored all open the detail directly.
                if (item.getIsLogin() != null) {
                    if (item.getIsLogin().equals("1")) {   //是否需要登录
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            //开启详情
                            MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                }

                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }
}
