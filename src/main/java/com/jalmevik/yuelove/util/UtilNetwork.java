/*
 * Checks for a connected network through ConnectivityManager. No active network gives null info
 * and so false, as does one that is still connecting.
 */
package com.jalmevik.yuelove.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilNetwork {

    /**
     * True when the device reports a connected active network.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
