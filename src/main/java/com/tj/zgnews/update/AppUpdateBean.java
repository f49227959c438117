package com.tj.zgnews.update;

/**
 * The reply of checkAppUpdate. Nothing reads its members: the update check goes through
 * module/version/VersionCheck.
 */
public class AppUpdateBean {
}
