/*
 * Keeps downloaded ad images and videos as files in an ad_cache folder under the app's internal
 * files dir, each named by the MD5 of its URL plus a .pic or .mp4 suffix. Loaders first try the
 * cached file, optionally checked against an expected MD5, and otherwise download it with
 * fetchToFile through getStreamFromUrl. validateFile deletes a file that does not match, which
 * lets a later fetchToFile download it again, because fetchToFile skips any path that already
 * exists. updateCacheFiles prunes by age, then deletes oldest files first based on total size and
 * free storage. Every method shares one folder path, computed once from AdCoreUtils.CONTEXT and
 * kept in a static field.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

// File cache for images and videos, optionally validated by MD5
public class FileCache {

    private static final String TAG = "FileCache";
    public static final String CHARACTER_DIVIDER = File.separator;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, used both as the cap on cache size and as the minimum
     * free space on the data partition in updateCacheFiles.
     */
    private static final long MAX_CACHE_SIZE = 1024 * 1024 * 10; // 10M
    /**
     * 604,800,000 ms; updateCacheFiles deletes files whose last-modified time is older than this
     * before any size check.
     */
    private static final long MAX_CACHE_DURATION = 1000L * 60 * 60 * 24 * 7; // 7 days

    /**
     * Image files use this suffix whatever their format; saveBitmapToFile writes PNG data under
     * such names.
     */
    public static final String PNG_IMAGE_SUFFIX = ".pic";
    public static final String MP4_VIDEO_SUFFIX = ".mp4";

    /**
     * Memoized cache folder path ending in a separator, set by the first getCacheDir call that
     * finds a Context and files dir.
     */
    private static String dirStr = null;

    /**
     * Returns null when no cache folder is known, or when a file still fails validation after the
     * fetch. With a null MD5 the File is returned after the fetch attempt even if the download
     * failed, so it may not exist.
     */
    public static File loadVideo(String videoUrl, String videoMd5) {
        String filename = getVideoFileName(videoUrl);
        if (filename != null) {
            File f = new File(filename);
            // A file that does not match is deleted by validateFile, so the fetch below downloads
            // it again instead of skipping an existing path.
            if (f.exists()) {
                if (videoMd5 == null) {
                    return f;
                } else if (validateFile(filename, videoMd5)) {
                    return f;
                }

            }
            fetchToFile(videoUrl, filename);

            if (videoMd5 == null) {
                return f;
            } else if (validateFile(filename, videoMd5)) {
                return f;
            }
        }
        return null;
    }

    /**
     * getCacheDir ends with a separator, so plain concatenation gives "<cacheDir><md5 of url>.mp4"
     * inside the folder.
     */
    public static String getVideoFileName(String videoUrl) {
        if (getCacheDir() == null) {
            return null;
        }
        return getCacheDir() + Utils.toMd5(videoUrl) + MP4_VIDEO_SUFFIX;
    }

    /**
     * Loads an image from the cache, fetching it first if needed.
     */
    public static Bitmap loadImage(String imgUrl) {
        return loadImage(imgUrl, null);
    }

    /**
     * Loads an image from the cache, fetching it if it is missing or fails the MD5 check.
     *
     * @param imgUrl image url
     * @param imgMd5 expected MD5, or null to skip validation
     */
    public static Bitmap loadImage(String imgUrl, String imgMd5) {
        // With no MD5 the cached file is decoded as is. If decoding gives no bitmap, the file is
        // deleted, fetched again and decoded once more, so each call downloads at most once.
        // Returns null when no folder is known or the second attempt also fails.
        String filename = getImageFileName(imgUrl);
        Bitmap b = null;
        if (filename != null) {
            // filename not null
            boolean hitCache = false;
            if (imgMd5 == null) {
                hitCache = true;
            } else if (validateFile(filename, imgMd5)) {
                hitCache = true;
            }

            if (hitCache) {
                b = Utils.fromFileToBitmap(filename);
            }

            if (b == null) {
                // Delete first because fetchToFile does nothing when the path already exists.
                new File(filename).delete();
                fetchToFile(imgUrl, filename);
                hitCache = false;
                if (imgMd5 == null) {
                    hitCache = true;
                } else {
                    if (validateFile(filename, imgMd5)) {
                        hitCache = true;
                    }
                }
                if (hitCache) {
                    b = Utils.fromFileToBitmap(filename);
                }
            }
        }
        return b;
    }

    /**
     * Downloads into the cache without decoding. The download is skipped when the file exists and
     * passes validateFile, and a null or empty MD5 always passes.
     */
    public static void fetchImageSynchronizedByImgUrl(String imgUrl, String imgMd5) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        String key = "FILECACHE_LOCK:" + imgUrl;
        // Equal interned strings are the same object, so every caller in this process for the same
        // URL locks one monitor and only one downloads at a time. Different URLs do not block each
        // other.
        synchronized (key.intern()) {
            String filename = getImageFileName(imgUrl);

            if (filename != null) {
                // filename not null
                boolean hitCache = false;
                if (new File(filename).exists() && validateFile(filename, imgMd5)) {
                    hitCache = true;
                }
                if (!hitCache) {
                    // 本地不存在
                    fetchToFile(imgUrl, filename);
                } else {
                    SLog.d(TAG, "file already fetched.");
                }
            } else {
                SLog.d(TAG, "filename == null, cannot fetch imgUrl to file.");
            }
        }
    }

    /**
     * Downloads the url into the given file unless the file already exists.
     */
    public static void fetchToFile(String urlStr, String filename) {
        // Creates the folder before writing. Returns without downloading when no folder is known,
        // the file name is null, the file already exists or no stream can be opened.
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return;
        }
        File cacherDir = new File(cacheDir);
        if (!cacherDir.exists()) {
            cacherDir.mkdirs();
        }

        if (filename == null) {
            return;
        }

        File file = new File(filename);
        if (file.exists()) {
        } else {
            InputStream iStream = null;
            try {
                iStream = getStreamFromUrl(urlStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (iStream == null) {
                return;
            }

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Copies in 16 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[16384];
                int numberRead;
                while ((numberRead = iStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, numberRead);
                }
                fileOutputStream.flush();
                SLog.d(TAG, "saveInputStreamToFile for image: " + urlStr);
            } catch (Exception e) {
                // The partial file is removed so a later call does not skip it as already cached.
                e.printStackTrace();
                // 写入失败
                file.delete();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The stream from getStreamFromUrl is closed here whether or not the copy
                // succeeded.
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the given file.
     *
     * @param filename target file path
     * @param btm bitmap to save
     */
    public static void saveBitmapToFile(String filename, Bitmap btm) {
        // Overwrites any file at the path. Quality 85 has no effect because PNG compression is
        // lossless. Errors are only printed.
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return;
        }

        File cacherDir = new File(cacheDir);
        if (!cacherDir.exists()) {
            cacherDir.mkdirs();
        }

        if (btm == null || filename == null) {
            return;
        }

        File file = new File(filename);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            btm.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the response stream for the caller to close, using a 6-second connect timeout and no
     * HTTP caching. An empty or unparsable URL, or any connection error, is logged and yields
     * null.
     */
    public static InputStream getStreamFromUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connFile = (HttpURLConnection) NetHttpMonitor.openConnection(url);

            connFile.setConnectTimeout(6000);
            connFile.setDoInput(true);

            connFile.setUseCaches(false);

            connFile.connect();
            return connFile.getInputStream();
        } catch (Exception e) {
            Log.i(TAG, "getStreamFromUrl: " + e.getMessage());
        }
        return null;
    }

    /**
     * Deletes expired files, then the oldest files while the cache is too big or storage is low.
     */
    public static void updateCacheFiles() {
        // Age-based deletion runs first, so the size checks below no longer count files removed
        // for being older than seven days.
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return;
        }
        File cacherDir = new File(cacheDir);

        if (cacherDir.exists()) {

            File[] files = cacherDir.listFiles();

            long currentTime = System.currentTimeMillis();

            if (files != null) {
                for (File f : files) {
                    if (f == null) {
                        continue;
                    }

                    if (currentTime - f.lastModified() > MAX_CACHE_DURATION) {

                        f.delete();
                    }
                }
            }

            long avSize = getAvailableSize();

            long usedSize = getCacheSize();

            SLog.d(TAG, "availableSize: " + avSize + " cacheSize: " + usedSize);

            // Pruning starts when the cache holds more than 10 MB or free space is below 10 MB;
            // getCacheFiles sorts by last-modified time, so the oldest files go first.
            if (usedSize > MAX_CACHE_SIZE || avSize < MAX_CACHE_SIZE) {
                File[] cacheFiles = getCacheFiles();

                if (cacheFiles != null) {
                    for (File f : cacheFiles) {
                        if (f != null) {
                            SLog.d(TAG, "file deleted: " + f.getName());
                            // Length is read before deleting because a deleted file reports 0.
                            // Example: with usedSize at 12 MB and a 3 MB oldest file, 9 MB
                            // remains, and the loop stops if free space is at least 10 MB.
                            usedSize -= f.length();
                            f.delete();
                        }
                        if (usedSize <= MAX_CACHE_SIZE && avSize >= MAX_CACHE_SIZE) {
                            break;
                        }
                    }
                }

            }

        }

    }

    /**
     * Same naming as getVideoFileName but with the .pic suffix, so an image and a video from one
     * URL get different files.
     */
    public static String getImageFileName(String imgUrl) {
        if (getCacheDir() == null) {
            return null;
        }
        return getCacheDir() + Utils.toMd5(imgUrl) + PNG_IMAGE_SUFFIX;
    }

    /**
     * A null Context or files dir returns null without storing anything, so a later call tries
     * again; once set, the path never changes, e.g. "<filesDir>/ad_cache/".
     */
    public static String getCacheDir() {
        if (dirStr == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context == null) {
                return null;
            }
            File fileDir = context.getFilesDir();
            if (fileDir == null) {
                return null;
            }
            dirStr = fileDir.getAbsolutePath() + CHARACTER_DIVIDER + "ad_cache" + CHARACTER_DIVIDER;
        }
        return dirStr;
    }

    /**
     * True when the file's MD5 matches ignoring case, and also whenever no expected MD5 is given,
     * even for a missing file. On a mismatch, or a missing or unreadable file, the file is deleted
     * and false is returned.
     */
    public static boolean validateFile(String filename, String md5) {

        if (filename == null) {
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            SLog.w(TAG, "validate file succeed but md5 is null");
            return true;
        }

        File file = new File(filename);
        String realMd5 = getFileMD5(file);
        if (realMd5 != null && md5.equalsIgnoreCase(realMd5)) {
            SLog.d(TAG, "validate file succeed: " + filename);
            return true;
        } else {
            file.delete();
            SLog.d(TAG, "validate file failed: " + filename + " md5 result is " + realMd5 + ", not " + md5);
            return false;
        }
    }

    /**
     * Feeds the file through MD5 in 8 KB chunks and returns 32 lowercase hex digits. A missing or
     * non-regular file, or any read error, gives null.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return toHexString(digest.digest(), "");
    }

    /**
     * Each byte becomes two lowercase hex digits followed by speChar, including after the last
     * byte. Example: bytes 0x0A and 0xFF with ":" give "0a:ff:".
     */
    public static String toHexString(byte[] b, String speChar) {
        StringBuilder sb = new StringBuilder();
        int len = b.length;
        for (int i = 0; i < len; i++) {
            // The mask turns the signed byte -1 into 255, so it prints as ff and not as a negative
            // value.
            int v = b[i] & 0xFF;
            if (v < 16) {
                sb.append("0" + Integer.toHexString(v));
                sb.append(speChar);
            } else {
                sb.append(Integer.toHexString(v));
                sb.append(speChar);
            }
        }
        return sb.toString();
    }

    /**
     * Free bytes the app can use on the data partition. Example: 2,560 blocks of 4,096 bytes give
     * 10,485,760, which equals the cap and so does not count as low space.
     */
    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * Sums the lengths of the cache folder's direct entries; 0 when the folder is unknown or
     * missing.
     */
    private static long getCacheSize() {
        long size = 0;
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return 0;
        }
        File cacherDir = new File(cacheDir);
        if (cacherDir.exists()) {
            File[] files = cacherDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += f.length();
                }
            }
        }
        return size;
    }

    /**
     * Returns null when the folder is unknown or missing, or when sorting throws; updateCacheFiles
     * then deletes nothing by size.
     */
    private static File[] getCacheFiles() {
        File[] files = null;
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File cacherDir = new File(cacheDir);
        if (cacherDir.exists()) {
            files = cacherDir.listFiles();
            if (files != null) {
                try {
                    Arrays.sort(files, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
                        };
                    });
                } catch (Throwable e) {
                    files = null;
                }
            }

        }
        return files;
    }
}
