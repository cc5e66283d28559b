/*
 * Stores downloaded files in an app files directory under names derived from the url, and keeps
 * that directory within 20 MiB and 7 days of last access. put streams into a temporary file, swaps
 * it into place and then runs trim. get returns the expected path and refreshes its timestamp, so
 * last-modified time serves as the access time that trim sorts and expires by. The directory path
 * is resolved once from LNManager's app context and cached in dirStr.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 外部资源缓存
 * 最大的缓存Size为20M，最大缓存周期为7*24h，超过周期缓存可能会被消除
 * 每次写入之后检查总的缓存Size是否超过阈值，从缓存目录最久没有被访问过的资源依次消除
 */
public class ResourceCache {

    private static final String TAG = "ResourceCache";

    /**
     * 20 * 1024 * 1024 = 20971520 bytes; trim also uses it as the minimum free space to keep on
     * the data partition.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;

    /**
     * 7 days in milliseconds, 604800000, compared against the time since each file was last
     * modified.
     */
    private static final long MAX_CACHE_DURATION = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Set on the first call after LNManager has an app context and not reassigned afterwards, so
     * the chosen storage location stays fixed for the process.
     */
    private static String dirStr;

    /**
     * 获得缓存
     * 
     * @param url 缓存的地址
     * @return 缓存文件的路径
     */
    public static String get(final String url) {
        String shortPath = getCacheDir();
        if (shortPath == null) {
            return null;
        }
        // The returned path may not exist yet, so callers must check the file themselves; when it
        // does exist, touch marks it as just used so trim removes it last.
        String path = new StringBuilder(shortPath).append(getCacheFileName(url)).toString();
        touch(path);
        return path;
    }

    private static long getAvailableSize() {
        File dir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());
        // Free bytes on the partition of Environment.getDataDirectory(), as available blocks times
        // block size, e.g. 1000 blocks of 4096 bytes gives 4096000.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    private static String getCacheDir() {
        if (dirStr == null) {
            // LNManager未完成初始化时没有缓存目录
            if (LNManager.getAppContext() == null) {
                return null;
            }
            // External app storage is preferred, giving an ad/canvas subdirectory; without it the
            // internal files dir with ad_cache is used, and both paths end in a separator so a
            // file name can be appended directly.
            File file = LNManager.getAppContext().getExternalFilesDir(null);
            if (file != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(file.getAbsoluteFile()).append(File.separator).append("ad").append(File.separator)
                        .append("canvas").append(File.separator);
                dirStr = builder.toString();
            } else {
                file = LNManager.getAppContext().getFilesDir();
                if (file == null) {
                    return null;
                }
                dirStr = new StringBuilder().append(file.getAbsolutePath()).append(File.separator).append("ad_cache")
                        .append(File.separator).toString();
            }
        }
        return dirStr;
    }

    private static String getCacheFileName(String url) {
        return Utils.toMd5(url);
    }

    private static File[] getCacheFiles() {
        String path = getCacheDir();
        if (path == null) {
            return null;
        }
        File cacheDir = new File(path);
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                Arrays.sort(files, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        if (((File)lhs).lastModified() > ((File)rhs).lastModified()) {
                            return 1;
                        } else if (((File)lhs).lastModified() == ((File)rhs).lastModified()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });   // 排序，访问时间越久位置越靠前
            }
            return files;
        }
        return null;
    }

    private static long getCacheSize() {
        String path = getCacheDir();
        if (path == null) {
            return 0;
        }
        File cacheDir = new File(path);
        long cacheSize = 0;
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    cacheSize += file.length();
                }
            }
        }
        return cacheSize;
    }

    public static boolean put(final String url, InputStream inputStream) {
        if (TextUtils.isEmpty(url) || inputStream == null) {
            return false;
        }
        String path = getCacheDir();
        if (path == null) {
            return false;
        }
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String fileName = getCacheFileName(url);
        if (fileName == null) {
            return false;
        }
        // Writing under a name with a timestamp suffix keeps a half-written file from ever
        // appearing under the final name that get returns.
        File tmpFile = new File(new StringBuilder(path).append(fileName).append(".")
                .append(System.currentTimeMillis()).toString());
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        OutputStream outputStream = null;
        boolean result = false;
        try {
            outputStream = new FileOutputStream(tmpFile);
            byte[] buf = new byte[1024 * 16];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            Log.d(TAG, "put url:" + url + " success");
            // An existing entry for the url is deleted first and then replaced by renaming; result
            // is true only when the rename succeeds.
            File cacheFile = new File(path + fileName);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            result = tmpFile.renameTo(cacheFile);
        } catch (Exception e) {
            Log.e(TAG, "put url:" + url + " failed", e);
            // On a read or write error the partial temporary file is removed and false is
            // returned.
            tmpFile.delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // trim runs after every put, whether it succeeded or not, and its exceptions are
                // caught so they never change the returned result.
                trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    private static void touch(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    public static void trim() {
        String path = getCacheDir();
        if (path == null) {
            return;
        }
        File cacheDir = new File(path);
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            long curTime = System.currentTimeMillis();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        // First pass: any file last modified more than 7 days ago is deleted,
                        // whether or not the size limits are exceeded.
                        long timePass = curTime - file.lastModified();
                        if (timePass > MAX_CACHE_DURATION) {
                            file.delete();  // 清理周期，清理最后访问超过7天的资源
                            Log.d(TAG, "trim out of date -> file deleted: " + file.getName());
                        }
                    }
                }
            }

            long availableSize = getAvailableSize();
            long cacheSize = getCacheSize();
            Log.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
            // The second pass runs only if the cache exceeds 20 MiB or free space is below 20 MiB;
            // e.g. a 25 MiB cache with 1 GiB free deletes the oldest files until the cache is at
            // most 20 MiB.
            if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {   // 清理阈值,清理到20M以内
                return;
            }

            files = getCacheFiles();
            if (files == null) {
                return;
            }
            // Sizes are updated by arithmetic instead of being measured again, counting each
            // deleted file's length as freed; if free space stays low because other data fills the
            // partition, the loop runs out of files and empties the cache.
            for (File file : files) {
                if (file != null) {
                    Log.d(TAG, "trim out of size -> file deleted: " + file.getName());
                    long length = file.length();
                    cacheSize -= length;
                    availableSize += length;
                    file.delete();
                }
                if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                    break;
                }
            }
        }
    }

}
