/*
 * Builds a header view from the view_nanning layout, holding a horizontal subscription list and a
 * more row, with both tagged with type "1". Item clicks go through
 * PageCtrl.start2zhuzhouVSubscribeDetailActivity, and the more row opens SubscribeMoreActivity.
 * Inflating and wiring happen in the constructor. The caller's list is shared with the adapter and
 * the click handler, so refreshData updates it in place.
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
import com.tj.zgnews.module.subscribe.activity.SubscribeMoreActivity;
import com.tj.zgnews.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

public class TopViewZhuzhouV
{
    private RelativeLayout topnanningmore;

    private Handler viewHandler = new Handler();

    /**
     * Sent with the more-row launch; since the Activity starts it, the host Activity's
     * onActivityResult receives the result under 100.
     */
    private int REQUEST_CODE = 100;

    private View    rootView;

    private HorizontalListView horizontalListView;

    private BumenFabuTopViewAdapter topadapter;

    private List<SubscribeListSecondBean> list;

    private Activity mActivity;

    public static TopViewZhuzhouV instance(Activity mActivity,List<SubscribeListSecondBean> list2)
    {
        return new TopViewZhuzhouV(mActivity,list2);
    }

    public TopViewZhuzhouV(Activity mActivity,List<SubscribeListSecondBean> list1)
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
        // No parent is given, so the root's layout parameters apply only after the caller attaches
        // getView() somewhere.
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
                // Looks up uid and tid in the shared list when clicked, so positions follow
                // whatever refreshData last loaded.
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(mActivity, list.get(position).getUid(), list.get(position).getTid(), "1");
            }
        });

        topnanningmore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, SubscribeMoreActivity.class);
                intent.putExtra("type", "1");
                context.startActivityForResult(intent, REQUEST_CODE);
                AAnim.ActivityStartAnimation(context);
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<SubscribeListSecondBean> list2)
    {
        // Clears and refills the adapter's own list object; a new list would not be seen by the
        // adapter.
        list.clear();
        list.addAll(list2);
        topadapter.notifyDataSetChanged();
    }

}
