/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc.pdfviewer), which no registry here serves: only
   the members that the app calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /** Called once load() has opened the document, with its page count (0 if it could not be opened). */
    void loadComplete(int nbPages);
}
