/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. The screen behind Album.camera(..).image().start(): it asks the device's camera app for a
   picture (MediaStore.ACTION_IMAGE_CAPTURE, which returns a small bitmap), saves it as a JPEG in the
   app's external pictures folder (or its cache folder) and reports the path; with no camera app, or
   when the camera is cancelled, it reports a cancel. It shows nothing of its own. */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    /** The request being served; an Action cannot travel in an Intent. */
    static ImageCameraWrapper pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            finishWith(null);
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                path = save(bitmap);
            }
        }
        finishWith(path);
    }

    private String save(Bitmap bitmap) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    private void finishWith(String path) {
        ImageCameraWrapper request = pending;
        pending = null;
        if (request != null) {
            if (path != null) {
                request.deliverResult(path);
            } else {
                request.deliverCancel();
            }
        }
        finish();
    }
}
