/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc.pdfviewer), which no registry here serves: only
   the members that the app calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** Called when the current page (0-based) changes, and once for the default page after loading. */
    void onPageChanged(int page, int pageCount);
}
