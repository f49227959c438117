/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.imageloader), which no registry here
   serves: the base of the app's image loader, which the picker's views use for thumbnails. */
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

public abstract class BGAImageLoader {

    /** Shows the image at path (a file path or URL) in imageView, scaled to width x height. */
    public abstract void display(ImageView imageView, String path, int loadingResId, int failResId,
                                 int width, int height);
}
