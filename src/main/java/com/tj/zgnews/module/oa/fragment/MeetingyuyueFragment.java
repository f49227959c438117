/*
 * Fragment that lists meeting-room booking history in a vertical RecyclerView. It fills the list
 * with five placeholder entries instead of loaded data. book_history has no annotation here and is
 * set by MeetingyuyueFragment_ViewBinding, so it must be bound before initView and initData use
 * it.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.oa.OaMeetingBookHistoryBean;
import com.tj.zgnews.module.oa.adapters.Meeting_Book_History_adapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingyuyueFragment extends BaseFragment {

    RecyclerView book_history;
    Meeting_Book_History_adapter adapter;

    List<OaMeetingBookHistoryBean> listdata;

    @Override
    public void initView() {
        // The vertical LinearLayoutManager shows the entries as a single scrolling column.
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        book_history.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        listdata=new ArrayList<>();
        // Each entry gets its index as a suffix, so entry 3 reads "会议室3" and "地点3" and has status
        // "3". Statuses run from "0" to "4".
        for ( int i=0;i<5;i++){
            OaMeetingBookHistoryBean bean=new OaMeetingBookHistoryBean();
            bean.setName("会议室"+i);
            bean.setLocation("地点"+i);
            bean.setStarttime("开始时间"+i);
            bean.setEndtime("结束时间"+i);
            bean.setStatus(""+i);
            listdata.add(bean);
        }
        adapter = new Meeting_Book_History_adapter(listdata);
        book_history.setAdapter(adapter);

    }

    /**
     * Takes no arguments and puts nothing in a Bundle.
     */
    public static MeetingyuyueFragment newInstance() {

        return new MeetingyuyueFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_menu_detail;
    }
}
