/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.imageloader), which no registry here
   serves: only the members that the app calls, plus the display call the picker's views use. */
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

public class BGAImage {

    private static BGAImageLoader imageLoader;

    private BGAImage() {
    }

    public static void setImageLoader(BGAImageLoader loader) {
        imageLoader = loader;
    }

    /** Shows a size x size thumbnail; without a loader set the view stays empty. */
    public static void display(ImageView imageView, String path, int size) {
        if (imageLoader != null) {
            imageLoader.display(imageView, path, 0, 0, size, size);
        }
    }
}
