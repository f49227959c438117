package com.tj.zgnews.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.tj.zgnews.utils.GlideCatchConfig;
import com.tj.zgnews.utils.GlideCatchUtil;

import java.io.File;

/**
 * Clears the image cache whose size GlideCatchUtil.getCacheSize() reports (Glide's disk cache and
 * the GlideCatchConfig directory) and Glide's memory cache. Started by SystemSetActivity and
 * WodeFragment, which read the size again two seconds later.
 */
public class ClearCacheService extends IntentService {

    public ClearCacheService() {
        super("ClearCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Off the main thread, so Glide clears the disk cache before this returns.
        GlideCatchUtil.getInstance().clearCacheDiskSelf();
        deleteContents(new File(getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearMemory();
            }
        });
    }

    private void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
