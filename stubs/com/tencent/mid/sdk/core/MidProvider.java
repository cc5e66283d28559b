// Stand-in for the MID SDK (Tencent's mobile device id), which can't be had: the id is made once
// on the device (random) and kept in the app's preferences.
package com.tencent.mid.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MidProvider {
    private static final String PREFS_NAME = "mid_sdk";
    private static final String KEY_MID = "mid";
    private static volatile MidProvider sInstance;

    private final Context mContext;
    private volatile String mMid;

    private MidProvider(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MidProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MidProvider.class) {
                if (sInstance == null) {
                    sInstance = new MidProvider(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized String getMid() {
        if (mMid == null) {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String mid = prefs.getString(KEY_MID, null);
            if (mid == null) {
                mid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_MID, mid).apply();
            }
            mMid = mid;
        }
        return mMid;
    }
}
