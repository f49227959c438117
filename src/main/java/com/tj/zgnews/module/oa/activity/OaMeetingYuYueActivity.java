/*
 * Meeting room booking form. After the layout is set and ButterKnife binds the fields, initView
 * fills words2 with five options. doclick switches on the clicked view id. Back calls
 * onBackPressed. The room, type, department and location fields each build a new
 * CustomSingleChooseDialog over the same words2 list, show it and log the position clicked. The
 * start and end fields open a centred date-time picker that logs the chosen text.
 */
package com.tj.zgnews.module.oa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CustomSingleChooseDialog;
import com.tj.zgnews.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室预约
 */
public class OaMeetingYuYueActivity extends Activity {
	private Unbinder unbinder;
	TextView book_meeting_end_time;
	TextView book_meeting_start_time;
	TextView book_meeting_location;
	TextView book_meeting_type;
	TextView book_meeting_name;
	TextView book_meeting_apartment;
	EditText book_meeting_title;
	/**
	 * Holds the choice dialog opened most recently; each of the four choice cases replaces it.
	 */
	private CustomSingleChooseDialog dialog;
	/**
	 * The one option list that all four choice dialogs share. It is filled in initView and must
	 * exist before any choice field is clicked.
	 */
	private List<String> words2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmeeting);
		unbinder = ButterKnife.bind(OaMeetingYuYueActivity.this);
		// initView runs after binding, so words2 is built before any click can reach doclick.
		initView();

	}

	public void initView() {

		words2 = new ArrayList<>();
		// Five passes append "选项0" through "选项4", so each index matches the digit in its label.
		for (int i = 0; i < 5; i++) {
			words2.add("选项" + i);
		}

	}

	/**
	 * 点击事件
	 *
	 * @param view
	 */
	public void doclick(View view) {
		switch (view.getId()) {
			case R.id.meeting_back_icon:
				onBackPressed();
				break;
			//	会议室预定
			case R.id.book_meeting_name:
				// The fields each pass true and the same list, so the four dialogs differ only in
				// the label of their log line.
				dialog = CustomSingleChooseDialog.createDialog(this, true, words2,
						new BaseQuickAdapter.OnItemChildClickListener() {
							@Override
							public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
								LogUtils.e("会议室预定" + position + "is clicked");
							}
						});
				dialog.show();
				break;
			//会议室类型
			case R.id.book_meeting_type:
				dialog = CustomSingleChooseDialog.createDialog(this, true, words2,
						new BaseQuickAdapter.OnItemChildClickListener() {
							@Override
							public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
								LogUtils.e("类型" + position + "is clicked");
							}
						});
				dialog.show();
				break;
			//	部门
			case R.id.book_meeting_apartment:
				dialog = CustomSingleChooseDialog.createDialog(this, true, words2,
						new BaseQuickAdapter.OnItemChildClickListener() {
							@Override
							public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
								LogUtils.e("部门" + position + "is clicked");
							}
						});
				dialog.show();
				break;
			//地点
			case R.id.book_meeting_location:
				dialog = CustomSingleChooseDialog.createDialog(this, true, words2,
						new BaseQuickAdapter.OnItemChildClickListener() {
							@Override
							public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
								LogUtils.e("会议室地点" + position + "is clicked");
							}
						});
				dialog.show();
				break;
			//	开始时间
			case R.id.book_meeting_start_time:
				// The picker opens one minute ahead: 60000 ms is added to the current epoch time.
				DialogUIUtils.showDatePick(OaMeetingYuYueActivity.this, Gravity.CENTER, "选择日期", System.currentTimeMillis() + 60000L, 2, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
				break;
			case R.id.book_meeting_end_time:
				// The end picker uses the same arguments as the start picker, so it also opens one
				// minute ahead; nothing relates the two chosen times.
				DialogUIUtils.showDatePick(OaMeetingYuYueActivity.this, Gravity.CENTER, "选择日期", System.currentTimeMillis() + 60000L, 2, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
				break;
			default:
				break;
		}
	}
}
