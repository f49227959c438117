/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. start() opens AlbumCameraActivity, which asks the
   device's camera app for a picture and reports its saved path to onResult, or calls onCancel. */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImageCameraWrapper {

    private final Context context;
    private int requestCode;
    private Action<String> resultAction;
    private Action<String> cancelAction;

    ImageCameraWrapper(Context context) {
        this.context = context;
    }

    public ImageCameraWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageCameraWrapper onResult(Action<String> resultAction) {
        this.resultAction = resultAction;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }

    public void start() {
        AlbumCameraActivity.pending = this;
        Intent intent = new Intent(context, AlbumCameraActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void deliverResult(String path) {
        if (resultAction != null) {
            resultAction.onAction(requestCode, path);
        }
    }

    void deliverCancel() {
        if (cancelAction != null) {
            cancelAction.onAction(requestCode, "canceled");
        }
    }
}
