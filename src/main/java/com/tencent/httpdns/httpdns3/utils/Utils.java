/*
 * Static helpers for the HttpDNS layer: a process-wide holder for an HttpDnsImpl3.Callback, an
 * IP-address check and a printable form of resolved addresses.
 */
package com.tencent.httpdns.httpdns3.utils;

import android.util.Patterns;

import com.tencent.httpdns.httpdns3.HttpDnsImpl3;

import java.net.InetAddress;
import java.util.Arrays;

public class Utils {
    /**
     * Volatile, so a callback set on one thread is seen by readers on others; null until set.
     */
    private static volatile HttpDnsImpl3.Callback sCallback;

    public static void setCallback(HttpDnsImpl3.Callback callback) {
        sCallback = callback;
    }

    public static HttpDnsImpl3.Callback getCallback() {
        return sCallback;
    }

    public static boolean isIp(String ip) {
        // The whole string must match Patterns.IP_ADDRESS; null gives false rather than throwing.
        return ip != null && Patterns.IP_ADDRESS.matcher(ip).matches();
    }

    public static String dumpInetAddresses(InetAddress[] addresses) {
        if (addresses == null) {
            return "null";
        }
        String[] ips = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ips[i] = addresses[i].getHostAddress();
        }
        return Arrays.toString(ips);
    }
}
