/*
 * A GridView that measures itself to its full content height, so every row is laid out instead of
 * being clipped to a bounded height.
 */
package com.tj.zgnews.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewForFuwu extends GridView{

    public MyGridViewForFuwu(Context context) {
        super(context);
    }

    public MyGridViewForFuwu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewForFuwu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Uses AT_MOST with Integer.MAX_VALUE >> 2 as a near-unlimited bound. The shift keeps the
        // size inside the 30 bits a MeasureSpec reserves for size, because the top two bits hold
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
