/*
 * Stores identifier strings in SharedPreferences under getKey(type), plus one extra value under
 * the app id followed by "_last_time". A process whose name differs from the package name gets its
 * own file, "pre_omgid_" plus the process name; the main process, or a failure during that check,
 * uses the default preferences. All access is synchronized on the instance and reuses one Editor
 * created in the constructor.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

class PreferenceStorage extends MidStorage {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceStorage(Context context) {
        super(context);
        initPreferences(context);
        // initPreferences assigns preferences on every path that returns normally, so edit()
        // always has a target here.
        editor = preferences.edit();
    }

    private void initPreferences(Context context) {
        try {
            final String packageName = context.getPackageName();
            final String processName = CommonUtils.getCurrentProcessName(context);
            if (packageName != null && !packageName.equals(processName)) {
                preferences = context.getSharedPreferences("pre_omgid_" + processName,
                        Context.MODE_PRIVATE);
                return;
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("initPreference error", e);
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    protected void onWrite(String midStr) {
        synchronized (this) {
            editor.putString(OMGIDSdk.mAppId + "_last_time", midStr);
            // commit writes synchronously, so the value is persisted when onWrite returns.
            editor.commit();
        }
    }

    @Override
    protected String getExtraValue() {
        synchronized (this) {
            return preferences.getString(OMGIDSdk.mAppId + "_last_time", "");
        }
    }

    @Override
    protected String readRaw(int type) {
        synchronized (this) {
            Logger2.logInfo("read " + getIdName(type) + " from sharedPreferences");
            // Returns null, not "", when nothing is stored for this type.
            return preferences.getString(getKey(type), null);
        }
    }

    @Override
    protected void writeRaw(String mid) {
        synchronized (this) {
            // mid is stored exactly as given; it is decrypted and parsed only to read the record
            // type, which selects the key.
            final MidEntity idItem = MidEntity.parse(CommonUtils.decryptString(mid));
            final int type = idItem.getType();
            Logger2.logInfo("write " + getIdName(type) + "  to sharedPreferences");
            editor.putString(getKey(type), mid);
            editor.commit();
        }
    }

    /**
     * Storage type 0; SettingsStorage reports 1, SdcardStorage 2 and PrivateFileStorage 3.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected boolean canRead() {
        return true;
    }

    @Override
    protected boolean canWrite() {
        return true;
    }
}
