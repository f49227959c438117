/*
 * Lists sample cars and opens the car booking screen when a row's booking button is tapped.
 * CarBookFragment_ViewBinding fills the view fields from the shared fragment_jiucan layout before
 * initData runs. initData then builds the data, the adapter and the vertical layout manager in one
 * pass.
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
import com.tj.zgnews.model.oa.OaCarMainItemBean;
import com.tj.zgnews.module.oa.activity.OaCarYuYueActivity;
import com.tj.zgnews.module.oa.adapters.Car_main_adapter;

import java.util.ArrayList;
import java.util.List;

public class CarBookFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    TextView oa_before_day;
    TextView oa_after_day;
    LinearLayout oa_date_selector;
    RecyclerView food_recyc;
    private Car_main_adapter adapter;

    public static CarBookFragment newInstance() {
        CarBookFragment fragment = new CarBookFragment();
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

        List<OaCarMainItemBean> bookDatalist = new ArrayList<>();
        // Builds three placeholder rows instead of loaded data. Plate and owner are suffixed 0 to
        // 2, and status is the index as a string, "0" to "2".
        for(int i = 0; i < 3; i++){
            OaCarMainItemBean book = new OaCarMainItemBean();
            book.setCarnum("车牌"+i);
            book.setName("车主"+i);
            book.setStatus(i+"");
            bookDatalist.add(book);
        }

        adapter = new Car_main_adapter(bookDatalist);
        // Clicks on child views inside the adapter's rows come back to onItemChildClick below.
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
            // screen is not told which car row was tapped.
            case R.id.car_book_bu://点击预约

                Intent it = new Intent();
                it.setClass(activity, OaCarYuYueActivity.class);
                activity.startActivity(it);

                break;

        }
    }
}
