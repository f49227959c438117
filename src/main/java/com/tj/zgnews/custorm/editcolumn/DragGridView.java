/*
 * Drag state lives in dragBitmap, dragPosition and hiddenView: startDrag sets them on a long
 * press, dispatchTouchEvent reads them on every event, and endDrag clears them. While dragBitmap
 * is non-null the touches drive the drag instead of the grid, dispatchDraw paints the copy under
 * the finger, and autoScroll keeps rescheduling itself while the finger stays near an edge. On
 * drop the adapter is cast to DragAdapter and the channel is deleted at its old position, then
 * inserted at the drop position.
 */
package com.tj.zgnews.custorm.editcolumn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tj.zgnews.model.news.NewsChannelBean;
import com.tj.zgnews.module.news.adapter.DragAdapter;

/**
 * Channel grid whose items can be reordered: a long press lifts the item, a copy of it follows the
 * finger (the grid scrolls when the finger nears its top or bottom edge), and releasing it over
 * another item moves the lifted channel to that position in the DragAdapter. Releasing it
 * elsewhere leaves the order unchanged.
 */
public class DragGridView extends GridView {

    private static final int SCROLL_STEP_DP = 8;
    private static final int SCROLL_DELAY_MS = 20;

    private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels scrolled per autoScroll run: 8 dp converted with the screen density.
     */
    private final int scrollStep;
    private Bitmap dragBitmap;
    private int dragPosition = INVALID_POSITION;
    private View hiddenView;
    /**
     * Last touch point in grid coordinates, recorded on every event; startDrag uses it to find
     * where in the item the finger was.
     */
    private int touchX;
    private int touchY;
    private int offsetX;
    private int offsetY;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Edge zones are the top and bottom sixths of the grid: for a 600 px grid, a finger
            // above y 100 scrolls up and below y 500 scrolls down.
            int edge = getHeight() / 6;
            int step = 0;
            if (touchY < edge) {
                step = -scrollStep;
            } else if (touchY > getHeight() - edge) {
                step = scrollStep;
            }
            // Stops once the finger leaves the zones or the drag ends; otherwise runs again every
            // 20 ms.
            if (step != 0 && dragBitmap != null) {
                scrollListBy(step);
                // Scrolling rebinds item views, so the lifted position is hidden again on whatever
                // view now shows it.
                hideDraggedItem();
                postDelayed(this, SCROLL_DELAY_MS);
            }
        }
    };

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollStep = (int) (SCROLL_STEP_DP * context.getResources().getDisplayMetrics().density);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    private void startDrag(View view, int position) {
        dragPosition = position;
        // Snapshot of the item as it looks now, taken before the item is hidden.
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // Offset of the finger inside the item, so the copy keeps the same grab point as it moves.
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        hiddenView = view;
        view.setVisibility(INVISIBLE);
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        if (dragBitmap == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Removing first keeps at most one autoScroll pending however many move events
                // arrive.
                removeCallbacks(autoScroll);
                post(autoScroll);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // pointToPosition gives INVALID_POSITION when the finger is not over an item,
                // which endDrag treats as no move.
                endDrag(ev, pointToPosition(touchX, touchY));
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(ev, INVALID_POSITION);
                break;
        }
        // Drag events never reach the grid, so it neither scrolls nor clicks while an item is
        // lifted.
        return true;
    }

    /**
     * Items are rebound while the grid scrolls or relays out, so the lifted one is hidden again by
     * its position each time.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (dragBitmap != null) {
            hideDraggedItem();
        }
    }

    private void hideDraggedItem() {
        // getChildAt returns null when the lifted position is scrolled off screen; hiddenView then
        // becomes null and the view that held it is made visible again.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view == hiddenView) {
            return;
        }
        if (hiddenView != null) {
            hiddenView.setVisibility(VISIBLE);
        }
        hiddenView = view;
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
    }

    private void endDrag(MotionEvent ev, int dropPosition) {
        removeCallbacks(autoScroll);
        if (hiddenView != null) {
            hiddenView.setVisibility(VISIBLE);
            hiddenView = null;
        }
        dragBitmap.recycle();
        dragBitmap = null;
        int from = dragPosition;
        dragPosition = INVALID_POSITION;

        // The grid saw the down event but none of the drag, so it gets a cancel to reset its own
        // touch state.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();

        // Example: items a to f, dragging b from 1 onto 4 deletes b, giving a c d e f, then
        // inserts it at 4, giving a c d e b f.
        if (dropPosition != INVALID_POSITION && dropPosition != from) {
            DragAdapter adapter = (DragAdapter) getAdapter();
            NewsChannelBean channel = adapter.getAdapterData().get(from);
            adapter.deleteDataAtPosition(from);
            adapter.addDataAtPosition(channel, dropPosition);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
