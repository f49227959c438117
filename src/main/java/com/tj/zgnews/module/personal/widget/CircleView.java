/*
 * Draws a text badge on a filled circle. onMeasure squares the view to its smaller side, and draw
 * paints the circle before the text is drawn over it by super.draw. The circle's colour is held in
 * its own Paint, which setBackgroundColor updates.
 */
package com.tj.zgnews.module.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tj.zgnews.R;

/**
 * 圆形消息提示显示
 */
public class CircleView extends AppCompatTextView {

    private Paint mBgPaint = new Paint();

    public CircleView(Context context) {
        super(context);
        // The badge colour is kept in mBgPaint rather than as the view background, and
        // anti-aliasing smooths the circle's edge.
        mBgPaint.setColor(getResources().getColor(R.color.color_df3031));
        mBgPaint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(getResources().getColor(R.color.color_df3031));
        mBgPaint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squares the view to the smaller measured side; 40 by 30 becomes 30 by 30.
        int l = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(l, l);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBgPaint.setColor(color);
    }

    public void setNotifiText(int count) {
        setText(count + "");
    }


    /**
     * Applied to the canvas in draw, it turns on anti-aliasing and bitmap filtering for everything
     * drawn there.
     */
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(pfd);
        // For a 30 by 30 view this gives centre (15, 15) and radius 15. Painting before super.draw
        // keeps the text on top.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, mBgPaint);
        super.draw(canvas);
    }
}
