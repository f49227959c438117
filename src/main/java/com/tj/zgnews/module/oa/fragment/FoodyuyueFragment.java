/*
 * Shows a list of sample meal booking history entries. book_history is bound first, initView gives
 * it a vertical layout manager, and initData fills five placeholder entries and sets the adapter.
 */
package com.tj.zgnews.module.oa.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.oa.OaFoodBookHistoryBean;
import com.tj.zgnews.module.oa.adapters.Food_Book_History_adapter;

import java.util.ArrayList;
import java.util.List;

public class FoodyuyueFragment extends BaseFragment  {

    Food_Book_History_adapter adapter;

    RecyclerView book_history;

    List<OaFoodBookHistoryBean> listdata;

    public static FoodyuyueFragment newInstance() {

        FoodyuyueFragment fragment = new FoodyuyueFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        // Shares activity_menu_detail with CaryuyueFragment. The layout must hold a RecyclerView
        // with id food_recyc for FoodyuyueFragment_ViewBinding.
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
        // Five entries with date, type and count labels suffixed 0 to 4, and status equal to the
        // index as a string.
        for(int i=0;i<5;i++){
            OaFoodBookHistoryBean bean = new OaFoodBookHistoryBean();
            bean.setDate("日期"+i);
            bean.setType("类型"+i);
            bean.setPeonum("数量"+i);
            bean.setStatus(i+"");
            listdata.add(bean);
        }

        adapter = new Food_Book_History_adapter(listdata);
        book_history.setAdapter(adapter);

    }
}
