/*
 * Searches legal and policy articles by keyword and opens a tapped item in LegalDetailActivity.
 * onViewClicked and pull-to-refresh start from page 1 with mFlagRefresh true, so the results
 * replace the list. Load-more raises page and appends instead. getServerList serves all three
 * paths, and setListData chooses between replacing and appending. Nothing loads until the user
 * searches or pulls to refresh.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.laborunion.adapter.LegalProvisionAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also listens for pull-to-refresh on the SmartRefreshLayout.
 */
public class SearchLegalActivity extends ToolBarActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    RecyclerView recySearch;
    ImageView search_tool_bar;
    EditText etKeyword;
    SmartRefreshLayout slId;
    TextView title_toolbar;

    private LegalProvisionAdapter adapter;
    private int page = 1;
    private int pageSize = 15;
    /**
     * onViewClicked sets this only for its empty check; the request reads the edit box directly.
     */
    private String keyword;
    /**
     * True for a first-page load that replaces the list and closes the refresh header, false for
     * an appended page.
     */
    private boolean mFlagRefresh = true;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("法律政策");

        adapter = new LegalProvisionAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recySearch.setAdapter(adapter);
        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        recySearch.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this, recySearch);
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();


    }


    /**
     * Asks newsSearch for one page, sending a fixed siteid "21", the box text, "Page", "PageSize"
     * and the device id. It adds uid only when spu holds a user.
     */
    public void getServerList() {
        if (page == 1)
            showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");

        // The box is read at request time, so a load-more searches whatever text is in the box
        // now, not the text of the first search.
        params.put("content", etKeyword.getText().toString());
        params.put("Page", page + "");
        params.put("PageSize", pageSize + "");
        params.put("device", DeviceUtils.getMyUUID(activity));

        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }


        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity topNewsEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity mJokeEntity) {
                        disMissDialog();
                        if (mFlagRefresh) {
                            slId.finishRefresh();
                        }
                        // On a non-"200" code, a load-more ends the footer so no more pages are
                        // requested, while a refresh keeps the current list.
                        if ("200".equals(mJokeEntity.code)) {

                            setListData((List) mJokeEntity.data);

                        } else if (!mFlagRefresh) {
                            adapter.loadMoreEnd(true);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());

                        // Steps page back after a failed load-more so the next attempt asks for
                        // the same page.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Same replace-or-append rule as in SearchLaborUnion: with pageSize 15, a response of 9 items
     * calls loadMoreEnd(true) and paging stops.
     */
    public void setListData(List<NewsBean> listData) {
        if (mFlagRefresh) {
            adapter.setNewData(listData);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (listData.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int setMyContentView() {
        // This is the same layout as SearchLaborUnion, so both binding classes look up the same
        // ids.
        return R.layout.activity_search_laborunion;
    }

    /**
     * Starts a new search from the search icon. Empty text only shows a toast and sends no
     * request.
     */
    public void onViewClicked() {
        keyword = etKeyword.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            TUtils.toast("请输入关键字");
            return;
        }

        // a new search starts again from the first page
        page = 1;
        mFlagRefresh = true;

        getServerList();
    }


    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    /**
     * Opens the detail screen with the tapped NewsBean, its nid and a fixed tid of "1013".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);

        Intent intent = new Intent(activity, LegalDetailActivity.class);
        intent.putExtra("newbean", bean);
        intent.putExtra("nid", bean.getNid());
        intent.putExtra("tid", "1013");

        activity.startActivity(intent);
    }


    /**
     * Re-runs the current box text from page 1. The delayed finishRefresh closes the header after
     * 3000 ms even if no response has arrived by then.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        slId.postDelayed(new Runnable() {
            @Override
            public void run() {
                slId.finishRefresh();
            }
        }, 3000);
        getServerList();
    }


}
