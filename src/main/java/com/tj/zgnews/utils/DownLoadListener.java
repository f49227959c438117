/*
 * Callback contract for download progress, the saved file, or the failed path.
 */
package com.tj.zgnews.utils;

import java.io.File;

public interface DownLoadListener {
    public void onDownLoading(int present);
    public void onDownLoadSuccess(File file);
    public void onDownLoadFailed(String path);
}
