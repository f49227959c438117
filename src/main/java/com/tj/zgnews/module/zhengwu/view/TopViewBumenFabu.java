/*
 * Builds a header view from the view_nanning layout: a horizontal list of subscription items plus
 * a top_view_nanning_more row, with both tagged with type "3". The constructor inflates the layout
 * and wires the click handlers, so getView returns a ready view. The list passed in is shared by
 * the adapter and the item click handler. refreshData changes that list's contents in place.
 */
package com.tj.zgnews.module.zhengwu.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.module.news.view.HorizontalListView;
import com.tj.zgnews.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.tj.zgnews.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

public class TopViewBumenFabu
{
    private RelativeLayout topnanningmore;

    private Handler viewHandler = new Handler();

    /**
     * Passed to startActivityForResult, so the result arrives in the hosting Activity's
     * onActivityResult, not in this class.
     */
    private int REQUEST_CODE = 100;

    private View    rootView;

    private HorizontalListView horizontalListView;

    private BumenFabuTopViewAdapter topadapter;

    private List<SubscribeListSecondBean> list;

    private Activity mActivity;

    public static TopViewBumenFabu instance(Activity mActivity,List<SubscribeListSecondBean> list2)
    {
        return new TopViewBumenFabu(mActivity,list2);
    }

    public TopViewBumenFabu(Activity mActivity,List<SubscribeListSecondBean> list1)
    {
        list = list1;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView()
    {
        return rootView;
    }

    private void initView(final Activity context)
    {
        // Inflated with no parent, so the root's layout_ attributes only take effect once the
        // caller adds getView() to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);

        topadapter = new BumenFabuTopViewAdapter(mActivity, list);

        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The shared list is read at click time, so after refreshData a position maps to
                // the new item at that index.
                PageCtrl.start2SubscribeDetailActivity(mActivity, list.get(position).getUid(), list.get(position).getTid(),"3");
            }
        });

        topnanningmore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, SubscribeZhuzhouVMoreActivity.class);
                intent.putExtra("type", "3");
                context.startActivityForResult(intent, REQUEST_CODE);
                AAnim.ActivityStartAnimation(context);
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<SubscribeListSecondBean> list2)
    {
        // The list is refilled in place because the adapter holds this same object; assigning a
        // new list would leave the adapter showing the old items.
        list.clear();
        list.addAll(list2);
        topadapter.notifyDataSetChanged();
    }

}
