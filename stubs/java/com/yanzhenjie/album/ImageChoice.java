/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. */
package com.yanzhenjie.album;

import android.content.Context;

public class ImageChoice {

    private final Context context;

    ImageChoice(Context context) {
        this.context = context;
    }

    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(context);
    }
}
