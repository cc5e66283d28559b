package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

import java.io.File;

/**
 * Where the ad modules keep their cached responses: under the app's files dir, qad_cache.
 */
public class ModelCachePath {
    private static final String ROOT = "qad_cache";
    private static final String ANCHOR = "anchor";

    /**
     * The cache dir, ending with a separator; null before the app context is set.
     */
    public static String getCachePath() {
        if (QADUtilsConfig.getAppContext() == null) {
            return null;
        }
        return QADUtilsConfig.getAppContext().getFilesDir().getAbsolutePath() + File.separator + ROOT
                + File.separator;
    }

    public static String getAnchorCachePath() {
        String root = getCachePath();
        return root == null ? null : root + ANCHOR + File.separator;
    }

    /**
     * The file of the anchor response of a video: <vid>.dat.
     */
    public static String getAnchorCacheFile(String vid) {
        String dir = getAnchorCachePath();
        return dir == null || vid == null ? null : dir + vid + ".dat";
    }
}
