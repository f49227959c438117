/*
 * Shows one item from the launching intent as a list header, followed by a paged list of related
 * news fetched from the server. initView builds the list and header, initData starts the first
 * fetch, and onLoadMoreRequested advances page and fetches again. getServerList sends cid, Page
 * and PageSize, then on the main thread passes rows to setListData, which replaces or appends
 * depending on mFlagRefresh. In replace mode the rows are also cached in the local NewsBean table,
 * and that cache is shown if the request fails.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.HighRiseBean;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.view.TopViewHighrise;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HighriseDetialActivity extends ToolBarActivityWhite
                                    implements BaseQuickAdapter.OnItemChildClickListener,
                                    BaseQuickAdapter.RequestLoadMoreListener {
    private NewsItemListViewAdapterNew adapter;
    private HighRiseBean bean;
    /**
     * Chooses how a response is applied: true replaces the list and rewrites the cache, false
     * appends rows and rolls page back on failure. It starts false, so the first fetch from
     * initData appends to the empty adapter.
     */
    private boolean mFlagRefresh;
    /**
     * Filled by HighriseDetialActivity_ViewBinding; initView uses both without null checks, so
     * binding has to happen first.
     */
    RecyclerView recyclerId;
    SmartRefreshLayout refresh;
    private TopViewHighrise topViewHighrise;

    @Override
    public void initView() {
        // The header data and the cid for every request come from this extra; getServerList calls
        // bean.getCid() with no null check.
        bean = (HighRiseBean)getIntent().getSerializableExtra("bean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerId.setLayoutManager(linearLayoutManager);

        adapter = new NewsItemListViewAdapterNew(activity,null,false);
        recyclerId.setAdapter(adapter);

        refresh.setRefreshHeader(new ClassHeader_other(activity));
        topViewHighrise = TopViewHighrise.instance(this);
        topViewHighrise.setData(bean);
        adapter.addHeaderView(topViewHighrise.getView());
        adapter.setOnItemChildClickListener(this);
        // Scrolling to the end of recyclerId calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerId);
    }

    @Override
    public void initData() {
        getServerList();
    }

    public void getServerList() {
        LogUtils.i("getserverlist-->"+bean.getCid());
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("cid",bean.getCid());
        mapparams.put("Page",""+page);
        mapparams.put("PageSize",pageSize+"");
        Observable<NewsListEntity> listdata = Factory.provideHttpService().highrisenewslist(ParamUtils.getRequestParam(mapparams));
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the adapter and refresh views may be touched.
        listdata.subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if("200".equals(newsListEntity.code)){
                            LogUtils.i("200--list>成功");
                            return true;
                        }else{
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        disMissDialog();
                        if(mFlagRefresh) {
                            refresh.finishRefresh();
                        }
                        // Only code "200" reaches the list. Any other code during load-more undoes
                        // the page step: page 3 fails, page goes back to 2, and the next load-more
                        // asks for 3 again.
                        if("200".equals(newsListEntity.code)){
                            setListData((List) newsListEntity.data);
                            if(mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // Deleting before saving leaves the table holding only the rows of
                                // the latest replaced page.
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll((Collection) newsListEntity.data);
                            }

                        }else if(!mFlagRefresh){
                            page--;
                            adapter.loadMoreFail();
                        }

                    }}, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(mFlagRefresh){
                            refresh.finishRefresh();
                            // A failed refresh shows whatever rows the last successful refresh
                            // cached.
                            List<NewsBean> newsBeans = DataSupport.findAll(NewsBean.class);
                            setListData(newsBeans);
                        }
                        LogUtils.i("异常-->"+throwable.toString());
                        // Undoes the increment from onLoadMoreRequested, so the failed page is
                        // requested again next time.
                        if(!mFlagRefresh){
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Replace mode swaps the adapter data; append mode adds rows and marks the pending load-more
     * done. In both modes a short page ends paging: 15 rows keep load-more active, 7 rows call
     * loadMoreEnd(true) so no further pages are requested.
     */
    public void setListData(List<NewsBean> mData) {
        if(mFlagRefresh){
            adapter.setNewData(mData);
            adapter.notifyDataSetChanged();
        }else{
            adapter.addData(mData);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // 15 equals pageSize, so a page smaller than requested means the server has no more rows.
        if(mData.size()<15){
            adapter.loadMoreEnd(true);
        }
        LogUtils.i("size-->"+adapter.getData().size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static final int pageSize = 15;
    /**
     * page is 1-based and is the only page cursor; onLoadMoreRequested increments it and the
     * failure paths decrement it.
     */
    private int page = 1;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        if(view.getId() == R.id.newsItem_root){
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
            LogUtils.e("rtype--" + newsBean.getRtype());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sets append mode before the fetch so getServerList appends the next page and can roll
        // page back if it fails.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_highrisedetail;
    }
}
