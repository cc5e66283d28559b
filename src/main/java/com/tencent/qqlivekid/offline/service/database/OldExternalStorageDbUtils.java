/*
 * Builds the path of the old download database, and of its -journal file, from a storage device's
 * video directory.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.StorageDevice;

import java.io.File;

public class OldExternalStorageDbUtils {

    /**
     * Returns "" whenever the database path is "", otherwise that path followed by "-journal".
     */
    public static String getOldDataBaseJournalPath(StorageDevice inStorageDevive, String downloadDbPath) {
        String oldDowlaodDbPath = getOldDataBasePath(inStorageDevive, downloadDbPath);
        if (!TextUtils.isEmpty(oldDowlaodDbPath)) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(oldDowlaodDbPath);
            sBuilder.append("-journal");
            return sBuilder.toString();
        }
        return "";
    }

    /**
     * Returns "" if the device is null or the guid, video path or database name is empty. The guid
     * is checked but not used in the path. For example, video path /sdcard/v with database d.db
     * gives /sdcard/v/d.db where the separator is "/".
     */
    public static String getOldDataBasePath(StorageDevice inStorageDevive, String downloadDbPath) {
        if (inStorageDevive == null
                || TextUtils.isEmpty(inStorageDevive.getGuid())
                || TextUtils.isEmpty(inStorageDevive.getVideoPath())
                || TextUtils.isEmpty(downloadDbPath)) {
            return "";
        }

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(inStorageDevive.getVideoPath());
        sBuilder.append(File.separator);
        sBuilder.append(downloadDbPath);
        return sBuilder.toString();
    }
}
