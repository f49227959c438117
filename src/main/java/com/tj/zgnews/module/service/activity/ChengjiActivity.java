/*
 * Shows a score result passed in as the Serializable extra "bean". The title view is made visible
 * only when the title is non-empty. The items are listed one per row in a vertical list with
 * dividers. A missing bean or a null item list gives an empty list rather than a crash.
 */
package com.tj.zgnews.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.model.zhengwu.ChengjiBean;
import com.tj.zgnews.model.zhengwu.ChengjiItemBean;
import com.tj.zgnews.module.zhengwu.adapter.ChengjiRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩详情：显示查询到的成绩（extra "bean"），每项一行。
 */
public class ChengjiActivity extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengji;
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText("成绩详情");
        ChengjiBean bean = (ChengjiBean) getIntent().getSerializableExtra("bean");
        // The adapter always gets a non-null list, even when the bean or its list is null.
        List<ChengjiItemBean> items = new ArrayList<>();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTitle())) {
                TextView tv = (TextView) findViewById(R.id.tv_chengji_title);
                tv.setText(bean.getTitle());
                tv.setVisibility(View.VISIBLE);
            }
            if (bean.getList() != null) {
                items.addAll(bean.getList());
            }
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_id);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // getDimension converts the x1 dimension to pixels as a float, and the cast truncates it
        // for the divider thickness.
        int i = (int) getResources().getDimension(R.dimen.x1);
        recycler.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, i, getResources().getColor(R.color.color_f1f1f1)));
        recycler.setAdapter(new ChengjiRecycleAdapter(items));
    }
}
