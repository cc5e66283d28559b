/*
 * Keeps a flat directory of downloaded resources, one file per key named by Utils.toMd5 of the
 * key, and bounds it by age and size. put streams data into a timestamped temporary file, renames
 * it onto the final name and then calls trim. get returns the final path and refreshes the file's
 * modification time, so reads count as use. trim deletes files older than MAX_CACHE_DURATION, then
 * removes the oldest-modified files first while the cache is too large or free space too small.
 * The directory is resolved once and then kept in a static field.
 */
package com.tencent.ads.legonative.loader;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class ResourceCache {
    private static final String TAG = "ResourceCache";
    /**
     * Compared in trim against the current time minus lastModified, both in milliseconds.
     */
    private static final long MAX_CACHE_DURATION = 604800000; // 7天
    /**
     * 20 × 1024 × 1024 bytes; trim uses it both as the ceiling on total cache bytes and as the
     * minimum free space it wants on the data partition.
     */
    private static final long MAX_CACHE_SIZE = 20971520; // 20M
    /**
     * Resolved path of the cache directory, ending in a separator so file names are appended
     * directly; set lazily by getCacheDir and kept for the process.
     */
    private static String dirStr;

    /**
     * Returns where the file for key would live, whether or not it exists yet; null only when no
     * directory can be resolved. Touching an existing file moves it to the young end of trim's
     * oldest-first order.
     */
    public static String get(String key) {
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return null;
        }
        String fileStr = getCacheFileName(key);
        String fullPath = new StringBuilder().append(dirStr).append(fileStr).toString();
        touch(fullPath);
        return fullPath;
    }

    /**
     * Free bytes on the partition holding the app's data directory, computed as available blocks
     * times block size; trim reads this for every size check, whichever directory the cache itself
     * uses.
     */
    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Prefers <external files dir>/ad/canvas/ and falls back to <internal files dir>/ad_cache/
     * when external storage gives no directory. A null result is not stored, so calls made before
     * LNManager has a context retry later.
     */
    private static String getCacheDir() {
        if (dirStr == null) {
            if (LNManager.getAppContext() == null) {
                return null;
            }
            File filesDir = LNManager.getAppContext().getExternalFilesDir(null);
            if (filesDir != null) {
                StringBuilder builder = new StringBuilder().append(filesDir.getAbsoluteFile())
                        .append(File.separator).append("ad").append(File.separator).append("canvas")
                        .append(File.separator);
                dirStr = builder.toString();
            } else {
                File internalDir = LNManager.getAppContext().getFilesDir();
                if (internalDir == null) {
                    return null;
                }
                StringBuilder internalBuilder = new StringBuilder().append(internalDir.getAbsolutePath())
                        .append(File.separator).append("ad_cache").append(File.separator);
                dirStr = internalBuilder.toString();
            }
        }
        return dirStr;
    }

    private static String getCacheFileName(String url) {
        return Utils.toMd5(url);
    }

    /**
     * Lists cache files by ascending lastModified, so the least recently written or touched file
     * comes first; returns null when the directory is missing or cannot be listed.
     */
    private static File[] getCacheFiles() {
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return null;
        }
        File dir = new File(dirStr);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                // oldest files first
                Arrays.sort(files, new Comparator<Object>() {
                    @Override
                    public int compare(Object obj, Object other) {
                        // An older first file gives -1, a newer one 1, and equal times 0.
                        long last1 = ((File) obj).lastModified();
                        long last2 = ((File) other).lastModified();
                        if (last1 <= last2) {
                            if (((File) obj).lastModified() < ((File) other).lastModified()) {
                                return -1;
                            }
                            return 0;
                        }
                        return 1;
                    }
                });
            }
            return files;
        }
        return null;
    }

    /**
     * Sums the lengths of the directory's direct entries, leftover temporary files from put
     * included; 0 when the directory is absent.
     */
    private static long getCacheSize() {
        long cacheSize = 0;
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return 0;
        }
        File dir = new File(dirStr);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    cacheSize += f.length();
                }
            }
        }
        return cacheSize;
    }

    /**
     * Returns true only when the data was fully copied and the rename onto the final name
     * succeeded; an empty key, a null stream or no directory give false without touching the
     * stream.
     */
    public static boolean put(String key, InputStream is) {
        String dirStr;
        if (!TextUtils.isEmpty(key) && is != null && (dirStr = getCacheDir()) != null) {
            File cacheDir = new File(dirStr);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String filename = getCacheFileName(key);
            if (filename == null) {
                return false;
            }
            // Writing to <hash>.<millis> first means a reader of the final path never sees a
            // half-written file; a failed copy deletes only this temporary file.
            File tempFile = new File(new StringBuilder().append(dirStr).append(filename).append(".")
                    .append(System.currentTimeMillis()).toString());
            if (tempFile.exists()) {
                tempFile.delete();
            }
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(tempFile);
                byte[] data = new byte[16384];
                while (true) {
                    int count = is.read(data);
                    if (count == -1) {
                        break;
                    }
                    os.write(data, 0, count);
                }
                os.flush();
                Log.d(TAG, "put url:" + key + " success");
                // An existing copy is deleted before the rename because File.renameTo may not
                // replace an existing target.
                File destFile = new File(dirStr + filename);
                if (destFile.exists()) {
                    destFile.delete();
                }
                return tempFile.renameTo(destFile);
            } catch (Exception e) {
                Log.e(TAG, "put url:" + key + " failed", e);
                tempFile.delete();
                return false;
            } finally {
                try {
                    os.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception inputCloseError) {
                        inputCloseError.printStackTrace();
                    }
                }
                try {
                    trim();
                } catch (Exception e) {
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false for a missing file; otherwise the result of setting its modification time to
     * now.
     */
    private static boolean touch(String fullPath) {
        File file = new File(fullPath);
        if (!file.exists()) {
            return false;
        }
        return file.setLastModified(System.currentTimeMillis());
    }

    /**
     * Works in two passes. First, files whose age exceeds MAX_CACHE_DURATION are deleted. Then, if
     * the cache exceeds 20 MiB or free space is below 20 MiB, files are deleted oldest first until
     * both limits hold. Example: a 25 MiB cache with 100 MiB free loses files until at most 20 MiB
     * remain; a 10 MiB cache with 5 MiB free can never reach 20 MiB free, so every file is
     * deleted.
     */
    public static void trim() {

        String dirStr = getCacheDir();
        if (dirStr == null) {
            return;
        }
        File dir = new File(dirStr);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            long currTime = System.currentTimeMillis();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        long diffTime = currTime - file.lastModified();
                        if (diffTime > MAX_CACHE_DURATION) {
                            file.delete();
                            Log.d(TAG, new StringBuilder()
                                    .append("trim out of date -> file deleted: ").append(file.getName())
                                    .toString());
                        }
                    }
                }
            }

            long availableSize = getAvailableSize();
            long cacheSize = getCacheSize();
            Log.d(TAG, new StringBuilder().append("availableSize: ").append(availableSize).append(" cacheSize: ")
                    .append(cacheSize).toString());
            if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                return;
            }
            File[] sortedFiles = getCacheFiles();
            if (sortedFiles == null) {
                return;
            }
            for (File sortedFile : sortedFiles) {
                if (sortedFile != null) {
                    Log.d(TAG, new StringBuilder()
                            .append("trim out of size -> file deleted: ").append(sortedFile.getName()).toString());
                    // The running totals are adjusted by the file's size instead of re-measuring
                    // the disk after each delete.
                    long fileSize = sortedFile.length();
                    cacheSize -= fileSize;
                    availableSize += fileSize;
                    sortedFile.delete();
                }
                if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                    return;
                }
            }
        }
    }
}
