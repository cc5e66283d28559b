/*
 * Scans every network the ConnectivityManager lists and answers true as soon as one carries the
 * VPN transport; a null context or a runtime failure answers false.
 */
package com.tencent.netprobersdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class VpnChecker {
    /**
     * Whether any connected network runs through a VPN.
     */
    public static boolean isAnyVpnConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A network can go away between listing and the capability query, which then returns
            // null and is skipped.
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures, such as a missing permission, are treated as no VPN.
            return false;
        }
        return false;
    }
}
