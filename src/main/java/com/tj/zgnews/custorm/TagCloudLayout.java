/*
 * drawLayout recreates every child from the adapter whenever the adapter is set or reports a
 * change; onMeasure then walks the children to count the lines they need, and onLayout repeats the
 * same wrapping to place them. The two passes must keep the same wrap rule and spacing, or
 * children would land outside the measured size. The tap listener may be set or replaced at any
 * time, since each click reads it when it happens.
 */
package com.tj.zgnews.custorm;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tj.zgnews.utils.DensityUtils;

/**
 * Flow layout of tags: the adapter's views are placed left to right and wrap to a new line when
 * a line is full. It rebuilds itself when the adapter's data changes; a tap on a tag reports the
 * tag's position.
 */
public class TagCloudLayout extends ViewGroup {

    /**
     * Gap between tags on a line and between lines, 4 dp each.
     */
    private final int tagSpacing = DensityUtils.dp2px(4);
    private final int lineSpacing = DensityUtils.dp2px(4);
    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * A change and an invalidation both rebuild the children in full.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters the old adapter so its later changes no longer rebuild this layout; the new
        // adapter must be non-null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Removes the children only; the adapter stays registered, so its next change rebuilds them.
     */
    public void clearData() {
        removeAllViews();
    }

    private void drawLayout() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so every tag view is created anew on each rebuild.
            View view = adapter.getView(i, null, this);
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A tag that would pass the limit starts a new line unless the line is still empty, so
            // a tag wider than the line sits alone on its own line. Example: limit 300, tags 120,
            // 120 and 100 with 8 px spacing give 120, then 248, then 248+8+100 = 356 > 300, so the
            // third starts line two.
            if (lineWidth > 0 && lineWidth + tagSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + lineSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? tagSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last line, which the loop never adds; with no visible children the size is
        // just the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure: x past the left padding means the line already holds a tag,
            // and since the spacing is added after each tag, x + childWidth already includes the
            // gap before this one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
