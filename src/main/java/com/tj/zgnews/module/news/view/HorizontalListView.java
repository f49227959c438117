/*
 * Scrolling is tracked as a pixel offset. The gesture detector and the Scroller move nextX, and
 * onLayout turns nextX into child positions, adding adapter views at either edge and recycling
 * those pushed out. leftViewIndex, rightViewIndex and displayOffset record which adapter range is
 * attached and where it starts, so each pass only adjusts the edges. A data or size change
 * rebuilds the row at the old offset, while invalidation starts again at zero.
 */
package com.tj.zgnews.module.news.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * List that lays its adapter's views out in one row and scrolls horizontally by dragging or
 * flinging. Only the views in sight are attached; the others are recycled. A tap on an item goes
 * to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * While null, layout does nothing and no children exist.
     */
    private ListAdapter adapter;
    /**
     * Drives flings; onLayout reads its position on each pass.
     */
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scrap views per view type, indexed by getItemViewType; the outer list grows when a higher
     * type is first recycled.
     */
    private final List<LinkedList<View>> recycled = new ArrayList<>();
    /** Scroll offset of the current layout and the one the next layout moves to. */
    private int currentX;
    private int nextX;
    /**
     * Largest allowed offset; it stays Integer.MAX_VALUE until the last item has been attached.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Adapter position just left of the first child and just right of the last child. */
    private int leftViewIndex = -1;
    /**
     * Together with leftViewIndex -1, 0 means nothing is attached yet.
     */
    private int rightViewIndex = 0;
    /** Left edge of the first child at the current layout. */
    private int displayOffset;
    /**
     * Set by data or size changes and cleared by the next onLayout.
     */
    private boolean dataChanged;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the scroll offset: onLayout rebuilds the children but restores the old
            // currentX.
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation drops all children and scroll state at once.
            reset();
            invalidate();
            requestLayout();
        }
    };

    /**
     * Posted while a fling runs, so each frame triggers another layout.
     */
    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the list stops a running fling. Returning true lets the detector
                // receive the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly horizontal drag keeps the parent from taking over the gesture, so a
                // vertical parent does not scroll along.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which moves the content toward
                // higher offsets.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at nextX with the velocity's sign reversed, bounded by 0 and
                // maxX. While maxX is unknown, onLayout clamps the result once the end is found.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Child i is adapter position leftViewIndex + 1 + i; with leftViewIndex 3,
                        // the second child is position 5.
                        int position = leftViewIndex + 1 + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter stops notifying this list, so its changes no longer trigger
            // relayouts.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Scrap views from the old adapter are dropped so they are never handed to the new one.
        recycled.clear();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Items are not selectable in this list, so there is nothing to select.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Returns to the start with no children, no fling and an unknown end.
     */
    private void reset() {
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes how many items fit, so the next layout rebuilds.
        dataChanged = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept. Otherwise the height wraps the first item, measured against the
        // list's width, plus vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                || adapter == null || adapter.getCount() == 0) {
            return;
        }
        View first = obtainView(0);
        first.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // The measured first view goes to the scrap pool so the coming layout can reuse it.
        recycle(0, first);
        setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }
        // Rebuilds from scratch but keeps the old offset, so the row does not jump back to the
        // start.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        // While a fling runs, its current position replaces nextX.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        int width = getWidth();
        int count = adapter.getCount();
        // Where the first child would start after the offset change: displayOffset -30, currentX
        // 100 and nextX 140 give left -70.
        int left = displayOffset + currentX - nextX;
        int right = left;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }

        // Fills the right side until the row reaches the view's width or the adapter runs out.
        while (right < width && rightViewIndex < count) {
            View child = obtainView(rightViewIndex);
            addAndMeasureChild(child, -1);
            right += child.getMeasuredWidth();
            if (rightViewIndex == count - 1) {
                // Once the last item is attached, maxX becomes the offset at which its right edge
                // meets the view's right edge. For example, nextX 200, right 1300 and width 1080
                // give 420, while a row narrower than the view gives 0.
                maxX = Math.max(0, nextX + right - width);
            }
            rightViewIndex++;
        }
        // If the new maxX is below the requested offset, the row shifts back so the last item ends
        // at the right edge.
        if (nextX > maxX) {
            int shift = nextX - maxX;
            nextX = maxX;
            left += shift;
            right += shift;
            scroller.forceFinished(true);
        }
        // Fills gaps on the left, as after scrolling back or shifting to maxX, prepending earlier
        // items.
        while (left > 0 && leftViewIndex >= 0) {
            View child = obtainView(leftViewIndex);
            addAndMeasureChild(child, 0);
            left -= child.getMeasuredWidth();
            leftViewIndex--;
        }

        // Children wholly left of the view are removed and pooled under their adapter positions;
        // leftViewIndex moves to each one first.
        while (getChildCount() > 0 && left + getChildAt(0).getMeasuredWidth() <= 0) {
            View child = getChildAt(0);
            left += child.getMeasuredWidth();
            leftViewIndex++;
            removeViewInLayout(child);
            recycle(leftViewIndex, child);
        }
        // Likewise for children wholly past the right edge, stepping rightViewIndex back.
        while (getChildCount() > 0
                && right - getChildAt(getChildCount() - 1).getMeasuredWidth() >= width) {
            View child = getChildAt(getChildCount() - 1);
            right -= child.getMeasuredWidth();
            rightViewIndex--;
            removeViewInLayout(child);
            recycle(rightViewIndex, child);
        }

        // Children are placed edge to edge from left, all at the top padding.
        int x = left;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(x, top, x + childWidth, top + child.getMeasuredHeight());
            x += childWidth;
        }
        displayOffset = left;
        // The offset just laid out becomes the base for the next pass's left computation.
        currentX = nextX;

        if (!scroller.isFinished()) {
            // An unfinished fling posts another layout, which reads the next Scroller position.
            post(relayout);
        }
    }

    /**
     * Offers a pooled view of the position's type as convertView; a negative type, or one never
     * pooled, gets none.
     */
    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        View convertView = null;
        if (type >= 0 && type < recycled.size()) {
            convertView = recycled.get(type).poll();
        }
        return adapter.getView(position, convertView, this);
    }

    /**
     * Views of a negative type are dropped instead of pooled.
     */
    private void recycle(int position, View view) {
        int type = adapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        while (recycled.size() <= type) {
            recycled.add(new LinkedList<View>());
        }
        recycled.get(type).offer(view);
    }

    /**
     * Adds the child at index, where -1 appends and 0 prepends, then measures it. An explicit size
     * is exact, MATCH_PARENT fills the list's width or inner height, and WRAP_CONTENT is capped by
     * them.
     */
    private void addAndMeasureChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // The final true skips a new layout request, since this runs inside onLayout.
        addViewInLayout(child, index, params, true);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec;
        if (params.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else if (params.width == LayoutParams.MATCH_PARENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        }
        int heightSpec;
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first, and the detector still sees every event, so the list
        // scrolls even when a child handles the touch.
        return gestureDetector.onTouchEvent(ev) || handled;
    }
}
