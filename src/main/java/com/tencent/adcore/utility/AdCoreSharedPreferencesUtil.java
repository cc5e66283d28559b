/*
 * Singleton wrapper over one private preferences file that holds a version string and a
 * last-update timestamp. Writes use apply, so the new value is visible to reads at once while the
 * disk write is queued.
 */
package com.tencent.adcore.utility;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the version and the time of the last config the config service stored. */
public class AdCoreSharedPreferencesUtil {
    private static final String NAME = "com.tencent.adcore.config";
    private static final String KEY_YG_VERSION = "yg_version";
    private static final String KEY_YG_LAST_UPDATE_TIME = "yg_last_update_time";
    private static AdCoreSharedPreferencesUtil sInstance;

    private final SharedPreferences mPreferences;

    private AdCoreSharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The store of the app; the ad core's context stands in for a null one. */
    public static synchronized AdCoreSharedPreferencesUtil getInstance(Context context) {
        if (sInstance == null) {
            // Only the first call's context counts, because later calls return the cached instance
            // whatever they pass. A null context on the first call needs AdCoreUtils.CONTEXT to
            // have been set already.
            Context ctx = context != null ? context : AdCoreUtils.CONTEXT;
            // Keeps the application context when one is available, so the static singleton does
            // not hold on to an activity.
            sInstance = new AdCoreSharedPreferencesUtil(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        }
        return sInstance;
    }

    public void putYGVersion(String version) {
        mPreferences.edit().putString(KEY_YG_VERSION, version).apply();
    }

    public String getYGVersion() {
        return mPreferences.getString(KEY_YG_VERSION, null);
    }

    public void putYGLastUpdateTime(long time) {
        mPreferences.edit().putLong(KEY_YG_LAST_UPDATE_TIME, time).apply();
    }

    public long getYGLastUpdateTime() {
        // 0 means no update time has been stored yet.
        return mPreferences.getLong(KEY_YG_LAST_UPDATE_TIME, 0L);
    }
}
