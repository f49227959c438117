package com.tj.zgnews.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.tj.zgnews.app.App;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image disk cache: Glide's default directory, plus
 * GlideCatchConfig.GLIDE_CARCH_DIR under the app cache when a Glide module puts it there. The size
 * text reads like "0B", "512.00KB" or "12.35MB". Glide clears its disk cache only off the main
 * thread, so clearCacheDiskSelf starts a thread when called on it.
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    public String getCacheSize() {
        Context context = App.getContext();
        long size = getFolderSize(Glide.getPhotoCacheDir(context))
                + getFolderSize(new File(context.getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR));
        return formatSize(size);
    }

    public void clearCacheDiskSelf() {
        final Context context = App.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
