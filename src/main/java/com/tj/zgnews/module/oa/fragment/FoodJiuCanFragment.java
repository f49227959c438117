/*
 * Lists three sample meals, each with an icon and a dish list. Tapping a row opens the meal
 * booking screen or the menu detail screen, depending on which part of the row is tapped.
 * FoodJiuCanFragment_ViewBinding supplies the views and routes clicks on oa_before_day,
 * oa_after_day and oa_date_selector to doselectdate. initData builds the data, adapter and layout
 * manager together.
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
import com.tj.zgnews.model.oa.OaFoodMainItemBean;
import com.tj.zgnews.module.oa.activity.MenuDetailActivity;
import com.tj.zgnews.module.oa.activity.OaFoodYuYueActivity;
import com.tj.zgnews.module.oa.adapters.Food_main_adapter;

import java.util.ArrayList;
import java.util.List;

public class FoodJiuCanFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {


    TextView oa_before_day;
    TextView oa_after_day;
    LinearLayout oa_date_selector;
    RecyclerView food_recyc;
    private Food_main_adapter adapter;
    /**
     * One icon per meal. initData indexes this array by meal number, so its length must be at
     * least the meal count of three.
     */
    private int[] img = {R.drawable.icon_breakfast,R.drawable.icon_launch,R.drawable.icon_super};

    public static FoodJiuCanFragment newInstance() {
        FoodJiuCanFragment fragment = new FoodJiuCanFragment();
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

        List<OaFoodMainItemBean> bookDatalist = new ArrayList<>();
        for(int i = 0; i < 3; i++){
            OaFoodMainItemBean book = new OaFoodMainItemBean();
            // Names run "第1餐" to "第3餐" because the index is shifted by one.
            book.setName("第"+(i+1)+"餐");
            book.setImg(img[i]);
            List<String> foodlist = new ArrayList<>();
            // Each meal gets the same dish fifteen times as placeholder content.
            for(int k = 0; k<15 ; k++){
                foodlist.add("小葱拌豆腐");
            }
            book.setFoods(foodlist);

            bookDatalist.add(book);
        }

        adapter = new Food_main_adapter(bookDatalist);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        food_recyc.setLayoutManager(linearLayoutManager);
        food_recyc.setAdapter(adapter);
    }

    public void doselectdate(View view){
        // Only reads the clicked view's id and discards it, so taps on the date controls change no
        // state.
        view.getId();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The booking button and the row's main area lead to different screens. Neither Intent
        // carries the row position.
        switch (view.getId()){

            case R.id.food_main_book://点击预约

                Intent it1 = new Intent();
                it1.setClass(activity, OaFoodYuYueActivity.class);
                activity.startActivity(it1);
                break;

            case R.id.food_main_item_main://点击进入详情


                Intent it = new Intent();
                it.setClass(activity, MenuDetailActivity.class);
                activity.startActivity(it);



                break;

        }
    }
}
