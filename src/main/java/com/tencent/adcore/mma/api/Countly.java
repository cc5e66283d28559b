package com.tencent.adcore.mma.api;

import android.content.Context;

import com.tencent.adcore.utility.SLog;

/**
 * The MMA (third-party monitoring) reporter of the ad core: init takes the app context and the
 * MMA config address from the config service; getReportUrl gives the url a monitoring link is
 * pinged with. The link is pinged as the ad server gave it.
 */
public class Countly {
    private static final Countly INSTANCE = new Countly();

    private Context mContext;
    private String mConfig;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String config) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mConfig = config;
        SLog.d("Countly", "init, config: " + config);
    }

    public String getReportUrl(String url) {
        return url;
    }
}
