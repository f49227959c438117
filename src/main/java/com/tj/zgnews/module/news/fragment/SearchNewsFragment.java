/*
 * Shows paged news search results for a query handed in through refreshData. A new query resets to
 * page one and replaces the list, while reaching the end of the list raises the page and appends.
 * mFlagRefresh records which of the two modes the next response belongs to. getSearchData requests
 * off the main thread, and setListData applies the results on it and decides whether more pages
 * may exist.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.listener.RefreshDataListener;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchNewsFragment extends BaseFragment implements RefreshDataListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    private NewsItemListViewAdapterNew adapter;
    /**
     * Page size sent to the server; a page shorter than this is taken as the last one.
     */
    private static final int pageSize=15;
    /**
     * True while the pending request is a fresh search whose results replace the list, false while
     * it is a load-more whose results are appended.
     */
    private boolean mFlagRefresh=true;
    private int page=1;
    /**
     * Current query, reused by load-more so later pages match the first; starts empty.
     */
    private String con="";


    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NewsItemListViewAdapterNew(activity, null,false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rcSearchnewsId);
        rcSearchnewsId.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean myBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity,myBean,"","newsitem",myBean.getRvalue());
                break;

            default:
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchnews_layout;
    }

    @Override
    public void initData() {
        // a search asked for while the results pager was hidden (page not yet made) runs now
        if (!con.isEmpty()) {
            getSearchData(con);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh=false;
        // Bumped before the request; the error handler steps it back so a retry asks for the same
        // page.
        page++;
        getSearchData(con);
    }

    private void getSearchData(String con) {
        // The blocking dialog is shown only for the first page, so loading further pages does not
        // block the screen.
        if (page==1){
            showDialog();
        }
        Map<String,String> mMap=new HashMap<>();
        mMap.put("siteid","21");
        mMap.put("content",con);
        mMap.put("Page",page+"");
        mMap.put("PageSize",pageSize+"");
        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {

                    @Override
                    public Boolean call(NewsListEntity entity) {
                        return true;
                    }

                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                disMissDialog();
                // Any code other than "200" is handled like an empty page, which during load-more
                // also ends paging.
                if ("200".equals(entity.code)) {
                    setListData(entity.data);
                } else {
                    setListData(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                disMissDialog();
                // Only a failed load-more rolls the page back; for example, a failed page 3
                // returns to 2.
                if (!mFlagRefresh && page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }




    public void setListData(List<NewsBean> list) {
        if (list == null) {
            // A null list becomes empty so the size check below still runs: a fresh search then
            // shows no results, and a load-more ends paging.
            list = new java.util.ArrayList<>();
        }
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();

        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // For example, 15 results keep load-more active, while 7 results mark the end.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void refreshData(String con) {
        // 新的搜索从第一页开始
        page=1;
        mFlagRefresh=true;
        this.con=con;
        // adapter is created only in initView, so before then the query is just kept for initData.
        if (adapter != null) {
            getSearchData(con);
        }
    }
}
