/*
 * Downloads files into an app-specific external cache folder, checks them against an MD5, decodes
 * cached images into Bitmaps scaled to the screen width, and prunes the folder by age and size.
 * fetchToFile opens an HTTP stream in getStreamFromUrl, then hands it to saveFile, which writes a
 * ".tmp" file, renames it to the target and can unpack it as a zip. Cache file names come from
 * getFileName, which joins getCacheDir with the MD5 of the URL and a suffix. Every method is
 * static and shares the cache path memoized in dirStr, so nothing works until an app context with
 * an external cache dir is available.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QAdFileManager {
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String TAG = "QAdFileManager";
    private static final String TMP_SUFFIX = ".tmp";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String IMAGE_SUFFIX = ".pic";
    /**
     * Memoized cache path ending in a separator; it stays null until getCacheDir first succeeds.
     */
    private static String dirStr = null;
    /**
     * 20971520 = 20 * 1024 * 1024 bytes; used both as the cache size ceiling and as the minimum
     * free space wanted in updateCacheFiles.
     */
    private static final long MAX_CACHE_SIZE = 20971520;
    // seven days
    public static final long MAX_CACHE_DURATION = 604800000L;

    /**
     * Receives the exception from a failed HTTP request together with the response code, or -1 if
     * no response code was read.
     */
    public interface FetcherEventListener {
        void httpResponseError(Exception e, int i);
    }

    /**
     * Returns "" for a null path, otherwise the path with ".tmp" appended, e.g. "x.pic" gives
     * "x.pic.tmp".
     */
    private static String getTmpFileName(String fullFilePath) {
        String tmpFileName = "";

        if (fullFilePath != null) {
            tmpFileName = fullFilePath + TMP_SUFFIX;
        }

        return tmpFileName;
    }

    public static void deleteFile(String filePath) {
        File adFile = new File(filePath);
        adFile.delete();
    }

    public static String getImageFileName(String url) {
        return getFileName(url, IMAGE_SUFFIX);
    }

    public static String getVideoFileName(String url) {
        return getFileName(url, VIDEO_SUFFIX);
    }

    /**
     * Builds cacheDir + md5(url) + suffix, so the same URL always maps to the same file name, e.g.
     * "<cache>/ad_cache.nomedia/<md5>.pic".
     */
    private static String getFileName(String url, String suffix) {
        if (url == null || suffix == null) {
            return null;
        }

        // Returns null instead of a relative path when no cache directory can be resolved.
        if (getCacheDir() == null) {
            return null;
        }

        return getCacheDir() + PauseAdUtils.getStrMd5(url) + suffix;
    }

    /**
     * @param fullFilePath cache image or patch
     */
    public static boolean validateFile(String fullFilePath, String md5) {
        return validateFile(fullFilePath, md5, null);
    }

    /**
     * @param fullFilePath cache image or patch
     * @param fileMD5 fill with null, md5 tool will be used for check
     */
    public static boolean validateFile(String fullFilePath, String md5, String fileMD5) {
		// With no expected MD5 the file passes without being read; on a mismatch, or when no hash
		// can be computed, the file is deleted so a later fetch starts over.
		if (fullFilePath == null) {
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            QAdLog.w(TAG, "validate file succeed but md5 is null");
            return true;
        }

        File file = new File(fullFilePath);
        // validate md5
        if (fileMD5 == null) {
        	// A caller that has already hashed the file passes fileMD5 to skip reading it a second
        	// time.
        	fileMD5 = PauseAdUtils.getFileMD5(file);
        }

        // The comparison ignores case, so upper- and lower-case hex digests match.
        if (fileMD5 != null && md5.equalsIgnoreCase(fileMD5)) {
            QAdLog.d(TAG, "validate file succeed: " + fullFilePath);
            return true;
        } else {
            file.delete();
            QAdLog.d(TAG, "validate file failed: " + fullFilePath + " md5 result is " + fileMD5 + ", not " + md5);
            return false;
        }
    }

    /**
     * Returns null when the file is missing or when decoding runs out of memory, gets a bad
     * argument or cannot open the file; the file is opened twice, once in getOptions for the
     * bounds and once here for the pixels.
     */
    public static Bitmap fromFileToBitmap(String fullFilePath) {
        QAdLog.d(TAG, "fromFileToBitmap: " + fullFilePath);
        Bitmap bitmap = null;
        if (new File(fullFilePath).exists()) {
            BufferedInputStream bufferedInputStream = null;
            try {
                BitmapFactory.Options options = getOptions(fullFilePath);
                bufferedInputStream = new BufferedInputStream(new FileInputStream(fullFilePath));
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
            } catch (OutOfMemoryError e) {
                // do nothing.
            } catch (IllegalArgumentException e) {
            } catch (FileNotFoundException e) {
                // do nothing.
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception e) {
                        // do nothing.
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes only the image bounds, then chooses inSampleSize from the screen width; returns null
     * for an empty path, which decodeStream accepts as "no options".
     */
    private static BitmapFactory.Options getOptions(String fullFilePath) {
        if (TextUtils.isEmpty(fullFilePath)) {
            return null;
        }

        int deviceWidth = deviceWidth(QADUtilsConfig.getAppContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth/outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        InputStream input = null;
        try {
            input = new FileInputStream(fullFilePath);
            // Wraps the stream in an 8 KB buffer when it has no mark support.
            if (!input.markSupported()) {
                input = new BufferedInputStream(input, 8 * 1024);
            }

            BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // make sure sample size > 0
        if (options.outHeight > 0 && options.outWidth > 0) {
            // Each step adds 1 to the sample size and doubles the width limit; for a 1080 px
            // screen and a 4000 px image: 4000>1080 gives 2 (limit 2160), 4000>2160 gives 3 (limit
            // 4320), then stops at 3. A width of 0 from deviceWidth skips the loop and leaves 1.
            options.inSampleSize = 1;
            while (deviceWidth > 0 && options.outWidth > deviceWidth) {
                options.inSampleSize++;
                deviceWidth = deviceWidth << 1;
            }
        }
        // Cleared so the second decode in fromFileToBitmap produces pixels.
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Resolves "<external cache>/ad_cache.nomedia/" once; when the context or the external cache
     * dir is null it returns null without memoizing, so later calls try again.
     */
    public static String getCacheDir() {
        if (dirStr == null) {
            if (null == QADUtilsConfig.getAppContext()) {
            	return null;
            }
            // sdcard/Android/data/packName/cache/
            File dir = QADUtilsConfig.getAppContext().getExternalCacheDir();
            if (dir == null) {
            	return null;
            }
            
            dirStr = dir.getAbsolutePath() + CHARACTER_DIVIDER +"ad_cache.nomedia" + CHARACTER_DIVIDER;
        }
        return dirStr;

    }

    /**
     * Strips the last extension to name the unzip folder, e.g. "/c/x.zip" becomes "/c/x/"; with no
     * dot past index 0 the whole path plus a separator is used.
     */
    private static String getZipFolderPath(String targetPath) {
        String folder;
        int point = targetPath.lastIndexOf(".");
        if (point > 0) {
            folder = targetPath.substring(0, point) + File.separator;
        } else {
            folder = targetPath + File.separator;
        }
        return folder;
    }

    /**
     * Extracts next to the archive and then removes the archive; on any failure the archive is
     * removed too, so no half-handled zip is left behind.
     */
    private static void unZipFile(File zipFile) {
        try {
            String zipFilePath = zipFile.getAbsolutePath();
            AdCoreUtils.unZipFile(zipFilePath, new File(getZipFolderPath(zipFilePath)));
            AdCoreUtils.deleteFile(zipFile);

        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.d(TAG, "unzipFile fail");
            AdCoreUtils.deleteFile(zipFile.getAbsoluteFile());
            AdCoreUtils.deleteFile(zipFile);
        }
    }

    /**
     * Returns null for an empty URL or any failure, which makes saveFile return without writing
     * anything.
     */
    private static InputStream getStreamFromUrl(String fileURL, FetcherEventListener listener) {
        if (TextUtils.isEmpty(fileURL)) {
            return null;
        }
        InputStream inputStream = null;
        // Stays -1 if the failure happens before a response code is read.
        int responseCode = -1;
        try {
            QAdLog.d(TAG, "http request img start");
            URL url = new URL(fileURL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            // Connect and read each time out after 10 seconds.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
            // HttpURLConnection throws here for error statuses, so the listener receives the real
            // status code instead of -1.
            inputStream = httpURLConnection.getInputStream();
        } catch (Exception e) {
            if (listener != null) {
                listener.httpResponseError(e, responseCode);
            }
            QAdLog.d(TAG, "getStreamFromUrl: " + e.getMessage());
        }
        QAdLog.d(TAG, "http request img end");
        return inputStream;
    }

    /**
     * Creates the cache directory before saving; exits silently when no cache directory is
     * available.
     */
    public static void fetchToFile(String urlStr, String targetPath, boolean unZip, FetcherEventListener listener) {
        if (getCacheDir() == null) {
            return;
        }

        File dir = new File(getCacheDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            saveFile(getStreamFromUrl(urlStr, listener), targetPath, unZip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the input into targetFile.tmp in 16 KB chunks, then renames it to targetFile, so a
     * partial download never appears under the final name; the input is closed in the finally
     * block once writing starts.
     */
    public static void saveFile(InputStream input, String targetFile, boolean unZip) {
        if (input == null || targetFile == null) {
            return;
        }

        File file = new File(targetFile);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        String tmpFileName = getTmpFileName(targetFile);
        File tmpFile = new File(tmpFileName);
        // If the temp file already exists the method returns without writing.
        if (tmpFile.exists()) {
            return;
        }

        FileOutputStream output = null;

        try {
            output = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024 * 16];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();

            // A failed rename is only logged; unzipping still runs on the target path afterward.
            boolean success = renameFile(tmpFile, file);
            if (success) {
                QAdLog.d(TAG, "renameFile success");
            } else {
                QAdLog.d(TAG, "renameFile fail");
            }
            if (unZip) {
                QAdLog.d(TAG, "isZipFile, unzipFile");
                unZipFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an I/O error both the target and the temp file are removed.
            file.delete();
            tmpFile.delete();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The source is deleted in the finally block whether or not the rename succeeded, so a failed
     * rename leaves neither file.
     */
    private static boolean renameFile(File orginFile, File file) {
        boolean success = false;
        if (orginFile != null && orginFile.exists() && file != null) {
            try {
                success = orginFile.renameTo(file);
                QAdLog.d(TAG, "renameFile file, success = " + success + ";old path=" + orginFile.getAbsolutePath() + "new path=" + file.getAbsolutePath());
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            } finally {
                orginFile.delete();
            }
        }
        return success;
    }

    /*
     * 更新缓存目录，过期文件和超出缓存目录空间的文件都要删除
     */
    public static void updateCacheFiles() {

        // Runs in two passes: first delete files older than MAX_CACHE_DURATION by last-modified
        // time, then delete more while the cache exceeds MAX_CACHE_SIZE or free space is below it.
        if (getCacheDir() == null) {
            return;
        }

        File cacheDir = new File(getCacheDir());
        if (!cacheDir.exists()) {
            return;
        }

        File[] cacheFiles = cacheDir.listFiles();
        long currentTime = System.currentTimeMillis();
        if (cacheFiles != null) {
            for (File cacheFile : cacheFiles) {
                if (cacheFile != null) {
                    long cacheTime = cacheFile.lastModified();
                    // 处理过期文件
                    if (currentTime - cacheTime > QAdFileManager.MAX_CACHE_DURATION) {
                        cacheFile.delete();
                    }
                }
            }
        }

        // Both sizes are read once, after the age pass, and only cacheSize is updated as files are
        // deleted.
        long availableSize = QAdCacheFileUtils.getAvailableSize();
        long cacheSize = QAdCacheFileUtils.getCacheSize(getCacheDir());
        QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
        // Example: a 25 MiB cache with ample free space and files of 3 MiB and 4 MiB: after the
        // first delete 22 MiB is still too large, after the second 18 MiB passes and the loop
        // stops.
        if (cacheSize > QAdFileManager.MAX_CACHE_SIZE || availableSize < QAdFileManager.MAX_CACHE_SIZE) {
            // 重新获取文件
            cacheFiles = QAdCacheFileUtils.getCacheFiles(getCacheDir());
            if (cacheFiles != null) {
                for (File file : cacheFiles) {
                    if (file != null) {
                        QAdLog.d(TAG, "file deleted: " + file.getName());
                        cacheSize -= file.length();
                        file.delete();
                    }
                    // 处理超出空间的文件
                    if (cacheSize <= QAdFileManager.MAX_CACHE_SIZE && availableSize >= QAdFileManager.MAX_CACHE_SIZE) {
                        // Stops only when the cache is within the ceiling and free space is at
                        // least the same amount.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the context or its metrics cannot be read, which getOptions treats as "do not
     * downsample".
     */
    private static int deviceWidth(Context context) {
        int width = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
        } catch (Throwable e) {
        }
        return width;
    }

}
