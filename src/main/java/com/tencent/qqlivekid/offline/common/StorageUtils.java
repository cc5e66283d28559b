package com.tencent.qqlivekid.offline.common;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.StorageDevice;

import java.io.File;
import java.util.Locale;

/**
 * Directory names of the app's storage tree and the checks made on a storage device.
 */
public class StorageUtils {
    public static final String DIR_PACKAGE = "/Android/data/com.tencent.qqlivekid";
    public static final String DIR_FILES = "/files";
    public static final String DIR_VIDEOS = "/videos";
    public static final String DIR_FINGER = "/finger";
    public static final String DIR_FINGER_SCRIPT_RES = "/script";
    public static final String DIR_FINGER_RES_LIB = "/reslib";
    public static final String DIR_PEIYIN = "/peiyin";
    public static final String DIR_QR_CODE = "/qrcode";
    public static final String DIR_APK = "/apk";
    public static final String DIR_LATEST_APK = "/latest_apk";
    public static final String DIR_SKIN = "/skin";
    public static final String DIR_STUDY = "/study";
    public static final String DIR_GAME = "/game";

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Free bytes at the path, 0 when the path is empty or can't be read.
     */
    public static long getAvailableStorageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Makes the directory (and its parents) when missing and tells whether a file can be written in it.
     */
    public static boolean checkWritePermission(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File probe = new File(dir, ".write_probe");
        try {
            if (probe.exists() || probe.createNewFile()) {
                return probe.delete();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isStorageDeviceAvailable(StorageDevice device) {
        return device != null && !TextUtils.isEmpty(device.getStorageDevicePath())
                && new File(device.getStorageDevicePath()).exists();
    }

    /**
     * Whether the directory of the named file (a database path) can be written.
     */
    public static boolean isStorageDeviceWritable(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        File parent = new File(name).getParentFile();
        return parent != null && checkWritePermission(parent.getAbsolutePath());
    }

    /**
     * Creates the app's directory tree under the device root.
     */
    public static void setPathTreeAuthority(String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        File dir = new File(rootPath + DIR_PACKAGE + DIR_FILES + DIR_VIDEOS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The phone has built-in shared storage (not a removable card) that is mounted.
     */
    public static boolean hasUnRemovableExternalStorage() {
        try {
            return !Environment.isExternalStorageRemovable()
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For example 1536 gives "1.5KB" and 0 gives "0B".
     */
    public static String storageSizeLongToString(long size) {
        if (size <= 0) {
            return "0B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + SIZE_UNITS[0];
        }
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + SIZE_UNITS[unit];
    }
}
