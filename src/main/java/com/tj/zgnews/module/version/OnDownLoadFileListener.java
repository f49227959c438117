/*
 * Callback for a file download's start, its success or failure, and its byte progress.
 */
package com.tj.zgnews.module.version;

public interface OnDownLoadFileListener {
    void onStartDownLoad();

    void onDownLoadFile(boolean isSuccess);

    void onDownLoadFileProgress(long total, long current);
}
