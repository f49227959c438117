/*
 * Shows the server's list of push messages for the current user, a page at a time, with
 * pull-to-refresh, load-more and deletion of single messages. initData sets up the list and makes
 * the first request. After that, onRefresh and onLoadmore adjust the shared Page and mFlagRefresh
 * fields and call getAllWenZheng again. The response handler reads mFlagRefresh to choose between
 * replacing the list (refresh) and appending to it (load more). Each network call runs on the io
 * scheduler and its result is handled on the main thread.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.jpush.FounderPushEntity;
import com.tj.zgnews.model.jpush.Founderbean;
import com.tj.zgnews.module.personal.adapter.PushListAdapter;
import com.tj.zgnews.net.Factory;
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

public class PushListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {

    TextView tv_title;
    RecyclerView recycler_id;
    SmartRefreshLayout refresh_id;

    private PushListAdapter adapter;

    /**
     * One-based page number sent as "page". onLoadmore raises it before asking, and a refresh sets
     * it back to 1. A failed load-more lowers it again, so the next load-more asks for the same
     * page.
     */
    private int Page = 1;
    /**
     * Rows asked for per request. A page with fewer rows than this is taken as the last one.
     */
    private int PageSize = 15;

    /**
     * True means the next response replaces the list, false means it is appended. It starts true
     * so the first load fills an empty list, and every answered request sets it back to false.
     */
    private boolean mFlagRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Bound to the back view by PushListActivity_ViewBinding.
     */
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_push_list;
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("推送消息");

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        // Starts with null data, so the list is empty until the first response arrives through
        // setNewData.
        adapter = new PushListAdapter(null);

        // Divider thickness comes from dimension x1, cut down to whole pixels by the int cast.
        int space_8 = (int) getResources().getDimension(R.dimen.x1);

        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, space_8, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);

        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    private void getAllWenZheng() {

        Map<String, String> map = new HashMap<>();
        // founderid is sent only when a user is stored; without one, only the page and the page
        // size are sent.
        if (spu.getUser() != null) {
            map.put("founderid", spu.getUser().getFounderid());
        }
        map.put("page", Page + "");
        map.put("pagesize", PageSize + "");

        Factory.provideHttpService().getPushList(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FounderPushEntity, Boolean>() {
                    @Override
                    public Boolean call(FounderPushEntity founderPushEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FounderPushEntity>() {
                    @Override
                    public void call(FounderPushEntity founderPushEntity) {
                        disMissDialog();
                        LogUtils.e("code--" + founderPushEntity.code);

                        // The refresh header is finished here only for refresh requests; load-more
                        // requests finish their footer in onLoadmore.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // Code "200" carries rows. A short page ends loading, for example when
                        // page 3 returns 7 rows, since 7 < 15 calls setLoadmoreFinished(true).
                        if ("200".equals(founderPushEntity.code)) {

                            setListData(founderPushEntity.data);
                            if (founderPushEntity.data.size() < 15) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(founderPushEntity.code)) {
                            adapter.notifyDataSetChanged();
                        } else {

                            // For any other code during a load-more, the page number is rolled
                            // back. For example, onLoadmore moves Page from 2 to 3, this sets it
                            // back to 2, and the next onLoadmore asks for page 3 again.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A network error during a load-more rolls the page back the same way as a
                        // rejected response.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });

    }

    /**
     * In refresh mode the adapter's data is replaced; otherwise the rows are appended and the
     * adapter's load-more state is marked complete. A page shorter than PageSize calls
     * loadMoreEnd(true), which stops the adapter from offering more.
     */
    public void setListData(List<Founderbean> datas) {

        if (mFlagRefresh) {
            adapter.setNewData(datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(datas);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
        if (datas.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's Founderbean supplies the server id that RemoveMsg sends.
        Founderbean founderbean = (Founderbean) adapter.getItem(position);

        switch (view.getId()) {

            case R.id.lose_interest_id:
                // position is passed on so the delete answer can find the row the user
                // tapped.
                RemoveMsg(position, founderbean.getId());
                break;
        }
    }


    private void RemoveMsg(final int position, String id) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The row object is kept at tap time. When the answer arrives, its current index is looked
        // up with indexOf rather than trusting the old position, which may have shifted while the
        // request was running.
        final Object item = adapter.getData().get(position);

        Factory.provideHttpService().removeMsg(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        LogUtils.e("code--" + entity.code);

                        if ("200".equals(entity.code)) {
                            int index = adapter.getData().indexOf(item);
                            // indexOf returns -1 when the row is no longer in the list, for
                            // example after a refresh replaced the data; nothing is removed then.
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(entity.code)) {
                            TUtils.toast("删除失败");
                        } else {
                            TUtils.toast("删除失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        TUtils.toast("删除失败");
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }
}
