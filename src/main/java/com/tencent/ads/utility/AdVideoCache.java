package com.tencent.ads.utility;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The ad videos kept on the device, in the ad folder's "video" folder: "vid_format.mp4", and
 * "vid_format.ol.mp4" for those the offline ads fetched.
 */
public class AdVideoCache {
    private static final String SUFFIX = ".mp4";
    private static final String OFFLINE_SUFFIX = ".ol.mp4";

    /** The cache folder, ending with a separator; null without external storage. */
    public static String getCacheDir() {
        String root = Utils.getExternalStoragePath();
        if (root == null) {
            return null;
        }
        File dir = new File(root, "video");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Where the video of vid in format is (or will be) kept. */
    public static String getVideoFileName(String vid, String format, boolean offline) {
        String dir = getCacheDir();
        if (dir == null || TextUtils.isEmpty(vid)) {
            return null;
        }
        return dir + vid + "_" + format + (offline ? OFFLINE_SUFFIX : SUFFIX);
    }

    /** The kept video of vid in format, null when there is none. */
    public static String getCacheFileName(String vid, String format, boolean offline) {
        String name = getVideoFileName(vid, format, offline);
        return name != null && new File(name).isFile() ? name : null;
    }

    private static File[] files() {
        String dir = getCacheDir();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return new File[0];
        }
        ArrayList<File> videos = new ArrayList<File>();
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(SUFFIX)) {
                videos.add(file);
            }
        }
        return videos.toArray(new File[0]);
    }

    /** The vids of the kept videos. */
    public static ArrayList<String> getVids() {
        ArrayList<String> vids = new ArrayList<String>();
        for (File file : files()) {
            int end = file.getName().lastIndexOf('_');
            if (end > 0 && !vids.contains(file.getName().substring(0, end))) {
                vids.add(file.getName().substring(0, end));
            }
        }
        return vids;
    }

    public static int getTotalNumber() {
        return files().length;
    }

    /** When the oldest kept video was stored, 0 for none. */
    public static long getOldestCacheTimestamp() {
        long oldest = 0;
        for (File file : files()) {
            if (oldest == 0 || file.lastModified() < oldest) {
                oldest = file.lastModified();
            }
        }
        return oldest;
    }

    /** Deletes videos kept longer than expiredDays, then the oldest beyond maxCount. */
    public static void updateCacheFiles(int maxCount, int expiredDays) {
        long limit = System.currentTimeMillis() - expiredDays * 24L * 60 * 60 * 1000;
        ArrayList<File> kept = new ArrayList<File>();
        for (File file : files()) {
            if (expiredDays > 0 && file.lastModified() < limit) {
                Utils.deleteFile(file);
            } else {
                kept.add(file);
            }
        }
        File[] sorted = kept.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = Math.max(0, maxCount); i < sorted.length; i++) {
            Utils.deleteFile(sorted[i]);
        }
    }
}
