package com.tencent.httpdns.httpdns3.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences HttpDNS keeps its server list in; one file per app version, so an upgrade
 * starts afresh.
 */
public class HttpDnsSharedPrefUtils {
    private static volatile SharedPreferences sSp;

    public static void init(Context context, String appVersion) {
        if (context != null) {
            sSp = context.getApplicationContext().getSharedPreferences("httpdns_" + appVersion, Context.MODE_PRIVATE);
        }
    }

    /**
     * Null before init.
     */
    public static SharedPreferences getSp() {
        return sSp;
    }
}
