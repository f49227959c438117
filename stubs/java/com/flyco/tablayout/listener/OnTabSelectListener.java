/* Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), which no registry here serves: only the members
   that the app calls. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was clicked; it is now the current tab. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
