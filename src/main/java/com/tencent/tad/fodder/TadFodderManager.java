package com.tencent.tad.fodder;

import android.content.Context;

import com.tencent.tad.data.TadOrder;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache folder of splash materials (pictures, videos, H5 packages): files kept under path, named
 * from their url or vid, dropped when older than expiredTime or past maxSize (oldest first).
 */
public abstract class TadFodderManager {
    private static final String TAG = "TadFodderManager";

    public static final String PATH_DIV = File.separator;

    protected String path;
    protected String suffix;
    protected long maxSize;
    protected long expiredTime;
    /** The storage whose free space is checked before a download. */
    protected File checkPath;

    public abstract void loadResource(ArrayList<TadOrder> orders);

    public abstract String getFileName(String name);


    /** Keeps the cache in the folder of that name under the app's files dir, which it checks for room. */
    protected void cacheIn(String folder) {
        Context context = TadUtil.CONTEXT;
        if (context != null && context.getFilesDir() != null) {
            path = context.getFilesDir().getAbsolutePath() + PATH_DIV + "tad_cache" + PATH_DIV + folder + PATH_DIV;
            checkPath = context.getFilesDir();
        }
    }

    /** Whether the file of that name (getFileName) is fetched. */
    public boolean validateFile(String name) {
        String file = getFileName(name);
        return file != null && new File(file).length() > 0;
    }

    /** Deletes expired files, then the oldest ones while the folder is larger than maxSize. */
    public void updateCache() {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long now = System.currentTimeMillis();
        long total = 0;
        ArrayList<File> kept = new ArrayList<>();
        for (File file : files) {
            if (expiredTime > 0 && now - file.lastModified() > expiredTime) {
                TLog.d(TAG, "expired: " + file + " deleted: " + file.delete());
            } else {
                kept.add(file);
                total += file.length();
            }
        }
        for (File file : kept) {
            if (maxSize <= 0 || total <= maxSize) {
                break;
            }
            total -= file.length();
            TLog.d(TAG, "over size: " + file + " deleted: " + file.delete());
        }
    }

    /** Whether the storage has room for size more bytes. */
    protected boolean hasSpace(long size) {
        return checkPath == null || checkPath.getUsableSpace() > size;
    }
}
