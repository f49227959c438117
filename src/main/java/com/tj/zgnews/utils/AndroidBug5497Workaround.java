package com.tj.zgnews.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Android bug 5497: with a full-screen or see-through status bar, adjustResize does not shrink the
 * layout when the soft keyboard opens. While the keyboard is up, this ends the content view at the
 * keyboard's top edge; when it closes, the view gets its own height back. Call after setContentView.
 */
public class AndroidBug5497Workaround {
    private final View mContent;
    private final View mChildOfContent;
    private final int originalHeight;
    private int usableBottomPrevious = -1;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        mContent = activity.findViewById(android.R.id.content);
        mChildOfContent = ((ViewGroup) mContent).getChildAt(0);
        originalHeight = mChildOfContent.getLayoutParams().height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == usableBottomPrevious) {
            return;
        }
        usableBottomPrevious = visible.bottom;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        if (fullHeight - visible.bottom > fullHeight / 4) {
            int[] location = new int[2];
            mContent.getLocationOnScreen(location);
            params.height = visible.bottom - location[1];
        } else {
            params.height = originalHeight;
        }
        mChildOfContent.requestLayout();
    }
}
