/*
 * Callback for an alert button click; VersionCheck treats position -1 as cancel.
 */
package com.tj.zgnews.module.version;

public interface OnItemClickListener {
    void onItemClick(Object obj, int position);
}
