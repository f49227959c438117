/*
 * Lists sample meeting rooms and opens the meeting booking screen from a row's booking button. It
 * reuses the fragment_jiucan layout, and initView does nothing. food_recyc must already hold the
 * RecyclerView when initData runs, because initData uses it directly to set the layout manager and
 * adapter.
 */
package com.tj.zgnews.module.oa.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.oa.OaMeetingMainItemBean;
import com.tj.zgnews.module.oa.activity.OaMeetingYuYueActivity;
import com.tj.zgnews.module.oa.adapters.Meeting_main_adapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingBookFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    TextView oa_before_day;
    TextView oa_after_day;
    LinearLayout oa_date_selector;
    RecyclerView food_recyc;
    private Meeting_main_adapter adapter;

    public static MeetingBookFragment newInstance() {
        MeetingBookFragment fragment = new MeetingBookFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_jiucan;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        List<OaMeetingMainItemBean> bookDatalist = new ArrayList<>();
        // Three placeholder rooms: name, equipment and location are suffixed 0 to 2, and status is
        // the index as a string.
        for(int i = 0; i < 3; i++){
            OaMeetingMainItemBean book = new OaMeetingMainItemBean();
            book.setName("会议室"+i);
            book.setShebei("设备"+i);
            book.setLocation("地点"+i);
            book.setStatus(i+"");
            bookDatalist.add(book);
        }

        adapter = new Meeting_main_adapter(bookDatalist);
        // Clicks on child views inside each row come back to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        food_recyc.setLayoutManager(linearLayoutManager);
        food_recyc.setAdapter(adapter);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // Only the booking button is handled. The Intent carries no extras, so the booking
            // screen is not told which room was tapped.
            case R.id.meeting_book://点击预约

                Intent it = new Intent();
                it.setClass(activity, OaMeetingYuYueActivity.class);
                activity.startActivity(it);

                break;

        }
    }
}
