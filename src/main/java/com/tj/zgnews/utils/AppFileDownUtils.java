/*
 * run() sends one HTTP request and copies the body into the cache file in 8 KB chunks. Every
 * listener call goes through a main-looper Handler, so the background thread never calls the
 * listener directly. Any failure, a non-2xx status included, deletes the partial file before it is
 * reported. Build one object per download and call start() once, since a Thread cannot be
 * restarted.
 */
package com.tj.zgnews.utils;

import android.os.Handler;
import android.os.Looper;

import com.tj.zgnews.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into fileName under the app's cache directory (App.getAllDiskCacheDir) on its own
 * thread once start() is called. The listener is called on the main thread: onDownLoading with the
 * percentage whenever it grows (when the size is known), then onDownLoadSuccess with the file, or
 * onDownLoadFailed with the target path.
 */
public class AppFileDownUtils extends Thread {
    private final String url;
    private final String fileName;
    private final DownLoadListener listener;
    /**
     * Bound to the main looper, so posted listener calls run on the UI thread in the order they
     * were posted, whichever thread builds this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppFileDownUtils(String url, String fileName, DownLoadListener listener) {
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        final File file = new File(App.getInstance().getAllDiskCacheDir(), fileName);
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength() is -1 when the server sends no length, and then no progress is
                // posted at all.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Example: total 20000 and three reads of 8192, 8192 and 3616 bytes
                            // give 40, 81 and 100. lastPercent keeps repeated values from being
                            // posted twice.
                            final int percent = (int) (done * 100 / total);
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                handler.post(() -> listener.onDownLoading(percent));
                            }
                        }
                    }
                }
            }
            handler.post(() -> listener.onDownLoadSuccess(file));
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the partial file first means no truncated download is left under that name.
            file.delete();
            handler.post(() -> listener.onDownLoadFailed(file.getPath()));
        }
    }
}
