/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc.pdfviewer), which no registry here serves: only
   the members that the app calls. */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /** Each page is scaled to the width of the view. */
    WIDTH
}
