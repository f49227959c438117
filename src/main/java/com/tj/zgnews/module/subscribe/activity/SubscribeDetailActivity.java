/*
 * Shows one followed account's profile as a header above a list of its news, with pull-to-refresh.
 * initData reads the focusUid, tid and type extras, builds the list in init and then requests the
 * account detail. When the detail arrives, setData(FocusUserDetailBean) replaces tid with the
 * server's value, puts the profile view in as a header and loads the first news page, which
 * setData(List) writes into the adapter. init has to run before the detail request, because both
 * answers write into the adapter that init creates.
 */
package com.tj.zgnews.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.FocusUserDetailEntity;
import com.tj.zgnews.model.subscribe.WriterListBean;
import com.tj.zgnews.model.subscribe.WriterListEntityBumen;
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

public class SubscribeDetailActivity extends MToolBarActivity implements OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener {
    private NewsItemListViewAdapterNew adapter;
    private String tid;
    private String focusId;
    private String type;
    private TopViewSubscribeDetail detailview;
    /**
     * When true, setData(List) replaces the list contents; when false it appends them and ends the
     * load-more spinner.
     */
    private boolean mFlagRefresh = true;
    private int page = 1;
    /**
     * A page that comes back shorter than this marks the list as finished.
     */
    private int pageSize=15;

    SmartRefreshLayout swipe_layout;
    RecyclerView recyclerView;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribedetail;
    }
    @Override
    public void initData() {
        focusId=getIntent().getStringExtra("focusUid");
        tid=getIntent().getStringExtra("tid");
        type=getIntent().getStringExtra("type");
        LogUtils.i("uid-->"+focusId);
        init();
        // This request is started only after init has created the adapter, which both answers
        // write into.
        getFocusUserDetail(focusId);
    }

    /**
     * nowuid is added only when a user is signed in; the device id is always sent. The request
     * runs on the io scheduler and its answer comes back on the main thread, so the handlers can
     * change views. A failure is logged and shown as a short toast.
     */
    private void getFocusUserDetail(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");
        params.put("uid", uid);
        params.put("type", type);
        if (spu.getUser() != null) {
            params.put("nowuid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FocusUserDetailEntity>() {
            @Override
            public void call(FocusUserDetailEntity focusUserDetailEntity) {
                setData(focusUserDetailEntity.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("focusUserDetail error-->" + throwable);
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void setData(FocusUserDetailBean bean){
        // The server's tid replaces the one from the intent, and the news list and later refreshes
        // use it.
        tid=bean.getTid();
        detailview=TopViewSubscribeDetail.instance(activity);
        detailview.refreshData(bean);
        // The view is inserted at header index 0, so the profile comes first among headers.
        adapter.addHeaderView(detailview.getView(),0);
        // News loading starts only once the detail has arrived, because the request needs this
        // tid.
        getNewsList(tid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new NewsItemListViewAdapterNew(activity, null, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
    }
    private void getNewsList(String tid) {
        HashMap<String, String> params_info = new HashMap<>();
        params_info.put("tid", tid);
        // Page and PageSize are sent as decimal strings, for example "1" and "15".
        params_info.put("Page", page + "");
        params_info.put("PageSize", pageSize + "");
        Factory.provideHttpService().writerNewsListBumen(ParamUtils.getRequestParam(params_info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WriterListEntityBumen>() {
            @Override
            public void call(WriterListEntityBumen writerListEntityBumen) {
                // The payload is cast to WriterListBean before its news list is taken.
                setData(((WriterListBean) writerListEntityBumen.data).getList());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("writerNewsListBumen error-->" + throwable);
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * On a refresh the list is replaced; otherwise the page is appended and the footer is told the
     * load finished. With pageSize 15, a page of 9 items is shorter and calls loadMoreEnd(true),
     * which ends paging and hides the end view. A full page of 15 leaves paging open.
     */
    private void setData(List<NewsBean> newsList) {
            if (mFlagRefresh) {
                adapter.setNewData(newsList);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(newsList);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        LogUtils.i("size-->"+adapter.getData().size());
        if (newsList.size() < pageSize) {
            adapter.loadMoreEnd(true);
            }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and replaces the list.
        page = 1;
        mFlagRefresh = true;
        // The refresh header closes after a fixed 2000 ms, whether or not the request has answered
        // by then.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        getNewsList(tid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is read before the switch. Only taps on newsItem_root open it, through
        // MyActivitymanager with the item's tid, the "newsitem" tag and its rvalue; taps on any
        // other child id do nothing.
        NewsBean newsBean=(NewsBean)adapter.getItem(position);
            switch (view.getId()) {
                case R.id.newsItem_root:
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                    LogUtils.e("rtype--" + newsBean.getRtype());
                    break;

            }


    }

}
