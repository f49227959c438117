/*
 * OA home screen. intData pairs each title in title1 with the drawable at the same index in img1
 * to make OaMainItemBean rows. initView shows these rows through OaMainAdapter in a three-column
 * grid and registers the activity for item child clicks. onItemChildClick maps the tapped position
 * to a page: position 2 opens meeting booking, 3 car booking and 4 meal booking.
 */
package com.tj.zgnews.module.oa.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.oa.OaMainItemBean;
import com.tj.zgnews.module.oa.OaMainAdapter;
import com.tj.zgnews.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class OaMainActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {
	RecyclerView rvOa;
	TextView title_toolbar;
	List<OaMainItemBean> dataList;
	private OaMainAdapter adapter;
	private String[] title1 = new String[]{"我的任务", "公文办理", "会议室预定", "车辆预定", "就餐预约"};
	/**
	 * This runs parallel to title1, since index i of both arrays makes one tile. The two must
	 * change together, and img1 must be at least as long as title1, or intData throws.
	 */
	private int[] img1 = new int[]{R.drawable.icon_renwu, R.drawable.icon_gongwen, R.drawable.icon_huiyishi, R.drawable.icon_cheliang, R.drawable.icon_jiucan};

	@Override
	public void initView() {
		super.initView();
		setToolBarVisiable(true);
		title_toolbar.setText("OA系统");
		intData();
		// The adapter starts with no data; the list arrives through setNewData once intData has
		// built it.
		adapter = new OaMainAdapter(null);
		// Three columns with five entries give two rows: three tiles, then two.
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		rvOa.setAdapter(adapter);
		rvOa.setLayoutManager(manager);
		adapter.setNewData(dataList);
		adapter.setOnItemChildClickListener(this);
	}

	private void intData(){
		dataList=new ArrayList<>();
		for (int i=0;i<title1.length;i++){
			OaMainItemBean bean=new OaMainItemBean();
			bean.setImg(img1[i]);
			bean.setName(title1[i]);
			dataList.add(bean);
		}
	}
	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public int setMyContentView() {
		return R.layout.activity_oamain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Dispatch is by list position, not view id, so the order of title1 decides which page
		// each tile opens.
		switch (position) {
			case 0:

				break;
			case 1:
				break;
			case 2:
				PageCtrl.start2MeetingActivity(mContext);
				break;
			case 3:
				PageCtrl.start2CarActivity(mContext);
				break;
			case 4:
				PageCtrl.start2FoodActivity(mContext);
				break;
			default:
				break;
		}
	}
}
