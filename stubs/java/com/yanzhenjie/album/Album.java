/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. */
package com.yanzhenjie.album;

import android.content.Context;

public class Album {

    private Album() {
    }

    /** Chooses images from the device's MediaStore. */
    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    /** Takes a picture with the device's camera app. */
    public static AlbumCamera camera(Context context) {
        return new AlbumCamera(context);
    }
}
