/*
 * Shows a paged list of rows under two header views, inside a pull-to-refresh layout. initView
 * builds the adapter and adds the TopViewMainWz header. After an 800 ms delay, initData fetches
 * page one of the list and the pager ("flash") data, and the two requests run independently.
 * Pull-to-refresh resets Page to 1 and reloads both, while the adapter's load-more callback moves
 * to the next page. mFlagRefresh is set before each request and read in the response path; it
 * decides whether setListData replaces or appends rows, and isFirstLoadFlash records whether the
 * pager header still has to be added.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.akszheng.AllZhengWuBean;
import com.tj.zgnews.model.news.akszheng.AllZhengWuEntity;
import com.tj.zgnews.model.news.akszheng.ZhengWuFlashEntity;
import com.tj.zgnews.module.news.adapter.AllZwAdapter;
import com.tj.zgnews.module.news.view.TopViewMainWz;
import com.tj.zgnews.module.news.view.TopViewPagerZwView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AskZhengActivity extends ToolBarActivity implements
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    private List<AllZhengWuBean> list;
    /**
     * One-based page number sent as "Page". It is raised before a load-more request, reset to 1 on
     * refresh, and lowered again when a load-more request fails.
     */
    private int Page = 1;
    /**
     * Rows asked for per request. A reply with fewer rows than this ends load-more.
     */
    private int PageSize = 15;
    /**
     * True means the next list response replaces the adapter's rows. False means it appends them.
     */
    private boolean mFlagRefresh = true;

    private AllZwAdapter adapter;
    private TopViewPagerZwView topViewPagerView;
    /**
     * True while the pager view is not an adapter header. The success path adds the header and
     * clears this flag; the error path removes the header and sets it again.
     */
    private Boolean isFirstLoadFlash = true;
    private TopViewMainWz topViewMainWz;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("掌上问政");
        topViewPagerView = TopViewPagerZwView.Instance(activity);
        topViewMainWz = TopViewMainWz.instance(activity);

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);

        // The adapter starts with no rows; setListData fills it from the server responses.
        adapter = new AllZwAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recycler_id);
        adapter.addHeaderView(topViewMainWz.getView(), 1); //必须用add，不用set，1代表在flash下一行
    }

    @Override
    public void initData() {
        // The first load is posted 800 ms later. The list and flash responses may then arrive in
        // either order.
        refresh_id.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getAllWenZheng();
                getFlash();
            }
        }, 800);
        mFlagRefresh = true;

    }

    /**
     * Called for clicks on ll_back, through the listener set up in AskZhengActivity_ViewBinding.
     */
    public void GoBack(View v) {
        activity.finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_ask_zheng;
    }

    /**
     * Only responses whose code is "200" get past the filter to the main thread. On the first
     * success the pager is added as header 0, above the TopViewMainWz header added at index 1, and
     * later successes only refresh its data.
     */
    private void getFlash() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        Factory.provideHttpService4().zhengwuflash(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ZhengWuFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(ZhengWuFlashEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZhengWuFlashEntity>() {
                    @Override
                    public void call(ZhengWuFlashEntity entity) {
                        if (entity.code.equals("200")) {
                            if (isFirstLoadFlash) {
                                isFirstLoadFlash = false;
                                adapter.addHeaderView(topViewPagerView.getView(), 0);

                                // The raw List cast hands entity.data to the pager unchecked.
                                topViewPagerView.reFreshFlashData((List) entity.data);

                            } else {
                                topViewPagerView.reFreshFlashData((List) entity.data);
                            }

                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed flash request removes only the pager header, so the next
                        // successful flash load adds it again.
                        adapter.removeHeaderView(topViewPagerView.getView());
                        isFirstLoadFlash = true;
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });

    }


    /**
     * Builds the request from Page, PageSize and siteid, plus uid when a user is logged in. For
     * example, the second load-more after a refresh sends Page "3" and PageSize "15".
     */
    private void getAllWenZheng() {
        Map map = new HashMap();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "21");

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        // Work runs on the io scheduler and results are observed on the main thread, so adapter
        // and layout calls in the handlers touch views safely.
        Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity allZhengWuEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity allZhengWuEntity) {

                        // The same success path serves refresh and load-more; setListData reads
                        // mFlagRefresh to tell them apart.
                        setListData((List<AllZhengWuBean>) allZhengWuEntity.data);
                        refresh_id.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refresh_id.finishRefresh();
                        // Only a failed load-more rolls Page back. If load-more raised Page from 2
                        // to 3 and the request fails, Page returns to 2, so the next scroll asks
                        // for page 3 again.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                        // Puts the adapter's load-more footer into its failed state.
                        adapter.loadMoreFail();
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });


    }

    /**
     * Replaces rows when mFlagRefresh is true, otherwise appends them and reports the load-more as
     * complete.
     */
    public void setListData(List<AllZhengWuBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
        // A full page of 15 rows leaves load-more open. A reply of 7 rows calls loadMoreEnd(true),
        // which stops further requests and hides the end footer.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);

        }
    }


    /**
     * Both child views of a row open that row's newsurl in the web view activity. The adapter
     * parameter here shadows the field.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(i);
        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;

            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }

    }

    /**
     * After a 2000 ms delay, this resets to page one in replace mode and reloads both the list and
     * the flash data.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                getFlash();
                // The header is closed as soon as the requests start, and the list success handler
                // closes it again.
                refresh_id.finishRefresh();
                // Clears the refresh layout's load-more-finished state so it can load more again.
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }


    @Override
    public void onLoadMoreRequested() {
        // Page is raised before the request so that getAllWenZheng sends the next page number.
        // Clearing mFlagRefresh makes the response append.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);

    }


}
