/*
 * A grid layout manager for a RecyclerView whose vertical scrolling can be switched off at run
 * time. A caller sets the flag through setScrollEnabled, and RecyclerView asks canScrollVertically
 * each time it considers a vertical scroll, so the current flag value always applies.
 */
package com.tj.zgnews.module.newspager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //通过 isScrollEnabled 控制 RecycleView 是否可以纵向滑动,设为 false 时 RecycleView 无法滑动
    private boolean isScrollEnabled=true;
    /**
     * The new value takes effect on the next scroll check, because canScrollVertically reads the
     * field on every call.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //控制是否可纵向滚动
        return isScrollEnabled&&super.canScrollVertically();//只有当isScrollEnabled为true且布局本身可纵向滚动时才让他滑动
    }

}
