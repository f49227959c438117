/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
   only the members that the app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A pull-down header. The layout puts {@link #getView()} above its content and slides it in while the user
 * pulls; {@link #onStartAnimator} is called when a refresh starts, {@link #onFinish} when it ends.
 */
public interface RefreshHeader {
    View getView();

    /** A refresh has started; the header is fully shown (headHeight pixels tall). */
    void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight);

    /** The refresh ended; returns how many milliseconds the header stays shown before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
