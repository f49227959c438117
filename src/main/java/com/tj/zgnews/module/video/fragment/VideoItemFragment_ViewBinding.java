/*
 * Assigns the fragment's list and refresh-layout fields from the inflated view by id, failing with
 * a message naming the field if either view is missing; unbind sets both fields back to null.
 */
package com.tj.zgnews.module.video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;

public class VideoItemFragment_ViewBinding implements Unbinder {
    private VideoItemFragment target;

    public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
        this.target = target;

        target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
        target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoItemFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNewslistId = null;
        target.swipeNewsId = null;
    }
}
