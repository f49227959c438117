/*
 * init measures the text's line height once, adds it to the top padding, and onDraw writes numText
 * into that band centred over the thumb. setNumText only stores the text and redraws; nothing here
 * ties the text to progress, so the caller keeps it up to date.
 */
package com.tj.zgnews.custorm.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tj.zgnews.R;

/**
 * SeekBar that shows a number text above its thumb (the level bar of LevelActivity). The space
 * for the text is added on top of the layout's own top padding.
 */
public class UiSeeKBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String numText = "";
    private int textSpace;

    public UiSeeKBar(Context context) {
        super(context);
        init(context);
    }

    public UiSeeKBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UiSeeKBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The text's ascent-to-descent height plus a 4 dp gap, rounded up to whole pixels.
        textSpace = (int) Math.ceil(fm.descent - fm.ascent + 4 * density);
        // Adds to the padding already set from attributes, so the bar itself is pushed down by
        // textSpace.
        setPadding(getPaddingLeft(), getPaddingTop() + textSpace, getPaddingRight(), getPaddingBottom());
    }

    public void setNumText(String numText) {
        this.numText = numText == null ? "" : numText;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(numText)) {
            return;
        }
        float x;
        Drawable thumb = getThumb();
        if (thumb != null) {
            // Thumb bounds are relative to the padded track shifted by the thumb offset, so this
            // turns the thumb's centre back into view coordinates.
            x = getPaddingLeft() - getThumbOffset() + thumb.getBounds().exactCenterX();
        } else {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Without a thumb, x is the progress share of the track: progress 30 of max 100 on a
            // 200 px track gives left padding + 60; max 0 puts it at the left padding.
            x = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        }
        float half = textPaint.measureText(numText) / 2;
        // Clamped so the text never runs past either side: for 40 px wide text, x stays between 20
        // and width - 20.
        x = Math.max(half, Math.min(getWidth() - half, x));
        // ascent is negative, so this baseline puts the text's top at the top of the band, which
        // lies textSpace above the padded top.
        float baseline = getPaddingTop() - textSpace - textPaint.getFontMetrics().ascent;
        canvas.drawText(numText, x, baseline, textPaint);
    }
}
