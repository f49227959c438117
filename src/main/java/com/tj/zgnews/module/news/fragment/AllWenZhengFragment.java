/*
 * Shows a paged list fetched from a remote service in a RecyclerView inside a pull-to-refresh
 * layout. initData wires the layout and adapter, then loads page 1. onRefresh resets Page to 1 and
 * onLoadmore advances it; both set mFlagRefresh. The response callbacks and setListData read that
 * flag to decide between replacing and appending rows. A failed load-more rolls Page back so the
 * same page is asked for again, and tapping an item's child view opens its news URL in a web view.
 */
package com.tj.zgnews.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.akszheng.AllZhengWuBean;
import com.tj.zgnews.model.news.akszheng.AllZhengWuEntity;
import com.tj.zgnews.module.news.NewsBaseFragment;
import com.tj.zgnews.module.news.adapter.AllZwAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllWenZhengFragment extends NewsBaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
	
	/**
	 * True while the next response should replace the list (refresh), false while it should be
	 * appended (load-more); it starts true so the first load from initData replaces.
	 */
	private boolean mFlagRefresh = true;
	private ImageView send_tool_bar;
	private AllZwAdapter adapter;
	private List<AllZhengWuBean> list;
	RecyclerView recycler_id;
	SmartRefreshLayout refresh_id;
	/**
	 * 1-based page number sent with each request; onLoadmore moves it forward, onRefresh resets
	 * it, and failed load-mores roll it back.
	 */
	private int Page = 1;
	/**
	 * A response with fewer rows than this is treated as the last page.
	 */
	private int PageSize = 15;

	public static AllWenZhengFragment newInstance(String title) {
		AllWenZhengFragment fragment = new AllWenZhengFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public int setMyContentView() {
		return R.layout.fragment_wenzheng_all;
	}
	
	@Override public void onResume() {
		super.onResume();
	}


	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		// recycler_id and refresh_id are assigned by AllWenZhengFragment_ViewBinding, so they must
		// be bound before this runs.
		refresh_id.setRefreshHeader(new ClassHeader_other(activity));
		refresh_id.setOnLoadmoreListener(this);
		refresh_id.setOnRefreshListener(this);

		list = new ArrayList<>();
		adapter = new AllZwAdapter(list);
		int side = (int) getResources().getDimension(R.dimen.x1);
		recycler_id.addItemDecoration(new RecycleViewDivider(activity,
				LinearLayoutManager.HORIZONTAL, side, getResources().getColor(R.color.color_f1f1f1)));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_id.setLayoutManager(linearLayoutManager);
		recycler_id.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);
		getAllWenZheng();
		
		
	}





	/**
	 * Sends Page, PageSize and a fixed siteid; uid is added only when a user is logged in.
	 */
	private void getAllWenZheng() {
		Map<String, String> map = new HashMap<>();
		map.put("Page", Page + "");
		map.put("PageSize", PageSize + "");
		map.put("siteid", 21 + "");
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		// The request runs on the io scheduler and the callbacks run on the main thread because
		// they touch views; the filter lets every response through.
		Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<AllZhengWuEntity, Boolean>() {
					@Override
					public Boolean call(AllZhengWuEntity allZhengWuEntity) {
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AllZhengWuEntity>() {

					@Override
					public void call(AllZhengWuEntity allZhengWuEntity) {
						disMissDialog();
						LogUtils.e("code--"+allZhengWuEntity.code);
						//下拉刷新结束
						if (mFlagRefresh) {
							refresh_id.finishRefresh();
						}
						if ("200".equals(allZhengWuEntity.code)) {
							setListData(allZhengWuEntity.data);
							// For example, with PageSize 15 a response of 9 rows turns off further
							// load-more until onRefresh turns it back on.
							if (allZhengWuEntity.data.size() < PageSize) {
								refresh_id.setLoadmoreFinished(true);
							}
							adapter.notifyDataSetChanged();
						} else if ("209".equals(allZhengWuEntity.code)) {
							// Code "209" empties the shown list and leaves Page unchanged.
							adapter.getData().clear();
							adapter.notifyDataSetChanged();
						} else {
							// Any other code during load-more undoes the earlier Page++; for
							// example, a failed page 3 puts Page back to 2, so the next pull asks
							// for 3 again.
							if (!mFlagRefresh) {
								Page--;
							}
						}
						// Cleared after every response, so later responses append unless onRefresh
						// sets it true again; the error callback leaves it as it is.
						mFlagRefresh = false;
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("throwable--" + throwable.getMessage());
						disMissDialog();
						if (mFlagRefresh) {
							refresh_id.finishRefresh();
						} else {
							Page--;
						}
					}
				});
	}

	/**
	 * Replaces the adapter data when refreshing and appends when loading more. A page shorter than
	 * PageSize also ends the adapter's own load-more.
	 */
	public void setListData(List<AllZhengWuBean> data) {
		
		if (mFlagRefresh) {
			adapter.setNewData(data);
			adapter.notifyDataSetChanged();
		} else {
			adapter.addData(data);
			adapter.notifyDataSetChanged();
			adapter.loadMoreComplete();
		}
		LogUtils.i("size-->" + adapter.getData().size());
		
		
		//小于一页隐藏下拉加载
		if (data.size() < PageSize) {
			adapter.loadMoreEnd(true);
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Waits 2000 ms on the layout's view, then resets Page and sets the flag before fetching
		// so the response replaces the list. It re-enables the load-more that an earlier short
		// page may have turned off.
		refreshLayout.getLayout().postDelayed(new Runnable() {
			/**
			 * <p>Starts executing the active part of the class' code. This method is
			 * called when a thread is started that has been created with a class which
			 * implements {@code Runnable}.
			 */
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
	
	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		// Page is advanced before the request; the response and error callbacks decrement it again
		// on failure.
		Page++;
		mFlagRefresh = false;
				refresh_id.finishLoadmore();
				getAllWenZheng();
		refresh_id.setLoadmoreFinished(false);
	}



	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Both R.id.item and R.id.recycler_id_1 open the same news URL of the tapped item; other
		// view ids do nothing.
		AllZhengWuBean item = (AllZhengWuBean) adapter.getItem(position);
		switch (view.getId()) {
			case R.id.item:
			case R.id.recycler_id_1:
				PageCtrl.start2NWebViewActivity(activity,item.getNewsurl(),null, null);
				break;

			default:
				break;
		}
	}
}
