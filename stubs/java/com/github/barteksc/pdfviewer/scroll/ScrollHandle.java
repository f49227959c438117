/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc.pdfviewer), which no registry here serves: only
   the type that the app names (it passes null: no scroll handle). */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
