/*
 * Shows a list of sample car booking history entries. book_history is bound before initView, which
 * gives it a vertical layout manager. initData then builds five placeholder entries and attaches
 * the adapter.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.oa.OaCarBookHistoryBean;
import com.tj.zgnews.module.oa.adapters.Car_Book_History_adapter;

import java.util.ArrayList;
import java.util.List;

public class CaryuyueFragment extends BaseFragment  {

    Car_Book_History_adapter adapter;

    RecyclerView book_history;

    List<OaCarBookHistoryBean> listdata;

    public static CaryuyueFragment newInstance() {

        CaryuyueFragment fragment = new CaryuyueFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        // This layout must contain a view with id food_recyc, which CaryuyueFragment_ViewBinding
        // binds as book_history.
        return R.layout.activity_menu_detail;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        book_history.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {

        listdata = new ArrayList<>();
        // Five entries, each text field suffixed with the index 0 to 4 and status set to that
        // index as a string.
        for(int i=0;i<5;i++){
            OaCarBookHistoryBean bean = new OaCarBookHistoryBean();
            bean.setCarpinpai("品牌"+i);
            bean.setCarnum("车牌"+i);
            bean.setPeoname("司机"+i);
            bean.setGoDate("出车时间"+i);
            bean.setBackDate("归队时间"+i);
            bean.setStatus(i+"");
            listdata.add(bean);
        }

        adapter = new Car_Book_History_adapter(listdata);
        book_history.setAdapter(adapter);

    }
}
