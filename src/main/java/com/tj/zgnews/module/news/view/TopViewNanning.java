/*
 * Shows service entries in a horizontal list, and a tap opens that entry's link in a detail
 * screen. The caller's list object is shared by the adapter and the click listener. refreshData
 * refills it in place, so both see the new items.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.model.nanning.FuWuBean;
import com.tj.zgnews.module.nanning.adapter.NanningTopViewAdapter;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

public class TopViewNanning {
    private Activity mActivity;
    private View rootView;
    private HorizontalListView horizontalListView;
    private NanningTopViewAdapter topadapter;
    private RelativeLayout topnanningmore;
    private List<FuWuBean> list;
    /**
     * Created when the object is built, so construction must happen on a thread with a Looper,
     * normally the main thread.
     */
    private Handler viewHandler = new Handler();

    public TopViewNanning(Activity activity, List<FuWuBean> list) {
        this.list = list;
        this.mActivity = activity;
        initView(activity);
    }

    public static TopViewNanning instance(Activity activity, List<FuWuBean> list) {
        return new TopViewNanning(activity, list);
    }

    public View getView() {

        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NanningTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
            }
        });

        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears and refills the list passed to the constructor, so that list must be mutable. Passing
     * that same list as data would empty it before addAll copies anything.
     */
    public void refreshData(List<FuWuBean> data){
        list.clear();
        list.addAll(data);
        topadapter.notifyDataSetChanged();

    }
}
