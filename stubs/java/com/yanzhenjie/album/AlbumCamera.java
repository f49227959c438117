/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. */
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumCamera {

    private final Context context;

    AlbumCamera(Context context) {
        this.context = context;
    }

    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(context);
    }
}
