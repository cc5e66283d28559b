/*
 * Supplies the old stores: an existence check, a way to start the copy, and the store that reads
 * use until the copy finishes; byte arrays fall back to the default.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;

public abstract class OldPrefAdapter {
    public abstract boolean hasOldPrefs(String name);
    public abstract void startDataMigrate(String name, IMigrateFinishCallback callback);
    public abstract SharedPreferences getOldPref(String name);

    public byte[] getByteArray(String name, String key, byte[] defaultValue) {
        return defaultValue;
    }
}
