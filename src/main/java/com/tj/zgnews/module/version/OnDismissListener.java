/*
 * Callback fired when an alert is dismissed, with an untyped argument.
 */
package com.tj.zgnews.module.version;

public interface OnDismissListener {
    void onDismiss(Object obj);
}
