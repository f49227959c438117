/*
 * On each broadcast it receives, reads the active network and stores "wifi", "mobile" or "none"
 * through SPUtil.setWifiStatus.
 */
package com.tj.zgnews.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tj.zgnews.utils.SPUtil;

/**
 * Keeps the kind of network in the settings: "wifi", "mobile" or "none".
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String status = "none";
        // A network that exists but is not connected counts as "none". Every connected type other
        // than Wi-Fi is stored as "mobile".
        if (info != null && info.isConnected()) {
            status = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
        SPUtil.getInstance().setWifiStatus(status);
    }
}
