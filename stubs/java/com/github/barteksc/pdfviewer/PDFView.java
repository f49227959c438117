/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc.pdfviewer), which no registry here serves (the
   real one also needs native pdfium): only the members that the app calls. load() opens the file with
   android.graphics.pdf.PdfRenderer and shows the pages, scaled to the view's width, as images in a
   scrolling list. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    private final RecyclerView recyclerView;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int[] pageWidths = new int[0];
    private int[] pageHeights = new int[0];
    private int currentPage = -1;
    private boolean swipeEnabled = true;
    private int spacingPx;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        recyclerView = new RecyclerView(context);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    if (isHorizontal()) {
                        outRect.left = spacingPx;
                    } else {
                        outRect.top = spacingPx;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateCurrentPage();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private boolean isHorizontal() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * Opens the file and measures every page on the calling thread before returning.
     * AndroidPdfViewer instead decodes in a background task and reports the result later through
     * its listeners.
     */
    private void load(Configurator config) {
        close();
        int pageCount = 0;
        try {
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
            pageWidths = new int[pageCount];
            pageHeights = new int[pageCount];
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                pageWidths[i] = Math.max(1, page.getWidth());
                pageHeights[i] = Math.max(1, page.getHeight());
                page.close();
            }
        } catch (Throwable e) {
            // Missing, damaged or protected file, or no PDF support on this platform: no pages.
            Log.e(TAG, "cannot open " + config.file, e);
            // A failed open leaves an empty page list and only a log entry. AndroidPdfViewer
            // instead hands the failure to its onError listener when one is set.
            close();
            pageCount = 0;
        }

        swipeEnabled = config.enableSwipe;
        spacingPx = Math.round(config.spacing * getResources().getDisplayMetrics().density);
        onPageChangeListener = config.onPageChangeListener;
        int orientation = config.swipeHorizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false) {
            @Override
            public boolean canScrollVertically() {
                return swipeEnabled && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return swipeEnabled && super.canScrollHorizontally();
            }
        });
        recyclerView.setAdapter(new PageAdapter(pageCount));

        // This is called with 0 after a failed open as well. In AndroidPdfViewer, loadComplete
        // follows only a successful load.
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            int page = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
            recyclerView.scrollToPosition(page);
            setCurrentPage(page);
        }
    }

    private void updateCurrentPage() {
        int count = pageWidths.length;
        if (count == 0) {
            return;
        }
        boolean horizontal = isHorizontal();
        boolean atEnd = horizontal
                ? !recyclerView.canScrollHorizontally(1) && recyclerView.canScrollHorizontally(-1)
                : !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1);
        if (atEnd) {
            setCurrentPage(count - 1);
            return;
        }
        View middle = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
        if (middle != null) {
            int position = recyclerView.getChildAdapterPosition(middle);
            if (position != RecyclerView.NO_POSITION) {
                setCurrentPage(position);
            }
        }
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageWidths.length);
        }
    }

    private int targetWidth() {
        int width = recyclerView.getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the whole page into one bitmap at the view's width, synchronously while a row is
     * bound. AndroidPdfViewer renders page parts at the current zoom on a separate thread, and
     * pages here cannot be zoomed.
     */
    private Bitmap renderPage(int position, int width, int height) {
        if (renderer == null) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(position);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        } catch (Throwable e) {
            Log.e(TAG, "cannot render page " + position, e);
            return null;
        }
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
        } catch (Throwable ignored) {
            // already closed or never opened
        }
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable ignored) {
            // already closed
        }
        renderer = null;
        descriptor = null;
        pageWidths = new int[0];
        pageHeights = new int[0];
        currentPage = -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recyclerView.setAdapter(null);
        close();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int count;

        PageAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(Color.WHITE);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            int width = targetWidth();
            int height = position < pageWidths.length
                    ? Math.max(1, Math.round((float) width * pageHeights[position] / pageWidths[position]))
                    : width;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
            imageView.setImageBitmap(renderPage(position, width, height));
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((ImageView) holder.itemView).setImageBitmap(null);
        }
    }

    /** Collects the options of one load; load() applies them and opens the file. */
    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** false stops the user from scrolling the pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** true lays the pages out side by side instead of one under the other. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** The pages are not zoomable, so this has no effect. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** 0-based page shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** PdfRenderer's display mode already draws annotations, so this has no effect. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Only files without a password can be opened here; the app passes null. */
        public Configurator password(String password) {
            return this;
        }

        /** No scroll handle is drawn; the app passes null. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Scrolling is free (not page by page), so this has no effect. */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        /** Pages are always fitted to the width of the view. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Page bitmaps are always drawn filtered, so this has no effect. */
        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        /** Gap between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
