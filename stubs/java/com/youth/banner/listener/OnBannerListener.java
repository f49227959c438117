/* Stand-in for Banner 1.4.x (com.youth.banner), which no registry here serves: only the members that
   the app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called when the page at position (0 = first image given to setImages) is clicked. */
    void OnBannerClick(int position);
}
