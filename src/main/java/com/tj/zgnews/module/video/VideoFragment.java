/*
 * Shows one paged list of videos for the type passed in its arguments, with pull-to-refresh,
 * load-more paging and inline playback. initView reads the type and wires the refresh layout and
 * adapter, and initData fires the first request after a short delay. Refresh and load-more both
 * call getVideoListData; the shared flag mFlagRefresh and the page counter decide whether results
 * replace or extend the list. A successful refresh replaces both the list and the LitePal table of
 * VideoItemBean rows, and a failed refresh falls back to that table. Playback goes through the
 * VideoPlayerHelper singleton, which is stopped when the fragment is hidden or its view destroyed.
 */
package com.tj.zgnews.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.video.VideoItemBean;
import com.tj.zgnews.model.video.VideoItenEntity;
import com.tj.zgnews.module.video.adapter.VideoRecycleAdapter;
import com.tj.zgnews.module.video.utils.VideoPlayerHelper;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private VideoRecycleAdapter adapter;
    /**
     * Server page number, starting at 1. It is reset to 1 on refresh, raised by one per load-more
     * and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * True while the request in flight is a refresh, false for a load-more. setListData and both
     * request callbacks read it to choose between replacing and appending.
     */
    private boolean mFlagRefresh = true;

    private boolean isErr;
    private String videotype;
    /**
     * Rows asked for per request; a response with fewer rows than this is taken as the last page.
     */
    private static final int pageSize = 15;
    private static final int TOTAL_COUNTER = 18;

    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    /**
     * Holds only the most recent list request, so onDestroyView can cancel it.
     */
    private Subscription mSubscription;

    SmartRefreshLayout swipeId;
    RecyclerView recyclerListId;

    /**
     * Stores the video type in the arguments bundle, where initView reads it back, so create the
     * fragment through this method.
     */
    public static VideoFragment newInstance( String videotype) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videotype", videotype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_videolist_main;
    }

    @Override
    public void initView() {

        videotype = getArguments().getString("videotype");
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(activity));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        initAdapter();

    }

    private void initAdapter() {
        adapter = new VideoRecycleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);

    }

    @Override
    public void initData() {

        // Waits 200 ms, then loads page 1 as a refresh.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getVideoListData();
            }
        }, 200);

    }


    private void getVideoListData() {
        Map<String, String> map = new HashMap<>();
        map.put("videotype", videotype);
        map.put("siteid", "21");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // Runs the request on the IO scheduler and delivers both callbacks on the main thread,
        // since they touch the adapter and refresh layout.
        mSubscription = Factory.provideHttpService().videoList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoItenEntity>() {
                               @Override
                               public void call(VideoItenEntity videoItenEntity) {
                                   setListData((List) videoItenEntity.data);
                                   // Only a refresh rewrites the cache: all stored VideoItemBean
                                   // rows are deleted and replaced by this page, so the table
                                   // holds the latest refreshed page.
                                   if (mFlagRefresh) {
                                       LogUtils.i("200-->saveAll");
                                       DataSupport.deleteAll(VideoItemBean.class);
                                       DataSupport.saveAll((Collection) videoItenEntity.data);
                                   }
                                   swipeId.finishRefresh();

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed refresh falls back to the cached rows. A failed
                                // load-more marks the footer as failed and steps page back.
                                if (mFlagRefresh) {
                                    List<VideoItemBean> all = DataSupport.findAll(VideoItemBean.class);
                                    setListData(all);
                                } else {
                                    // For example, if loading page 3 fails, page goes back to 2
                                    // and the next load-more asks for page 3 again.
                                    page--;
                                    swipeId.setEnabled(true);
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                                swipeId.finishRefresh();
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the callbacks from touching views that are being torn down.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        VideoPlayerHelper.getInstance().stop();
    }

    /**
     * Refresh replaces the adapter's rows; load-more appends them and clears the footer's loading
     * state.
     */
    public void setListData(List<VideoItemBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // With pageSize 15, a page of 9 rows ends paging and hides the footer, while a full page
        // of 15 leaves load-more open.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while a page loads.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting to page 1 and reloading as a refresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getVideoListData();
                showDialog_index();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final VideoItemBean item = (VideoItemBean) adapter.getItem(position);
        switch (view.getId()) {
            // Plays the item's video inline inside the tapped view, passing its list position.
            case R.id.rl_id:
                VideoPlayerHelper
                        .getInstance()
                        .play((ViewGroup) view, item.getVideourl(), position);
                break;
            // Stops inline playback before opening the full player screen for the item.
            case R.id.video_info_rl:
                VideoPlayerHelper.getInstance().stop();
                PageCtrl.start2VideoPlayActivity(activity, "videoItemFragment", item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while the next page loads, so a refresh cannot reset page and
        // mFlagRefresh while this page is loading.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getVideoListData();
    }
}
