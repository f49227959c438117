/*
 * Shows the saved items for the user held in spu as a paged list with pull-to-refresh and
 * load-more, and opens or deletes an item on row events. Pages come from
 * getCollectionInfoFromServer, which reads the shared Page and mFlagRefresh fields. onRefresh
 * resets them to page 1 and replace mode, onLoadmore advances Page, and each reply switches
 * mFlagRefresh to append mode. setListData then replaces or appends the adapter's rows and ends
 * load-more when a page comes back short. A row click builds an Intent for a viewer chosen by the
 * item's rtype, while the long-press handler sends a delete request and drops the row on success.
 */
package com.tj.zgnews.module.personal.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.usercenter.CollectBean;
import com.tj.zgnews.model.usercenter.CollectDataEntity;
import com.tj.zgnews.model.usercenter.CollectEntity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.module.news.activity.NewsAlbum_Activity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.module.news.activity.NewsVideoActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.module.personal.adapter.CollectionAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能：我的收藏
 */

public class CollectionActivity extends ToolBarActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener, OnRefreshListener,
BaseQuickAdapter.OnItemChildLongClickListener{
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;    //空界面显示
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    private CollectionAdapter adapter;
    /**
     * List handed to the adapter when it is built; onRefresh clears it before fetching page 1
     * again.
     */
    private List<CollectBean> list;
    /**
     * Rows per page; the request and setListData write the same 15 as literals rather than reading
     * this field.
     */
    private static final int PageSize = 15;
    /**
     * 1-based page number sent as the Page parameter; onLoadmore increments it and a failed
     * load-more decrements it back.
     */
    private int Page = 1;

    /**
     * Starts true so the first fetch from init replaces the rows. Each reply handled in onNext
     * sets it false, so later fetches append until onRefresh sets it true again.
     */
    private boolean mFlagRefresh = true;   //是否刷新 如果是刷新需要重置页码


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }



    /**
     * 初始化
     */
    private void init(){

        setToolBarVisiable(true);
        tv_title.setText("我的收藏");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        list = new ArrayList<>();
        // The fetch starts before the adapter below exists. This works because the reply is
        // delivered through the main-thread scheduler and so cannot run until init has returned.
        getCollectionInfoFromServer();

        adapter = new CollectionAdapter(list,spu.getShowImage());
        // A grid with one column gives a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(mLayoutManager);
        ptrlistview.setAdapter(adapter);
        // Divider thickness comes from the x2 dimension, truncated to whole pixels.
        int paddingPx = (int) getResources().getDimension(R.dimen.x2);
        ptrlistview.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, paddingPx, getResources().getColor(R.color.color_e8e8e8)));

        // A click on a row opens the item; a long press (CollectionAdapter) deletes it.
        adapter.setOnItemChildClickListener(this);

        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnLoadmoreListener(this);
    }

    /**
     * 收藏的删除
     */
    private void mycollectionItemLongclick(final BaseQuickAdapter adapter, View view, final int position){
        // The row is looked up by the position given with the long press, and that same position
        // is removed later, once the request returns.
        CollectBean collectbean = (CollectBean) adapter.getItem(position);
        Map<String,String> map = new HashMap<>();
        // The delete request carries the user id as uid and the item's id as fid.
        map.put("uid",spu.getUser().getUid());
        map.put("fid",collectbean.getId());
        LogUtils.e(spu.getUser().getUid()+"-----"+collectbean.getId());
        Factory.provideHttpService().deletecollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<EmptyEntity, Boolean>() {
            @Override
            public Boolean call(EmptyEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyEntity>() {
            @Override
            public void call(EmptyEntity entity) {
                // The server message is toasted for every reply, but the row is removed only when
                // code is "200".
                TUtils.toast(entity.msg);
                if ("200".equals(entity.code)) adapter.remove(position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

        //获取数据
    private void getCollectionInfoFromServer() {
        // Builds the request for the current Page with 15 rows per page and the user's uid; siteid
        // is sent as the fixed value shown.
        Map<String,String> collection = new HashMap<>();
        collection.put("Page",Page+"");
        collection.put("PageSize","15");
        collection.put("siteid","21");
        collection.put("uid",spu.getUser().getUid());
        Factory.provideHttpService().collection(ParamUtils.getRequestParam(collection)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<CollectEntity, Boolean>() {
            @Override
            public Boolean call(CollectEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectEntity>() {
            @Override
            public void call(CollectEntity entity) {
                LogUtils.e("code--"+entity.code);
                // Whatever the code, the refresh header is closed first.
                swipe_layout.finishRefresh();
                boolean flag = mFlagRefresh;
                // On code "200" the page's list goes to setListData, which replaces or appends
                // according to mFlagRefresh.
                if("200".equals(entity.code)){
                    LogUtils.e("code--"+entity.msg);
                    setListData(((CollectDataEntity)entity.data).getList());
                    adapter.notifyDataSetChanged();
                    LogUtils.e(list.size()+"");
                }else if("209".equals(entity.code)){
                    // A refresh empties the shown rows; a load-more has reached the end.
                    if (mFlagRefresh) adapter.getData().clear();
                    else swipe_layout.setLoadmoreFinished(true);
                    adapter.notifyDataSetChanged();
                }else if (mFlagRefresh==false){
                    Page--;
                }
                // Reached on every reply, so the next fetch appends unless onRefresh resets the
                // flag first.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // swipe_layout is null once the view binding has been unbound.
                if (swipe_layout != null) {
                    swipe_layout.finishRefresh();
                }
                // A failed load-more rolls Page back. mFlagRefresh is left unchanged here, so a
                // failed first load or refresh still replaces the rows on the next try.
                if (!mFlagRefresh) Page--;
                LogUtils.i("throwable--"+throwable.getMessage());
            }
        });

    }

    /**
     * In replace mode (mFlagRefresh true), l becomes the adapter's data; in append mode, l is
     * added after the existing rows and the adapter's load-more state is closed. In both cases,
     * fewer than 15 rows (for example 7) marks the end of the list through loadMoreEnd(true). l
     * must not be null, since its size is read.
     */
    public void setListData(List<CollectBean> l){
        if(!mFlagRefresh){
            adapter.addData(l);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }else {
            adapter.setNewData(l);
            adapter.notifyDataSetChanged();
        }
        LogUtils.i("size-->"+adapter.getData().size());
        if(l.size() < 15){
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * 收藏的点击
     */
    private void  mycollectionItemclick(BaseQuickAdapter adapter, View view, int position){
        // Only tid, nid and imgs are copied into the NewsBean that is passed on; the target screen
        // is chosen by rtype.
        CollectBean collectbean = (CollectBean) adapter.getItem(position);
        final Intent intent = new Intent();
        intent.putExtra("from","collection");
        NewsBean newsBean = new NewsBean();
        newsBean.setTid(collectbean.getData().getTid());
        newsBean.setNid(collectbean.getData().getNid());
        newsBean.setImgs(collectbean.getData().getImgs());
        LogUtils.e("type-->" + collectbean.getType());
        // rtype "1" and any unmatched value both open NewsDetailActivity with only the bean and
        // the from extra.
        if("1".equals(collectbean.getData().getRtype())){
            intent.putExtra("newbean",newsBean);
            intent.setClass(CollectionActivity.this, NewsDetailActivity.class);
        }else if("2".equals(collectbean.getData().getRtype())){
            intent.putExtra("newbean",newsBean);
            intent.putExtra("nid",collectbean.getData().getContentid());
            intent.putExtra("rvalue",collectbean.getData().getRvalue());
            intent.setClass(CollectionActivity.this, NewsAlbum_Activity.class);
        }else if("4".equals(collectbean.getData().getRtype())){
            newsBean.setNewsurl(collectbean.getData().getNewsurl());
            intent.putExtra("newbean",newsBean);
            intent.putExtra("nid",collectbean.getData().getContentid());
            intent.putExtra("rvalue",collectbean.getData().getRvalue());
            intent.setClass(CollectionActivity.this, ZhuantiActivityNew.class);
        }else if("6".equals(collectbean.getData().getRtype())){
            intent.putExtra("newbean",newsBean);
            intent.putExtra("nid",collectbean.getData().getContentid());
            intent.putExtra("rvalue",collectbean.getData().getRvalue());
            intent.setClass(CollectionActivity.this, NewsVideoActivity.class);
        }
        else {
            intent.putExtra("newbean",newsBean);
            intent.setClass(CollectionActivity.this,NewsDetailActivity.class);
        }

        startActivity(intent);
        // The screen transition is started after the new activity is launched.
        AAnim.startScreen(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload is posted 2000 ms later on the layout's view. Only then are the mode and Page
        // reset and the old rows cleared.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                getCollectionInfoFromServer();
            }
        }, 2000);
        // Load-more is re-enabled right away, undoing the end set by a 209 load-more.
        swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is advanced before the request reads it, for example from 1 to 2.
        Page++;
        getCollectionInfoFromServer();
        // The footer is closed at once without waiting for the response. Load-more stays on for
        // the next page.
        swipe_layout.finishLoadmore();
        swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemLongclick(adapter, view, position);
        // Returning true marks the long press as handled.
        return true;
    }
}
