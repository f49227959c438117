package com.tj.zgnews.module.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private TranslucentListener listener;

    public void setListener(TranslucentListener listener) {
        this.listener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Alpha fades from 1 to 0 over the first third of the screen height. On a 1920px screen that
     * is 640px, and scrollY 320 gives alpha 0.5. On crossing that point alpha 0 is reported once;
     * beyond it no callback fires, so the last value reported stays.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            int scrollY = getScrollY();//返回的是当前距离Y轴的距离，其实就是滑动视图中在Y轴方向上的坐标
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;//屏幕的高度

            if (scrollY <= (screenHeight / 3f)) {
                float progress = (float) scrollY / (screenHeight / 3f);
                float alpha = 1 - progress;
                listener.onTranlucent(alpha);
            } else if (oldY <= (screenHeight / 3f)) {
                listener.onTranlucent(0f);
            }
        }
    }
}
