/*
 * Draws one fixed arc, three quarters of a ring; no progress value changes it.
 */
package com.tj.zgnews.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows while an album's images load.
 */
public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE20B0B);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the stroke's outer edge stays inside the view instead
        // of being cut at the borders.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at -90 degrees, which is 12 o'clock, and sweeps 270 degrees clockwise to 9
        // o'clock, leaving the top-left quarter empty.
        canvas.drawArc(oval, -90, 270, false, paint);
    }
}
