/*
 * Shows a vertical list of menu sections in food_recyc through Menu_Detail_adapter. initView sets
 * the toolbar title, and initData builds the list locally and attaches it. The list holds five
 * OaFoodMenuDetailItemBean entries, named 第1种 to 第5种, each with fifteen copies of the same dish
 * name.
 */
package com.tj.zgnews.module.oa.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.oa.OaFoodMenuDetailItemBean;
import com.tj.zgnews.module.oa.adapters.Menu_Detail_adapter;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.food_recyc)
    RecyclerView food_recyc;


    /**
     * Set only in initData, where it is attached to food_recyc.
     */
    private Menu_Detail_adapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_menu_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        title_toolbar.setText("菜单详情");
    }

    @Override
    public void initData() {
        super.initData();

        List<OaFoodMenuDetailItemBean> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            OaFoodMenuDetailItemBean bean = new OaFoodMenuDetailItemBean();
            // i runs from 0 to 4, so the names go from 第1种 up to 第5种.
            bean.setName("第" + (i + 1) + "种");
            List<String> foods = new ArrayList<>();
            for (int j = 0; j < 15; j++) {
                foods.add("小葱拌豆腐");
            }
            bean.setFoods(foods);
            list.add(bean);
        }
        adapter = new Menu_Detail_adapter(list);
        // RecyclerView lays out no rows without a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        food_recyc.setLayoutManager(layoutManager);
        food_recyc.setAdapter(adapter);
    }


}
