/*
 * Stand-in for the MMA third-party monitoring SDK (Countly) that the ad reports use; the SDK is not
 * in the tree. It fills the standard MMA macros of a monitor url (os, time, device ids).
 */
package com.tencent.qqlive.qadcore.mma.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;

public class Countly {
    private static final Countly INSTANCE = new Countly();

    private Context mContext;
    private String mConfigUrl;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the app context and the address of the monitors' config.
     */
    public synchronized void init(Context context, String configUrl) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mConfigUrl = configUrl;
    }

    public synchronized String getConfigUrl() {
        return mConfigUrl;
    }

    /**
     * The monitor url with its MMA macros filled in: __OS__ (0 for Android), __TS__ (ms),
     * __ANDROIDID__ (md5 of the android id, upper case).
     */
    public synchronized String getReportUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        String url = baseUrl.replace("__OS__", "0")
                .replace("__TS__", String.valueOf(System.currentTimeMillis()));
        if (url.contains("__ANDROIDID__")) {
            url = url.replace("__ANDROIDID__", md5(androidId()));
        }
        return url;
    }

    private String androidId() {
        if (mContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
