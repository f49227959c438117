/*
 * Callbacks VersionCheck fires after the version check, when install starts, and when either
 * dialog closes.
 */
package com.tj.zgnews.module.version;

public interface UpdateVersionListener {
    void onVersionChecked(boolean isNeedUpdate);

    void onInstallAPK();

    void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton);

    void onDownLoadDialogDismiss(boolean isDownLoadSuccess);

}
