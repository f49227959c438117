/*
 * Shows a paged news list in a pull-to-refresh RecyclerView and lets the user replace it with
 * search results. initView wires the refresh header, layout manager, search-box watcher and
 * adapter. initData, onRefresh and onLoadmore all go through getServerList, which requests a page
 * on an IO thread and hands the result to setListData on the main thread. The fields page and
 * mFlagRefresh are shared state: a refresh resets page to 1 and replaces the adapter contents,
 * while a load-more bumps page and appends, and the bump is undone if that request fails. Refresh
 * and load-more fetch only while the search box is empty, so list pages are not mixed into search
 * results.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsListEntity;
import com.tj.zgnews.module.laborunion.adapter.LegalListViewAdapterNew;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AIServerFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * One-based page number sent as "Page". It is incremented before a load-more request and
     * decremented again if that request fails, so after each finished request it names the last
     * page actually appended.
     */
    private int page = 1;
    private static final int pageSize = 15;
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.aiserver_listview)
    RecyclerView aiserver_listview;
    @BindView(R.id.legal_search_tv)
    EditText legal_search_tv;

    /**
     * True while the pending request is a page-1 reload, whose data replaces the list; false for a
     * load-more, whose data is appended. The response and error handlers read it to choose between
     * finishRefresh and rolling back page.
     */
    private boolean mFlagRefresh;
    private LegalListViewAdapterNew adapter;

    public AIServerFragment() {
        // Required empty public constructor
    }

    public static AIServerFragment newInstance() {
        AIServerFragment fragment = new AIServerFragment();

        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_ai_server;
    }

    @Override
    public void initView() {
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        aiserver_listview.setLayoutManager(manager);
        // Only afterTextChanged acts. When the box becomes empty, for example after the user
        // deletes a search term, initData reloads page 1, which restores the normal list in place
        // of search results.
        legal_search_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()==0){
                    initData();
                }
            }
        });
        // initAdapter also registers the load-more listener and sets the refresh listener a second
        // time. Both calls target the same fragment, so the repeat changes nothing.
        initAdapter();
    }

    private void initAdapter() {

        adapter = new LegalListViewAdapterNew(activity);
        swipeNewsId.setOnLoadmoreListener(this);
        swipeNewsId.setOnRefreshListener(this);
        aiserver_listview.setAdapter(adapter);

    }

    @Override
    public void initData() {

        //请求一次网络更新
        page = 1;
        // Resetting page and marking a refresh makes setListData replace the adapter's data
        // instead of appending to it.
        mFlagRefresh = true;
        getServerList();


    }

    /**
     * Reached through the view binding's click listener. Empty text only shows a toast, and no
     * request is sent.
     */
    @OnClick(R.id.legal_search)
    public void doclick(View view) {
        if (view.getId() == R.id.legal_search) {
            if (!TextUtils.isEmpty(legal_search_tv.getText().toString())) {
                getSearchData(legal_search_tv.getText().toString());
            } else {
                TUtils.toast("请输入搜索内容");
            }
        }
    }

    /**
     * Sends the query as "content", together with the same site, tid, device and optional uid
     * fields the list request uses. A "200" reply replaces the list and resets page and the
     * refresh flag, so the next pull starts at page 1. Any other code only shows a toast. A
     * network error only closes the dialog.
     */
    private void getSearchData(String s) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("content", s);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tid", "1001");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListBean) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListBean) {
                        disMissDialog();
                        if ("200".equals(newsListBean.code)) {
                            mFlagRefresh = true;
                            page = 1;
                            adapter.setNewData((List<NewsBean>) newsListBean.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            TUtils.toast("无内容");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                    }
                });

    }

    /**
     * Builds the request for the current page and posts it with the newslist service. Callers set
     * page and mFlagRefresh first, and the handlers below rely on those values when the reply
     * comes back.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("tid", "1001");
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is added only when a user is stored; without one, the request identifies the
        // caller by device id alone.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListBean) {
                        if ("200".equals(newsListBean.code)) {
                            LogUtils.i("200--list>" + "成功");
                        } else {
                            LogUtils.i("200--list>" + "失败");
                        }

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListBean) {
                        disMissDialog_index();
                        if (mFlagRefresh) {
                            // unbind nulls this field, so a reply that arrives after the view is
                            // gone skips the call instead of failing.
                            if (swipeNewsId != null)
                                swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(newsListBean.code)) {
                            setListData((List<NewsBean>) newsListBean.data);
                        } else if (!mFlagRefresh) {
                            page -= 1;
                            if (swipeNewsId != null)
                                swipeNewsId.finishLoadmore();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh) {
                            if (swipeNewsId != null)
                                swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // This does the same rollback as the non-200 branch. finishLoadmore then
                        // runs for both kinds of request.
                        if (!mFlagRefresh) {
                            page -= 1;
                        }
                        if (swipeNewsId != null)
                            swipeNewsId.finishLoadmore();
                    }
                });


    }

    /**
     * The pull is ignored while search text is present, so search results stay on screen.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (TextUtils.isEmpty(legal_search_tv.getText().toString())) {
            mFlagRefresh = true;
            page = 1;
            getServerList();
        }
    }

    /**
     * Refresh results replace the data and leave finishing the refresh to getServerList. Load-more
     * results are appended, and the footer is finished here because the success path of
     * getServerList does not finish it.
     */
    public void setListData(List<NewsBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.appendData(list);
            adapter.notifyDataSetChanged();
            swipeNewsId.finishLoadmore();
        }

    }

    /**
     * This increments page before the request, and getServerList undoes the increment on failure.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (TextUtils.isEmpty(legal_search_tv.getText().toString())) {
            mFlagRefresh = false;
            page += 1;
            getServerList();
        }
    }
}
