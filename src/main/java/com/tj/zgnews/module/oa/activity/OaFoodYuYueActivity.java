/*
 * Meal booking form. ButterKnife binds the view fields after the layout is set, and doclick routes
 * clicks by view id. The back icon calls onBackPressed. The date field and the time field each
 * open a centred picker, titled for a date and for a time, that pass 1 and 2 in the same argument
 * position. The choice is only logged.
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

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;
import com.tj.zgnews.R;
import com.tj.zgnews.utils.LogUtils;

/**
 * 就餐预约
 */
public class OaFoodYuYueActivity extends Activity {
	private Unbinder unbinder;
	TextView book_date_tv;
	TextView book_time;
	TextView book_type;
	TextView book_peonum;
	EditText book_reson;
	EditText book_note_ev;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookfood);
		// This must come after setContentView, because binding looks up each required view in the
		// inflated window and throws if one is missing.
		unbinder = ButterKnife.bind(OaFoodYuYueActivity.this);
		initView();

	}

	/**
	 * 点击事件
	 *
	 * @param view
	 */
	public void doclick(View view) {
		switch (view.getId()) {
			case R.id.food_back_icon:
				onBackPressed();
				break;
			case R.id.book_date_tv:
				// The starting value is the current time plus 60000 ms, which is one minute ahead.
				DialogUIUtils.showDatePick(OaFoodYuYueActivity.this, Gravity.CENTER, "选择日期", System.currentTimeMillis() + 60000L, 1, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
				break;
			case R.id.book_time:
				DialogUIUtils.showDatePick(OaFoodYuYueActivity.this, Gravity.CENTER, "选择时间", System.currentTimeMillis() + 60000L, 2, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
				break;
			case R.id.book_type:

				break;
			case R.id.book_peonum:

				break;
			case R.id.book_submit:

				break;
			default:
				break;
		}
	}

	public void initView() {


	}
}
