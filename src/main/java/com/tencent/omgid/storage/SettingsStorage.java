/*
 * Stores identifier strings in Settings.System under getKey(type), reading them through
 * DeviceInfoMonitor.getStringSystem. The store is active only below API level M (23): reads need
 * nothing more, writes also need WRITE_SETTINGS, and an exception during the permission check
 * counts as not writable.
 */
package com.tencent.omgid.storage;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

/**
 * 基于 Settings 的方案
 */
public class SettingsStorage extends MidStorage {

    public SettingsStorage(Context c) {
        super(c);
    }

    @Override
    protected String readRaw(int type) {
        synchronized (this) {
            Logger2.logInfo("read " + getIdName(type) + "  from Settings.System");
            return DeviceInfoMonitor.getStringSystem(context.getContentResolver(), getKey(type));
        }
    }

    @Override
    protected boolean canRead() {
        // From API level M onward, reading is off regardless of permissions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    protected boolean canWrite() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return false;
            }

            if (CommonUtils.hasPermission(context, Manifest.permission.WRITE_SETTINGS)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("setting check permission", e);
        }
        return false;
    }

    @Override
    protected void writeRaw(String mid) {
        synchronized (this) {
            // The encrypted mid is stored unchanged; decrypting serves only to pick the key from
            // its type.
            final MidEntity idItem = MidEntity.parse(CommonUtils.decryptString(mid));
            final int type = idItem.getType();
            Logger2.logInfo("write " + getIdName(type) + " to Settings.System");
            Settings.System.putString(context.getContentResolver(), getKey(type), mid);
        }
    }
    /**
     * Storage type 1.
     */
    @Override
    public int getType() {
        return 1;
    }
}
