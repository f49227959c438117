/*
 * Shows news column entries in the same horizontal layout as the service strip and routes taps by
 * entry type. Entries of type "1" go to the caller's ColumsItemClick with their tidX, and all
 * others open their link in a detail screen. The constructor's list is shared with the adapter and
 * the listener, and refreshData refills it in place.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.ChildsBean;
import com.tj.zgnews.module.news.adapter.NewsColumsViewAdapter;
import com.tj.zgnews.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumns {
    private Activity mActivity;
    private View rootView;
    private HorizontalListView horizontalListView;
    private NewsColumsViewAdapter topadapter;
    private RelativeLayout topnanningmore;
    private List<ChildsBean> list;
    private Handler viewHandler = new Handler();
    private ColumsItemClick columsItemClick;

    public TopViewNewsColumns(Activity activity, List<ChildsBean> list,ColumsItemClick itemClick) {
        this.columsItemClick = itemClick;
        this.list = list;
        this.mActivity = activity;
        initView(activity);
    }

    public static TopViewNewsColumns instance(Activity activity, List<ChildsBean> list,ColumsItemClick itemClick) {
        return new TopViewNewsColumns(activity, list,itemClick);
    }

    public View getView() {

        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NewsColumsViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ChildsBean headsBeen = list.get(position);
                // The literal comes first, so a null type takes the link branch. Type "1" calls
                // back with tidX, while a type such as "2" opens the link.
                if ("1".equals(headsBeen.getType())) {
                    columsItemClick.onItemClick(headsBeen.getTidX());
                } else {
                    PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
                }
            }
        });

        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the tidX of tapped type "1" entries; it must be non-null whenever such an entry can
     * be tapped.
     */
    public interface ColumsItemClick {
        void onItemClick(String tid);
    }

    /**
     * Changes the constructor's list, so that list must be mutable and must not be the same object
     * as data.
     */
    public void refreshData(List<ChildsBean> data) {
        list.clear();
        list.addAll(data);
        topadapter.notifyDataSetChanged();
    }

}
