/*
 * Booking form for a car. After the layout is set, ButterKnife fills the view fields and routes
 * clicks to doclick, which switches on the clicked view's id. The back icon calls onBackPressed.
 * The departure and return fields each open a centred date-time picker, and the chosen text is
 * only written to the log.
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
 * 车辆预约
 */
public class OaCarYuYueActivity extends Activity {
	private Unbinder unbinder;
	TextView book_car_pinpai;
	TextView book_car_num;
	TextView book_car_peoname;
	TextView book_car_gotime;
	TextView book_car_backtime;
	EditText book_car_reson_ev;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookcar);
		// Binding has to follow setContentView, because the binding looks up every required view
		// in the window and throws if an id is absent.
		unbinder = ButterKnife.bind(OaCarYuYueActivity.this);
		initView();

	}

	/**
	 * 点击事件
	 *
	 * @param view
	 */
	public void doclick(View view) {
		switch (view.getId()) {
			case R.id.book_car_pinpai:
				break;
			case R.id.car_back_icon:
				onBackPressed();
				break;
			case R.id.book_car_num:
				break;
			case R.id.book_car_gotime:
				// The picker's initial value is one minute ahead of now: 60000 ms, or 60 seconds,
				// is added to the current epoch time.
				DialogUIUtils.showDatePick(OaCarYuYueActivity.this, Gravity.CENTER, "选择日期", System.currentTimeMillis() + 60000L, 2, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
				break;
			case R.id.book_car_backtime:
				DialogUIUtils.showDatePick(OaCarYuYueActivity.this, Gravity.CENTER, "选择日期", System.currentTimeMillis() + 60000L, 2, 0,
						new DialogUIDateTimeSaveListener() {
							@Override
							public void onSaveSelectedDate(int tag, String text) {
								LogUtils.e(text);
							}
						}).show();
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
