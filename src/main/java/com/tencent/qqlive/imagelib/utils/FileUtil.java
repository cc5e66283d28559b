/*
 * Stateless static helpers for the image library: choosing a storage root, taking a suffix from a
 * path, checking whether a Uri has a scheme Fresco's UriUtil recognizes, and writing a Bitmap to
 * disk as JPEG. getFileRootPath relies on isSDCardExist to choose external or internal storage.
 * saveBitmapFile can finish by calling notifFileAdd so the new file gets indexed.
 */
package com.tencent.qqlive.imagelib.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.facebook.common.util.UriUtil;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 *
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 获取文件后缀名字
     */
    public static String getFileExtension(String fileName) {
        // Everything up to the last slash is dropped first, so a dot in a directory name is not
        // taken as the suffix. For example, "a.b/photo.tar.gz" gives ".gz", while "dir/readme"
        // gives "readme" because a name without a dot is returned whole.
        String extension = fileName.substring(fileName.lastIndexOf("/") + 1);
        if (extension.contains(".")) {
            return extension.substring(extension.lastIndexOf("."));
        }
        return extension;
    }

    public static String getFileRootPath() {
        boolean sdCardExist = isSDCardExist();
        String path = null;
        // When external storage is mounted, the app-specific external files dir is used; otherwise
        // the app cache dir is used. Both of these end with a separator, but the Environment
        // fallbacks used when a lookup throws do not.
        if (sdCardExist) {
            try {
                path = AndroidUtils.getCurrentApplication().getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                Log.e(TAG, "getFileRootPath: " + e.getLocalizedMessage(), e);
                path = Environment.getExternalStorageDirectory().getPath();
            }
        } else {
            try {
                path = AndroidUtils.getCurrentApplication().getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                Log.e(TAG, "getFileRootPath: " + e.getLocalizedMessage(), e);
                path = Environment.getDataDirectory().getPath();
            }
        }
        return path;
    }

    public static boolean isSDCardExist() {
        boolean hasSDCard = false;
        try {
            // Any exception while reading the state counts as no card, which sends getFileRootPath
            // to internal storage.
            hasSDCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasSDCard;
    }

    /**
     * 是否是有效的Uri（Fresco库）
     */
    public static boolean isValidUri(Uri uri) {
        // Returns true as soon as any one of the six scheme checks matches, and false otherwise.
        if (UriUtil.isNetworkUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalFileUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalContentUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalAssetUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalResourceUri(uri)) {
            return true;
        }
        if (UriUtil.isDataUri(uri)) {
            return true;
        }

        return false;
    }

    public static void notifFileAdd(String filePath) {
        Intent notification = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(filePath));
        notification.setData(uri);
        AndroidUtils.getCurrentApplication().sendBroadcast(notification);
    }

    /**
     * 保存图片文件
     *
     * @param quality  (1-100)
     */
    public static boolean saveBitmapFile(Bitmap bmp, String filepath, int quality) {
        return saveBitmapFile(bmp, filepath, quality, true);
    }

    /**
     * 保存图片文件
     *
     * @param quality  (1-100)
     * @param needAdd  是否插入相册
     */
    public static boolean saveBitmapFile(Bitmap bmp, String filepath, int quality, boolean needAdd) {
        if (bmp != null) {
            // Only the upper end is clamped; other values go to compress unchanged, and the output
            // is always JPEG whatever the path's extension.
            if (quality > 100) {
                quality = 100;
            }
            File file = new File(filepath);
            BufferedOutputStream bs = null;
            try {
                bs = new BufferedOutputStream(new FileOutputStream(file));
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, bs);
                if (needAdd) {
                    notifFileAdd(filepath);
                }
                return true;
            } catch (FileNotFoundException e) {
                Log.e(TAG, e);
                return false;
            } catch (Exception e) {
                if (!file.delete()) {
                    Log.i(TAG, "delete file " + file.getPath() + " failed");
                }
                Log.e(TAG, e);
                return false;
            } finally {
                // This runs on every exit path, including the successful return, and close errors
                // are swallowed.
                if (bs != null) {
                    try {
                        bs.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }

        // A null bitmap writes nothing.
        return false;
    }

}
