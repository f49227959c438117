/*
 * Shows a month calendar grid with a year-month label and two buttons that move the
 * CalendarAdapter back or forward. The adapter is created once from the current time and holds the
 * shown month. After each button click, the label is rebuilt from the adapter's getShowYear and
 * getShowMonth so that it matches the grid.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;

import java.util.Date;

public class CalendarMainActivity extends ToolBarActivity {

    GridView my_test_grid;
    TextView title_toolbar;
    TextView before_month_tv;
    TextView next_month_tv;
    TextView now_time;

    /**
     * 日期滑动适配器
     */
    private CalendarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        // The view fields must already be bound when super.onCreate returns, because they are used
        // directly from here on.
        title_toolbar.setText("日历测试");

        adapter = new CalendarAdapter(CalendarMainActivity.this,new Date().getTime());
        now_time.setText(adapter.getShowYear()+ "-" +adapter.getShowMonth());
        my_test_grid.setAdapter(adapter);
    }

    private final String FORMAT_TYPE = "yyyy年MM月dd";

    /**
     * Handles clicks for both month views by their id; any other id falls through and does
     * nothing.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.before_month_tv:

                adapter.upBeforeData();
                now_time.setText(adapter.getShowYear()+ "-" +adapter.getShowMonth());
                break;
            case R.id.next_month_tv:
                adapter.upNextData();
                now_time.setText(adapter.getShowYear()+ "-" +adapter.getShowMonth());
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.psylogic_calendar_layout;
    }
}
