/*
 * Reports whether the system has an active network and that network is connected, for any caller
 * holding a Context.
 */
package com.galridor.hindinews;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class CheckN {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, the manager returns null, which counts as not connected
        // instead of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
