/*
 * Lets the user edit which news channels are shown, using two drag grids: the top one holds
 * channels stored with ischoice "1", the bottom one those with "0", each read in sortOrder. A tap
 * moves a channel between grids and writes its new ischoice at once, keyed by tid. The order shown
 * in the grids is saved only in onDestroy, which rewrites sortOrder for both lists and then posts
 * a ChannelSortedList carrying the selected channels on EventBus.
 */
package com.tj.zgnews.module.news.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.editcolumn.DragGridView;
import com.tj.zgnews.model.event.ChannelSortedList;
import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.adapter.DragAdapter;
import com.tj.zgnews.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyEditColumnActivity extends ToolBarActivityWhite {

    DragGridView choiseSv;
    DragGridView nochoiseSv1;
    ImageView backiv;

    private List<NewsChannelBean> selectList;
    private List<NewsChannelBean> unSelectList0;
    private DragAdapter selectAdapter;
    private DragAdapter unSelectAdapter0;

    private ChannelSortedList csl;
    @Override
    public void initData() {
        setBackVisiable(false);
        csl = new ChannelSortedList();
        selectList = new ArrayList<>();
        unSelectList0 = new ArrayList<>();
        // Sorting by sortOrder brings back the arrangement saved by the last onDestroy.
        selectList = DataSupport.where("ischoice=?","1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->"+selectList.size());
        unSelectList0 = DataSupport.where("ischoice=?","0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->"+unSelectList0.size());
        setUpView();

    }

    private void setUpView() {


        unSelectAdapter0 = new DragAdapter(this,unSelectList0,1);
        selectAdapter = new DragAdapter(this,selectList,0);
        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);

        //点击已选频道，移到下面的未选频道（第一个不可移除）
        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first selected channel is fixed and cannot be moved out.
                if(position==0)return;
                NewsChannelBean category = selectAdapter.getAdapterData().get(position);
                LogUtils.i("category-->"+category.getCnname());
                selectAdapter.deleteDataAtPosition(position);
                // A removed channel goes to the front of the unselected grid.
                unSelectAdapter0.addDataAtPosition(category,0);
                ContentValues values = new ContentValues();
                values.put("ischoice","0");
                DataSupport.updateAll(NewsChannelBean.class,values,"tid=?",category.getTid());
            }
        });

        //设置点击下面的频道item效果
        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("position-->"+position);
                // Positions in this grid map straight to unselected entries; unlike the top grid,
                // every entry here can be moved.
                NewsChannelBean category = unSelectAdapter0.getAdapterData().get(position);
                LogUtils.i("category-->"+category.getCnname());
                unSelectAdapter0.deleteDataAtPosition(position);
                selectAdapter.addDataAtPosition(category,-1);
                ContentValues values = new ContentValues();
                values.put("ischoice","1");
                DataSupport.updateAll(NewsChannelBean.class,values,"tid=?",category.getTid());
            }
        });

    }

    /**
     * Bound to back_iv by MyEditColumnActivity_ViewBinding; once the activity finishes, onDestroy
     * saves the order.
     */
    public void doback(){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        //儲存數據庫sort_order
        List<NewsChannelBean> inDataList = selectAdapter.getAdapterData();
        for (int j = 0; j < inDataList.size(); j++) {
            ContentValues values = new ContentValues();
            values.put("sortOrder",j);
            DataSupport.updateAll(NewsChannelBean.class,values,"tid=?",inDataList.get(j).getTid());
        }

        csl.setSaveTitleList(inDataList);
        //儲存數據庫sort_order
        List<NewsChannelBean> outDataList = unSelectAdapter0.getAdapterData();
        for (int i = 0; i < outDataList.size(); i++) {
            ContentValues values = new ContentValues();
            // String concatenation gives "10000" for i = 0, "10003" for i = 3 and "100012" for i =
            // 12, values well above the selected channels' indices.
            values.put("sortOrder","1000"+i);
            DataSupport.updateAll(NewsChannelBean.class,values,"tid=?",outDataList.get(i).getTid());
        }

        // Posted after all writes, so a subscriber that re-reads the table finds the new order.
        EventBus.getDefault().post(csl);
        super.onDestroy();
    }

    @Override
    public int setMyContentView() {
        return R.layout.editcolumn_my_layout;
    }
}
