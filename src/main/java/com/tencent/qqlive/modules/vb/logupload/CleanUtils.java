package com.tencent.qqlive.modules.vb.logupload;

import java.io.File;

/**
 * Removes the zips left in the pack folder by earlier uploads.
 */
class CleanUtils {
    /** Zips older than this are left over from an earlier run. */
    private static final long MAX_ZIP_AGE_MS = 24L * 60L * 60L * 1000L;

    private CleanUtils() {
    }

    static void cleanOldUploadZips() {
        if (LogUploadInitTask.sPackDir == null) {
            return;
        }
        File[] zips = new File(LogUploadInitTask.sPackDir).listFiles();
        if (zips == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - MAX_ZIP_AGE_MS;
        for (File zip : zips) {
            if (zip.isFile() && zip.getName().endsWith(".zip") && zip.lastModified() < oldest) {
                zip.delete();
            }
        }
    }
}
