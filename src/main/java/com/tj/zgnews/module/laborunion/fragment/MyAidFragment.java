/*
 * Lists the stored member's aid items, with pull-to-refresh from SmartRefreshLayout and load-more
 * from the BaseQuickAdapter. initData copies memid and usertype from the stored user and calls
 * getServerList, which also serves refresh and load-more, and routes each reply to setListData or
 * onLoadFailed. When the stored user has no founderloginname, the request waits until
 * UserStateUtils reports updated user info and reads the name then. page and mFlagRefresh decide
 * whether data replaces or extends the list and whether a failure rolls back the page.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.laborunion.AidItemBean;
import com.tj.zgnews.model.laborunion.AidListEntity;
import com.tj.zgnews.module.laborunion.adapter.AidListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyAidFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , OnRefreshListener {

    private AidListAdapter adapter;
    @BindView(R.id.recy_mylist)
    RecyclerView recyMylist;

    @BindView(R.id.sl_id)
    SmartRefreshLayout slId;
    Unbinder unbinder;
    private int page = 1;
    /**
     * This is the page size. A page shorter than it is taken as the end of the data: with 15 rows
     * requested and 9 returned, loading more stops.
     */
    private int rows = 15;
    /**
     * memid and usertype are copied once in initData, and every later request sends these copies.
     */
    private String memid;
    private String usertype;
    private String isNewest;
    /**
     * Starts true so that the first load replaces the adapter's empty data.
     */
    private boolean mFlagRefresh = true;
    /**
     * Created in initData only when a user is stored. Its callback supplies founderloginname when
     * the stored user lacks it.
     */
    private UserStateUtils userStateUtils;


    public static MyAidFragment newInstance() {

        MyAidFragment fragment = new MyAidFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_my_aid;
    }

    @Override
    public void initView() {
        // The adapter starts with no data, and the first setNewData fills it.
        adapter = new AidListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyMylist.setLayoutManager(manager);
        recyMylist.setAdapter(adapter);
        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        // Passing recyMylist lets the adapter call onLoadMoreRequested when the list's end scrolls
        // into view.
        adapter.setOnLoadMoreListener(this, recyMylist);
    }

    @Override
    public void initData() {

        if (spu.getUser() != null) {
            memid = spu.getUser().getMemid();
            usertype = spu.getUser().getUsertype();
            userStateUtils = new UserStateUtils();
        }

        getServerList();
    }

    public void getServerList() {
        // With no stored user, nothing is requested.
        if (spu.getUser() == null) {
            return;
        }
        // The map is final so the callback below can add founderloginname to it and send it.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("memid", memid);
        map.put("usertype", usertype);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("uid", spu.getUser().getUid());
        map.put("isphone", "1");
        // If the login name is already known, the request goes out at once. Otherwise the else
        // branch defers it until the user is refreshed.
        if (!TextUtils.isEmpty(spu.getUser().getFounderloginname())) {
            map.put("founderloginname", spu.getUser().getFounderloginname());

            Factory.provideHttpService().aidList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                    .filter(new Func1<AidListEntity, Boolean>() {
                        @Override
                        public Boolean call(AidListEntity newsListBean) {
                            if ("200".equals(newsListBean.code)) {
                                LogUtils.i("200--list>" + "成功");
                            } else {
                                LogUtils.i("200--list>" + "失败");
                            }

                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AidListEntity>() {
                        @Override
                        public void call(AidListEntity newsListBean) {
                            if ("200".equals(newsListBean.code)) {
                                setListData((List<AidItemBean>) newsListBean.data);
                            } else {
                                TUtils.toast(newsListBean.msg);
                                onLoadFailed();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            TUtils.toast("失败");
                            LogUtils.i("异常-->" + throwable.toString());
                            onLoadFailed();
                        }
                    });
        } else {
            // The listener is registered before updateUser runs, so it is already in place when
            // the update reports back.
            userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                @Override
                public void onreceived() {
                    // This reads the name from the stored user after the update, not from the copy
                    // taken before.
                    map.put("founderloginname", spu.getUser().getFounderloginname());
                    Factory.provideHttpService().aidList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                            .filter(new Func1<AidListEntity, Boolean>() {
                                @Override
                                public Boolean call(AidListEntity newsListBean) {
                                    if ("200".equals(newsListBean.code)) {
                                        LogUtils.i("200--list>" + "成功");
                                    } else {
                                        LogUtils.i("200--list>" + "失败");
                                    }

                                    return true;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<AidListEntity>() {
                                @Override
                                public void call(AidListEntity newsListBean) {
                                    if ("200".equals(newsListBean.code)) {
                                        setListData((List<AidItemBean>) newsListBean.data);
                                    } else {
                                        TUtils.toast(newsListBean.msg);
                                        onLoadFailed();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("失败");
                                    LogUtils.i("异常-->" + throwable.toString());
                                    onLoadFailed();
                                }
                            });

                }
            });
            // This starts the user update whose completion triggers the deferred request above.
            userStateUtils.updateUser();

        }
    }


    /**
     * Only a failed load-more rolls back page and shows the adapter's load-more failure. A failed
     * refresh leaves the list as it was.
     */
    private void onLoadFailed() {
        if (!mFlagRefresh) {
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    /**
     * Refresh data replaces the list and load-more data is appended. Either way, a page shorter
     * than rows ends loading.
     */
    public void setListData(List<AidItemBean> list) {


        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < rows) {
            // The size check runs after a refresh too. Passing true hides the adapter's
            // end-of-data footer instead of showing it.
            adapter.loadMoreEnd(true);
            //数据全部加载完毕
        }
    }

    /**
     * The view is bound here and the Unbinder kept, so onDestroyView can release the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * page is incremented before the request, and onLoadFailed takes it back if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page += 1;
        getServerList();
    }

    /**
     * getServerList never finishes the refresh, so a 3000 ms timer closes the indicator whether or
     * not data has arrived. The timer checks slId for null because unbind may clear the field
     * before the timer fires.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        page = 1;
        mFlagRefresh = true;
        slId.postDelayed(new Runnable() {
            @Override
            public void run() {
                //长时间刷新数据或延迟没有完成
                if (slId != null)
                    slId.finishRefresh();

            }
        }, 3000);
        getServerList();
    }
}
