/* Stand-in for Banner 1.4.x (com.youth.banner), which no registry here serves: only the members that
   the app calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /** Shows the image at path (one element of the list given to Banner.setImages) in view. */
    void displayImage(Context context, Object path, T view);

    /** Makes the view of one banner page. */
    T createImageView(Context context);
}
