package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded videos of ads, one file each (<vid>_<definition>[_full].mp4), in three dirs: the
 * normal ones, the offline prerolls, and the max-view ones.
 */
public class QAdVideoCache {
    private static final String DIR_NORMAL = "video";
    private static final String DIR_OFFLINE = "video_offline";
    private static final String DIR_MAX_VIEW = "video_maxview";
    private static final String SUFFIX = ".mp4";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String getDir(String name) {
        String root = ModelCachePath.getCachePath();
        if (root == null) {
            return null;
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String fileName(String vid, String definition, boolean isFullAd) {
        return vid + "_" + (definition == null ? "" : definition) + (isFullAd ? "_full" : "") + SUFFIX;
    }

    /**
     * Where the video of an offline preroll (isOffline) or a normal ad is (to be) saved.
     */
    public static String getVideoFileName(String vid, String definition, boolean isOffline) {
        String dir = getDir(isOffline ? DIR_OFFLINE : DIR_NORMAL);
        return dir == null || vid == null ? null : dir + fileName(vid, definition, false);
    }

    /**
     * Where the video of a max-view or a normal (full) ad is (to be) saved.
     */
    public static String getVideoFileName(String vid, String definition, boolean isFullAd, boolean isMaxView) {
        String dir = getDir(isMaxView ? DIR_MAX_VIEW : DIR_NORMAL);
        return dir == null || vid == null ? null : dir + fileName(vid, definition, isFullAd);
    }

    /**
     * The saved video of an ad, or "" when there is none: a max-view ad's own file; for another ad
     * its file or its offline preroll file.
     */
    public static String getCacheFileName(String vid, String definition, boolean isFullAd, boolean isMaxView) {
        String path = existing(getVideoFileName(vid, definition, isFullAd, isMaxView));
        if (TextUtils.isEmpty(path) && !isMaxView) {
            path = existing(getVideoFileName(vid, definition, true));
        }
        return path;
    }

    /**
     * The saved video of a max-view ad (isMaxView), or of an offline preroll; "" when there is none.
     */
    public static String getFileName(String vid, String definition, boolean isMaxView) {
        if (isMaxView) {
            return existing(getVideoFileName(vid, definition, false, true));
        }
        return existing(getVideoFileName(vid, definition, true));
    }

    private static String existing(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile() ? path : "";
    }

    /**
     * The vids of the saved offline prerolls.
     */
    public static ArrayList<String> getVids() {
        ArrayList<String> vids = new ArrayList<>();
        for (File file : listFiles(DIR_OFFLINE)) {
            String vid = vidOf(file);
            if (vid != null && !vids.contains(vid)) {
                vids.add(vid);
            }
        }
        return vids;
    }

    /**
     * Deletes the max-view videos whose vid is not in the list.
     */
    public static void updateMaxViewCacheFiles(List<String> keepVids) {
        Set<String> keep = keepVids == null ? new HashSet<String>() : new HashSet<>(keepVids);
        for (File file : listFiles(DIR_MAX_VIEW)) {
            if (!keep.contains(vidOf(file))) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the offline prerolls older than the configured expiry (days), and the oldest beyond
     * the configured count.
     */
    public static void updateOfflineCacheFiles() {
        long maxAge = QAdInsideConfigHelper.getMaxVideoCacheExpirtedTime() * DAY_MS;
        long now = System.currentTimeMillis();
        List<File> kept = new ArrayList<>();
        for (File file : listFiles(DIR_OFFLINE)) {
            if (now - file.lastModified() > maxAge) {
                file.delete();
            } else {
                kept.add(file);
            }
        }
        int maxCount = QAdInsideConfigHelper.getMaxVideoCacheCount();
        if (kept.size() > maxCount) {
            java.util.Collections.sort(kept, new java.util.Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });
            for (int i = 0; i < kept.size() - maxCount; i++) {
                kept.get(i).delete();
            }
        }
    }

    private static List<File> listFiles(String dirName) {
        List<File> result = new ArrayList<>();
        String dir = getDir(dirName);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    private static String vidOf(File file) {
        String name = file.getName();
        int index = name.indexOf('_');
        return index > 0 ? name.substring(0, index) : null;
    }
}
