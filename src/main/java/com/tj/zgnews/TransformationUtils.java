package com.tj.zgnews;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows the bitmap and sets the view's height so the bitmap, scaled to the view's
 * width, keeps its aspect ratio. Waits for the first layout when the view has no width yet.
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (view.getWidth() > 0) {
            fitHeight(resource);
        } else {
            view.post(() -> fitHeight(resource));
        }
    }

    private void fitHeight(Bitmap bitmap) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth();
        if (params == null || width <= 0 || bitmap.getWidth() <= 0) {
            return;
        }
        params.height = (int) ((long) width * bitmap.getHeight() / bitmap.getWidth());
        view.setLayoutParams(params);
    }
}
