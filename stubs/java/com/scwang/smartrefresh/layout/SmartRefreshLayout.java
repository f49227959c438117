/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
   only the members that the app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one content view (its first child that is not a header). A vertical drag down while the content cannot
 * scroll up slides the content down and the header in; released past the header's height it starts a
 * refresh. A drag up while the content cannot scroll down starts a load-more once it passes the same
 * distance. No srl* attributes are read.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Tracks one pull at a time through dispatchTouchEvent, sliding the content and any header by
     * half the finger's travel, and hands refreshes and load-mores to the listeners. Unlike the
     * library, which animates the header and content into place, every moveTo call here sets their
     * translation at once, so releases, autoRefresh and finishRefresh jump without animation.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEIGHT_DP = 60;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int defaultHeight;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private RefreshHeader header;
    private View content;

    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;

    private int pull = PULL_NONE;
    private boolean childDragging;
    private float downX;
    private float downY;
    private int offset;

    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            showRefresh();
        }
    };

    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) {
                moveTo(0);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A child that is itself a RefreshHeader becomes the header; the first other child is the content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        content();
        header = newHeader;
        View view = newHeader.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        }
        addView(view, 0, params);
        moveTo(offset);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    /** Starts a refresh as if the user had pulled: onRefresh is posted to the main thread. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        post(autoRefreshTask);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(autoRefreshTask);
        boolean wasRefreshing = refreshing;
        refreshing = false;
        int delay = 0;
        if (wasRefreshing && header != null) {
            delay = header.onFinish(this, true);
        }
        removeCallbacks(closeTask);
        if (delay > 0) {
            postDelayed(closeTask, delay);
        } else if (pull == PULL_NONE) {
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        if (pull == PULL_NONE) {
            moveTo(0);
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || (refreshListener == null && loadmoreListener == null)) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = PULL_NONE;
                childDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE) {
                    startPullIfNeeded(ev);
                }
                if (pull != PULL_NONE) {
                    int distance = (int) ((ev.getY() - downY) * DRAG_RATE);
                    moveTo(pull == PULL_DOWN ? Math.max(0, distance) : Math.min(0, distance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != PULL_NONE) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPullIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || refreshing || loading) {
            return;
        }
        if (dy > 0 && refreshListener != null && !canScroll(content(), -1)) {
            pull = PULL_DOWN;
        } else if (dy < 0 && loadmoreListener != null && !loadmoreFinished && !canScroll(content(), 1)) {
            pull = PULL_UP;
        } else {
            childDragging = true;
            return;
        }
        // A pull that starts after the content has scrolled to its end starts from here, not from the down point.
        if (childDragging) {
            downY = ev.getY();
        } else {
            downY += pull == PULL_DOWN ? touchSlop : -touchSlop;
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release() {
        int mode = pull;
        pull = PULL_NONE;
        if (mode == PULL_DOWN && offset >= headerHeight()) {
            refreshing = true;
            showRefresh();
        } else if (mode == PULL_UP && -offset >= defaultHeight) {
            loading = true;
            // The content snaps back as soon as a load-more starts and no footer is shown, whereas
            // the library keeps its footer in view until finishLoadmore.
            moveTo(0);
            loadmoreListener.onLoadmore(this);
        } else {
            moveTo(0);
        }
    }

    private void showRefresh() {
        int height = headerHeight();
        moveTo(height);
        if (header != null) {
            header.onStartAnimator(this, height, 0);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            View headerView = header == null ? null : header.getView();
            for (int i = 0; i < getChildCount() && content == null; i++) {
                if (getChildAt(i) != headerView) {
                    content = getChildAt(i);
                }
            }
        }
        return content;
    }

    private int headerHeight() {
        if (header != null) {
            View view = header.getView();
            int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
            if (height > 0) {
                return height;
            }
        }
        return defaultHeight;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        View view = content();
        if (view != null) {
            view.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset - headerHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(closeTask);
        super.onDetachedFromWindow();
    }
}
