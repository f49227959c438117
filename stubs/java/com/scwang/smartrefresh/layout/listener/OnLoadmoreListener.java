/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
   only the members that the app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a pull-up at the bottom of the content starts a load-more. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
