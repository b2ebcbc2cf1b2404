package com.fenrevel.android.grade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Maintains no state and doesn't assist with IO. Merely provides network connection status.
 */

public class NetUtils {

    /**
     * Determines if there is a network connection
     * @param roamingOK true to also accept a roaming connection
     * @return true if there is an acceptable connection
     */
    public static boolean hasConnectivity(final Context context, final boolean roamingOK){
        // Throws if context is null.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Only a connected network passes, and a roaming one only when roamingOK is set.
        if (info == null || !info.isConnected() || (info.isRoaming() && !roamingOK)){
            return false;
        }
        return true;
    }

}
