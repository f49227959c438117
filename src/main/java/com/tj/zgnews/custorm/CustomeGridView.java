/*
 * Lays out as a GridView tall enough for all of its items, and consumes every move event before
 * GridView handling, so the grid never scrolls on drag while taps still pass through.
 */
package com.tj.zgnews.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomeGridView extends GridView {
    public CustomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //return true使ListView中的滑动事件失效，事件自己处理
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置一个很大的 AT_MOST 高度，让 GridView 测量出全部内容的实际高度
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
