/*
 * Static helpers for storage paths, app metadata, settings and archives. getCommonRootDir and
 * getFileRootPath use the app's external files directory when external storage is mounted, and
 * internal storage otherwise. asset2File copies an asset under the common root's top directory.
 * String settings are read and written in one private SharedPreferences file. Other helpers check
 * MD5 digests, extract zip archives, convert dp to pixels and list the device ABIs.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import com.lanvenex.icsdk.common.ICLog;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import app.util.LogStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Tools {

    /**
     * Name of the SharedPreferences file shared by readStrXml and saveStrXml.
     */
    public final static String APP_NAME = "remotesdk_share_data";

    /**
     * asset 文件写入sd卡
     *
     * @param fileName
     * @param context
     * @return
     */
    public static File asset2File(String fileName, Context context) {
        InputStream isst = null;
        FileOutputStream fdst = null;
        File file = null;
        try {
            // If the asset cannot be opened, file is still null and the method returns null.
            isst = context.getAssets().open(new File(fileName).getPath());
            String savePath = getCommonRootDir(context);
            ICLog.i("Tools", fileName + " savePath:" + savePath);
            // With root /x and fileName kt.apk, the copy goes to /x/remote_device_help/kt.apk. If
            // fileName contains subfolders, mkdirs creates them.
            file = new File(savePath + "/" + Constants.FileSaveName.TOP_DIR, fileName);
            file.getParentFile().mkdirs();

            fdst = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while (true) {
                len = isst.read(buf);
                if (len == -1) {
                    break;
                }
                // 读到0字节时改为逐字节读取
                if (len == 0) {
                    len = isst.read();
                    if (len < 0)
                        break;
                    fdst.write(len);
                } else
                    fdst.write(buf, 0, len);
            }
            fdst.close();
        } catch (IOException e) {
            // Errors after the File is built are only logged. The File is still returned and may
            // point at a partial or empty copy.
            ICLog.e("Tools", "asset2File[" + fileName + "] fail:" + e.toString());
        } finally {
            try {
                if (isst != null)
                    isst.close();
                if (fdst != null)
                    fdst.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 校验文件MD5
     *
     * @param path
     * @param md5
     * @return
     */
    public static boolean checkFileMD5(String path, String md5) {
        boolean ret = false;

        // The comparison ignores case, so an uppercase expected digest matches a lowercase one. A
        // null computed digest gives false, while a null md5 argument throws NullPointerException.
        String mls = MD5Util.md5ForFile(path);
        if (md5.equalsIgnoreCase(mls)) {
            ret = true;
        }

        return ret;
    }


    public static int dip2px(float dpValue, Context context) {
        float scale = getResources(context).getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * get CPU info
     *
     * @return
     */
    public static String getCPUFeature() {
        String[] abis = Build.SUPPORTED_ABIS;

        StringBuilder sb = new StringBuilder();
        // Every ABI is followed by a comma, so the result ends with one, as in
        // "arm64-v8a,armeabi-v7a,". An empty ABI list gives an empty string.
        for (String abi : abis) {
            sb.append(abi);
            sb.append(',');
        }
        return sb.toString();
    }

    /**
     * 得到通用根目录
     *
     * @param context
     * @return
     */
    public static String getCommonRootDir(Context context) {
        String tempPath;
        if (isSDCardExist()) {
            try {
                // A null from getExternalFilesDir, or any other error, falls back to a fixed path.
                tempPath = context.getExternalFilesDir("").getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
                tempPath = "/storage/sdcard0/";
            }
        } else {
            tempPath = context.getFilesDir().getAbsolutePath();
        }
        File root = new File(tempPath);
        // The directory is created if missing, so callers can write into it directly; a failed
        // mkdirs is not reported.
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * 得到文件存储根目录全路径
     *
     * @param context
     * @return
     */
    public static String getFileRootPath(Context context) {
        String rootPath;
        if (isSDCardExist()) {
            try {
                // Unlike getCommonRootDir, this path ends with a separator and uses the cache
                // directory when storage is not mounted. It catches only Exception and never
                // creates the directory.
                rootPath = context.getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                rootPath = "/storage/sdcard0/";
            }
        } else {
            rootPath = context.getCacheDir().getAbsolutePath() + File.separator;
        }
        return rootPath;
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static String getSDPath(Context context) {
        File sdDir = null;
        // This uses the external storage root, not the app's own directory as the other path
        // helpers do.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = context.getFilesDir();
        }
        return sdDir.toString();
    }

    public static String getVerName(Context context) {
        // Returns an empty string if the package lookup throws NameNotFoundException.
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, context.getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup throws NameNotFoundException.
        int vercode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, context.getPackageName(), 0);
            vercode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vercode;
    }


    /**
     * 文件是否存在
     *
     * @param fileName
     * @return
     */
    public static boolean isFileExist(String fileName) {
        return LogStringUtil.fileExists(fileName);
    }

    /**
     * 判断sdcard是否存在[当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return
     */
    public static boolean isSDCardExist() {
        boolean exist = false;
        try {
            // Putting the constant first makes a null state give false, and any exception also
            // leaves false.
            exist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * 读取Sharedpereferences string
     *
     * @param key
     * @return
     */
    public static String readStrXml(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // A missing key gives an empty string; the three-argument overload returns the caller's
        // default instead.
        String result = prefs.getString(key, "");
        return result;
    }

    public static String readStrXml(Context context, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        String result = prefs.getString(key, defValue);
        return result;
    }


    /**
     * 保存Sharedpereferences string
     *
     * @param key
     * @param value
     */
    public static void saveStrXml(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its boolean result is not used.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * 解压缩 zip 文件
     *
     * @param szZipfile     要解压缩的包的路径
     * @param szDestination 解压到哪里
     * @throws Exception
     */
    @SuppressWarnings("resource")
    public static void unZipFolder(String szZipfile, String szDestination) throws Exception {
        ZipInputStream inZip = null;
        FileOutputStream out = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(szZipfile));
            ZipEntry zipEntry = null;
            String szName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                // Any entry name containing "../" aborts the whole extraction with an exception,
                // and files already written stay on disk.
                if (szName != null && szName.contains("../")) {
                    throw new Exception("unsecurity zipfile!");
                }

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(szDestination + File.separator + szName);
                    folder.mkdirs();
                } else {
                    File file = new File(szDestination + File.separator + szName);
                    // Parent folders are created here as well, because an archive can list a file
                    // before its directory entry, or without one.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // out is reopened for each file entry and closed after it, and the finally
                    // block closes one that was interrupted mid-write.
                    out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }

        } catch (Exception e) {
            // Every failure, including the "../" check, comes out wrapped in a new Exception whose
            // cause is the original.
            throw new Exception(e);
        } finally {
            if (inZip != null) {
                inZip.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        if (o != null) {
            return (T) o;
        }
        return null;
    }
}
