/*
 * Static helpers for files and storage: picking a storage root (the app's external files or cache
 * directory when storage is mounted, else internal storage), building and creating subdirectories
 * under it, reading, writing, copying, renaming and deleting files, serializing objects, and
 * downloading a URL to disk. A second group deals with crash logs. A native call stack is filtered
 * against keys from the player config, and on a match the log upload runs on an IO thread and
 * reports through the one shared static listener. Another path reads the tail of the newest log
 * file and gzips it under a byte limit. Asynchronous downloads run on the IO pool and post results
 * back through a Handler made on the calling thread.
 */
package com.tencent.qqlivekid.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.log.AsynLogReporter;
import com.tencent.qqlivekid.log.LogReporter;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {

    private static final String TAG = "FileUtil";
    public static final String PLUGIN_DIR_NAME = "plugin";

    /**
     * 文件夹路径定义
     */
    public static final String CACHE_DIR_PATH = "/cache";

    public static final String PIC_DIR_PATH = "/pic";
    public static final String WIFI_DIR_PATH = "/wifi";
    public static final String SYSTEM_IMAGE_PATH = "/DCIM";
    public static final String WIFI_IMAGE_PATH = "/DCIM/qqlivekid";
    public static final String LOG_DIR_PATH = "/log";
    public static final String SKIN_DIR_PATH = "/skin";
    public static final String PERMISSION_DIR_PATH = "/permission";
    public static final String APK_TMP_CACHE_PATH = "/apk/tmp";
    public static final String WEBVIEW_CACHE_PATH = "/webview_cache";
    public static final String APK_DIT_PATH = "/apk";
    public static final String APK_LATEST_DIT_PATH = "/latest_apk";
    public static final String WCS_CONFIG_DIR_PATH = "/wcsconfig";
    public static final String DATE_OF_LAST_CHECKED_TOMB = "date_of_last_checked_tomb";
    public static final String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";
    public static final String APP_SDCARD_AMOUNT_TMP_ROOT_PATH = "/tmp";
    public static final String APP_SDCARD_AMOUNT_ROOT_PATH = "/tencent/qqlivekid";

    /**
     * Only target of the log upload result: uploadLogFiles calls onSuccess or onFailed on the IO
     * thread, and both just write to the platform log.
     */
    private static final AsynLogReporter.IReportListener sReportListener = new AsynLogReporter.IReportListener() {

        @Override
        public void onSuccess() {
            Log.i(TAG, "[uploadLogFiles] Successfully uploaded log files!");
        }

        @Override
        public void onFailed() {
            Log.i(TAG, "[uploadLogFiles] Failed to upload log files!");
        }
    };

    /**
     * Returns 0 for a missing path, so a caller cannot tell a missing file from an empty one.
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    /*
     * 判断SD卡是否存在
     */
    public static boolean isSDCardExist() {
        boolean ret = false;
        try {
            ret = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The result ends with a separator, so callers can add a file name directly; the directory is
     * created when absent and the mkdirs result is not checked.
     */
    public static String getInternalCachePath() {
        String path = QQLiveKidApplication.getAppContext().getCacheDir() + "" + File.separator;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();

        return path;
    }

    /**
     * Runs the shell command "rm -r <path>" through RuntimeMonitor.exec and returns without
     * waiting for the process to finish, so the folder may still exist when this method returns.
     * The child's three streams are closed so the process handles are released; an IOException is
     * only printed.
     */
    public static void deleteFileFolder(File folder) {
        String cmd = "rm -r " + folder;
        Runtime run = Runtime.getRuntime();
        try {
            Process p = RuntimeMonitor.exec(run, cmd);
            if(p == null)
                return;
            p.getInputStream().close();
            p.getOutputStream().close();
            p.getErrorStream().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes only a regular file; a directory or a missing path returns false without touching
     * anything.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static long getDirecotrySize(String dir) {
        long size = 0;
        File dirFile = new File(dir);
        size = getDirecotrySize(dirFile);
        return size;
    }

    /**
     * Recursive sum of file lengths: a directory adds up its children, and a file gives its
     * length. A missing path, or a directory whose listFiles returns null, adds 0. For example, a
     * folder holding a 10-byte file and a subfolder with a 5-byte file gives 15.
     */
    public static long getDirecotrySize(File f) {
        long size = 0;
        if (!f.exists()) {
            return 0;
        }
        if (f.isDirectory()) {
            File[] flist = f.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    size = size + getDirecotrySize(flist[i]);
                }
            }
        } else {
            size = f.length();
        }
        return size;
    }

    public static void deleteFiles(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File file = new File(dir);
        deleteFiles(file);
    }

    /**
     * Walks the tree depth first and deletes every regular file it finds, but never deletes a
     * directory, so the folder structure stays in place. The logged count is the number of direct
     * children, or -1 when the listing fails.
     */
    public static void deleteFiles(File dir) {
        LogService.i(TAG, "deleteFiles start...");
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        LogService.i(TAG, "delete file totalCount-->" + (files == null ? -1 : files.length));
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteFiles(child);
                } else {
                    child.delete();
                }
            }
        }
        LogService.i(TAG, "deleteFiles end...");
    }

    /**
     * 获取文件自上次文件内容修改时的间隔
     */
    public static long getFileModifyInterval(File f) {
        long now = TimeUtils.getServerTime();
        return now - f.lastModified();
    }

    public static boolean copy(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File fromFile = new File(fromPath);
        File toFile = new File(toPath);
        return copy(fromFile, toFile);
    }

    /**
     * Streams the source into the destination with a 5 KB buffer and overwrites any existing
     * destination. A missing parent directory of the destination gives FileNotFoundException and
     * false. Both streams are closed in finally whether the copy succeeded or not.
     */
    public static boolean copy(File from, File to) {
        if (!from.exists()) {
            return false;
        }

        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(from));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(to));
            byte[] buffer = new byte[5 * 1024];
            int c; // 实际读到的字节数
            while ((c = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, c);
            }
            bufferedOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Decodes at a quarter of each dimension (4000x3000 becomes 1000x750) and re-encodes as JPEG
     * at quality 100 into newpath, overwriting it. If decoding returns null, nothing is written;
     * the bitmap is recycled after writing to free its pixels.
     */
    public static void downSampleBitmap(String path, String newpath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4; // 图片的宽高缩小为原来的四分之一
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        if (bm != null) {
            try {
                File f = new File(newpath);
                if (!f.exists()) {
                    f.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bm.recycle();
        }
    }

    /**
     * 获取文件根目录路径
     */
    public static String getFileRootPath() {
        Application application = QQLiveKidApplication.getAppContext();
        // A null external files directory counts as no storage, so that branch never dereferences
        // null.
        if (!FileUtil.isSDCardExist() || application.getExternalFilesDir("") == null) {
            try {
                // 没有SD卡时使用手机自带存储空间
                return application.getFilesDir().getAbsolutePath();
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
            }
        } else {
            try {
                // 有SD卡直接返回SD卡上的应用目录
                return application.getExternalFilesDir("").getAbsolutePath();
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        // 获取失败时使用系统数据目录
        return Environment.getDataDirectory().getPath();
    }

    public static String getCacheRootPath() {
        String fileRootPath;
        Application application = QQLiveKidApplication.getAppContext();
        // Unlike getFileRootPath, there is no null check on getExternalCacheDir; a null there
        // throws inside the try and falls through to the system data directory.
        if (!FileUtil.isSDCardExist()) {
            try {
                // 没有SD卡时使用手机自带存储空间
                fileRootPath = application.getCacheDir().getAbsolutePath();
                return fileRootPath;
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
            }
        } else {
            try {
                // 有SD卡直接返回SD卡上的应用缓存目录
                fileRootPath = application.getExternalCacheDir().getAbsolutePath();
                return fileRootPath;
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        // 获取失败时使用系统数据目录
        fileRootPath = Environment.getDataDirectory().getPath();
        return fileRootPath;
    }

    /**
     * Same root choice as getFileRootPath, but the directory is created when absent and there is
     * no fallback to the data directory.
     */
    public static String getRootDir() {
        String root = "";
        if (FileUtil.isSDCardExist() && QQLiveKidApplication.getAppContext().getExternalFilesDir("") != null) {
            root = QQLiveKidApplication.getAppContext().getExternalFilesDir("").getAbsolutePath();
        } else {
            root = QQLiveKidApplication.getAppContext().getFilesDir().getAbsolutePath();
        }
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Uses the external files directory when storage is mounted and internal files otherwise. If
     * the external lookup throws (including on a null result), it falls back to a fixed sdcard
     * path built from the two root constants. The directory is created before it is returned.
     */
    public static String getCommonRootDir() {
        boolean isSdcardExist = isSDCardExist();
        String root = "";
        if (isSdcardExist) {
            try {
                root += QQLiveKidApplication.getAppContext().getExternalFilesDir("").getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
                root += APP_SDCARD_UNAMOUNT_ROOT_PATH + "/storage/sdcard0/" + APP_SDCARD_AMOUNT_ROOT_PATH;
            }
        }
        else {
            root += QQLiveKidApplication.getAppContext().getFilesDir().getAbsolutePath();
        }
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Blocking GET of path into localPath/localName, with a 10 s connect and 20 s read timeout,
     * overwriting any existing file. An empty path returns null without any network access. Any
     * exception is rethrown after both streams are closed, so callers see the failure rather than
     * a partial file reference.
     */
    public static File downloadFile(String path, String localPath, String localName) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(20 * 1000);
                is = conn.getInputStream();
                File dir = new File(localPath);
                if (!dir.exists())
                    dir.mkdirs();// 创建本地目录，否则写入文件时会抛出FileNotFoundException
                file = new File(dir, localName);
                if (!file.exists())
                    file.createNewFile();
                fos = new FileOutputStream(file);
                byte[] bs = new byte[512];
                int len = -1;
                while ((len = is.read(bs)) != -1) {

                    fos.write(bs, 0, len);

                }
            } catch (Exception e) {
                throw e;
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null)
                        is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Opens a connection only to read the declared Content-Length; any failure gives 0, and the
     * connection is disconnected in finally.
     */
    private static int getContentLength(String path) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            return conn.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The old file is deleted first, so empty content returns true and leaves no file at all.
     * Otherwise the text is written with the platform default charset, and false means the create
     * or the write threw.
     */
    public static boolean write(String path, String content) {
        File tmpFile = new File(path);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        FileWriter writer = null;
        try {
            tmpFile.createNewFile();
            writer = new FileWriter(tmpFile);
            writer.write(content);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return false;
    }

    /**
     * Creates the path directory, then replaces file with the bytes. Here file is a full path and
     * is not joined onto path, so path is expected to be its parent. A null value returns false
     * before any disk change.
     */
    public static boolean writeData2File(String path, byte[] value, String file) {
        if (value == null) {
            return false;
        }

        File pathDir = new File(path);
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }

        File jsonFile = new File(file);
        if (jsonFile.exists()) {
            deleteFile(file);
        }

        FileOutputStream os = null;
        try {
            jsonFile.createNewFile();
            os = new FileOutputStream(jsonFile);
            os.write(value);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Only a regular file is renamed; the result is whatever File.renameTo reports, which can be
     * false across file systems or when dest is not writable.
     */
    public static boolean renameFile(String src, String dest) {
        File srcFile = new File(src);
        if (!srcFile.exists() || srcFile.isDirectory()) {
            return false;
        }

        File destFile = new File(dest);
        return srcFile.renameTo(destFile);
    }

    /**
     * Same as writeData2File without creating a parent directory, so a missing parent makes
     * createNewFile throw and the method return false.
     */
    public static boolean write2File(byte[] value, String file) {
        if (value == null) {
            return false;
        }

        File jsonFile = new File(file);
        if (jsonFile.exists()) {
            deleteFile(file);
        }

        FileOutputStream os = null;
        try {
            jsonFile.createNewFile();
            os = new FileOutputStream(jsonFile);
            os.write(value);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns only the first line. An empty file yields null from readLine, while a missing file
     * or a read error yields the empty string.
     */
    public static String read(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            return br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fr != null)
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return "";
    }

    /**
     * Uploads logs only when three checks pass in this order: the player config flag
     * "is_need_update_crash_log" is Boolean true, the device is not on a mobile network, and the
     * stack matches a configured key.
     */
    public static void updateLogInTime(String exceptionInfo) {
        Object object = TVKSDKMgr.getValueByPlayerConfigKey("is_need_update_crash_log");
        if (object instanceof Boolean && (Boolean) object) {
            if (!NetworkUtil.isMobileNetwork(QQLiveKidApplication.getAppContext())) {
                if (detectHaCrashContainString(exceptionInfo)) {
                    uploadLogFiles();
                }
            }
        }
    }

    /**
     * Keeps only stack lines containing "#" and tests them against the comma-separated
     * "crash_upload_log_keys" config value. An empty key string matches anything. A non-String
     * value or an exception gives false. For example, keys "libfoo,libbar" and a kept line "#03 pc
     * 0012 libbar.so" give true at the second key.
     */
    public static boolean detectHaCrashContainString(final String callStackInfo){
        boolean containString = false;
        try{
            final BufferedReader bufferedReader = new BufferedReader(new StringReader(callStackInfo));
            final StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("#")){
                    stringBuilder.append(line + "\n");
                }
            }
            bufferedReader.close();

            final String relativeCrashInfo = stringBuilder.toString();
            Object object = TVKSDKMgr.getValueByPlayerConfigKey("crash_upload_log_keys");
            if (object instanceof String)
            {
                if (TextUtils.isEmpty((String) object)) {
                    return true;
                }

                String[] split = ((String) object).split(",");
                for (String key : split) {
                    if (relativeCrashInfo.contains(key)) {
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return containString;
    }

    private static boolean detectJavaCrashContainString(String crashInfo) {
        try {
            Object object = TVKSDKMgr.getValueByPlayerConfigKey("upload_java_crash_keys");
            if (object instanceof String) {
                if (TextUtils.isEmpty((String) object)) {
                    return false;
                }
                String[] split = ((String) object).split(",");
                for (String key : split) {
                    if (crashInfo.contains(key)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Filters the stack the same way as detectHaCrashContainString but only logs whether one of
     * four media decoding names occurs; it returns nothing and triggers no upload.
     */
    public static void detectHaCrashByCallstack(final String callStackInfo) {
        try {
            final BufferedReader bufferedReader = new BufferedReader(new StringReader(callStackInfo));
            final StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("#")) {
                    stringBuilder.append(line + "\n");
                }
            }
            bufferedReader.close();

            final String relativeCrashInfo = stringBuilder.toString();

            LogService.i(TAG, "[detectHaCrashByCallstack]\n" + relativeCrashInfo);

            if (relativeCrashInfo.contains("libstagefright")
                    || relativeCrashInfo.contains("MediaCodec")
                    || relativeCrashInfo.contains("ACodec")
                    || relativeCrashInfo.contains("HWDec")) {
                LogService.i(TAG, "[detectHaCrashByCallstack] HA crash detected");
            }
            else {
                LogService.i(TAG, "[detectHaCrashByCallstack] No HA crash");
            }
        }
        catch (Exception e) {
            LogService.e(TAG, "[detectHaCrashByCallstack] " + e.toString());
        }
    }

    /**
     * LogReporter.report runs on the IO pool so the caller's thread is not blocked; its boolean
     * result picks the listener callback.
     */
    private static void uploadLogFiles() {
        ThreadManager.getInstance().execIo(new Runnable() {

            @Override
            public void run() {
                if (LogReporter.getInstance().report()) {
                    sReportListener.onSuccess();
                } else {
                    sReportListener.onFailed();
                }
            }
        });
    }

    public static void asycDownloadApng(String url, OnDownloadListener listener) {
        String rootDir = getCommonRootDir();
        String suffix = url.contains(".") ? url.substring(url.lastIndexOf(".")) : "";
        String fileName = url.hashCode() + suffix;
        asyncDownloadFile(url, rootDir + "/Temp", fileName, listener);
    }

    /**
     * The Handler binds to the caller's Looper, so this must be called from a thread that has one,
     * and the listener runs on that thread. A null result (empty URL) reports code -1, and a
     * thrown exception reports code -2 with its text. A null listener is allowed.
     */
    public static void asyncDownloadFile(final String url, final String path, final String name,
            final OnDownloadListener onDownloadListener) {
        final Handler handler = new Handler();
        ThreadManager.getInstance().execIo(new Runnable() {

            @Override
            public void run() {
                try {
                    final File file = downloadFile(url, path, name);
                    if (file != null) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (onDownloadListener != null) {
                                    onDownloadListener.onSuccess(file);
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (onDownloadListener != null) {
                                    onDownloadListener.onFailed(-1, "file is null");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    final String errMsg = e.toString();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (onDownloadListener != null) {
                                onDownloadListener.onFailed(-2, errMsg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取通用的文件夹路径，所有通用的文件都放在这个文件夹里面
     */
    public static String getCommonPath(String path) {
        String root = getCommonRootDir();
        if (!TextUtils.isEmpty(path)) {
            root = root + path;
        }
        return getPath(root, false);
    }

    public static String getWifiImageDir() {
        String dir = getRootDir() + WIFI_IMAGE_PATH;
        return getPath(dir, false);
    }

    public static String getPicDir() {
        return getPath(getCommonRootDir() + PIC_DIR_PATH, true);
    }

    /**
     * Image extensions go to the DCIM image folder under getRootDir. The rest go to wifi/audio,
     * wifi/video, wifi/apk or wifi/other under the common root. Matching is case-sensitive, so
     * "JPG" or "MP4" land in other.
     */
    public static String getWifiDir(String extName) {
        if (extName.equals("jpg") || extName.equals("gif") || extName.equals("png") || extName.equals("jpeg")
                || extName.equals("bmp")) {
            return getWifiImageDir();
        } else {
            String lastDir;
            if (extName.equals("m4a") || extName.equals("mp3") || extName.equals("mid") || extName.equals("xmf")
                    || extName.equals("ogg") || extName.equals("wav")) {
                lastDir = "audio";
            } else if (extName.equals("3gp") || extName.equals("mp4")) {
                lastDir = "video";
            } else if (extName.equals("apk")) {
                lastDir = "apk";
            } else {
                lastDir = "other";
            }
            String wifiDir = getCommonRootDir() + WIFI_DIR_PATH;
            wifiDir += File.separator + lastDir;
            return getPath(wifiDir, false);
        }
    }

    public static String getSkinBaseDir() {
        return DownloadStorageManager.APK_CACHE_LATEST_PATH;
    }

    public static String getAPKBaseDir() {
        return DownloadStorageManager.APK_CACHE_PATH;
    }

    public static String getLatestAPKDir() {
        return DownloadStorageManager.APK_CACHE_LATEST_PATH;
    }

    /**
     * 获取文件夹路径，如果不存在则创建后返回。
     * @param needNoMedia 新建文件夹时是否创建 .nomedia 文件
     */
    public static String getPath(String path, boolean needNoMedia) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
            if (needNoMedia) {
                File file_pic = new File(path + File.separator + ".nomedia");
                try {
                    file_pic.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取缓存文件夹
     */
    public static String getCacheDir() {
        return getCommonPath(CACHE_DIR_PATH);
    }

    /**
     * Errno values used by asyncDownloadFile: -1 when downloadFile returned null, -2 when it
     * threw.
     */
    public static interface OnDownloadListener {
        public void onSuccess(File file);

        public void onFailed(int errno, String errorMsg);
    }

    /**
     * Grants read, write and execute to all users on the file and then on each ancestor up to the
     * root. The boolean results are ignored, so entries the process does not own keep their modes.
     */
    public static void openFilePermission(File file) {
        if (file != null) {
            file.setReadable(true, false);
            file.setExecutable(true, false);
            file.setWritable(true, false);
            while (file.getParentFile() != null) {
                file = file.getParentFile();
                file.setReadable(true, false);
                file.setExecutable(true, false);
                file.setWritable(true, false);
            }
        }
    }

    /**
     * 获取压缩后的log内容，压缩后的大小不超过 maxSize，最多尝试压缩 5 次
     * @param maxSize 压缩后的最大字节数
     */
    public static byte[] getZippedLog(long maxSize) {
        try {
            byte[] originContent;
            byte[] zippedContent;
            originContent = getPartialLog(8L * maxSize);
            if (originContent == null) {
                return null;
            }

            int i = 0;
            for (; i < 5; i++) {
                zippedContent = zipByteBuffer(originContent);

                if (zippedContent == null) {
                    break;
                }
                if (zippedContent.length <= maxSize) {
                    return zippedContent;
                }
                long newMaxSize = originContent.length * maxSize / zippedContent.length * 9 / 10;
                originContent = Arrays.copyOfRange(originContent, originContent.length - (int) newMaxSize,
                        originContent.length);

            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取最新的 QQLiveLog 日志文件，返回从文件尾开始不大于 maxSize 的内容
     */
    public static byte[] getPartialLog(long maxSize) {
        File logFile = null;
        BufferedInputStream bis = null;
        try {
            final String logDir = Logger.LOG_FILE_PATH;
            Logger.getInstance().syncFlush(500L);
            final File[] files = new File(logDir).listFiles();
            if (files == null) {
                return null;
            }
            Arrays.sort(files, new Comparator<File>() {

                @Override
                public int compare(File f1, File f2) {
                    Long long1 = Long.valueOf(f1.lastModified());
                    Long long2 = Long.valueOf(f2.lastModified());
                    return long1.compareTo(long2);
                }
            });
            for (int i = files.length - 1; i >= 0; i--) {
                if (files[i].getName().contains("QQLiveLog")) {
                    logFile = files[i];
                    break;
                }
            }
            if (logFile == null) {
                return null;
            }
            // 如果文件的大小大于 maxSize,则从文件尾开始计算
            bis = new BufferedInputStream(new FileInputStream(logFile));
            if (maxSize > logFile.length()) {
                maxSize = logFile.length();
            }
            bis.skip(logFile.length() - maxSize);
            final byte[] buffer = new byte[(int) maxSize];
            final int read = bis.read(buffer, 0, (int) maxSize);
            if (read > 0) {
                return buffer;
            }
            return null;
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将字节数据进行GZIP压缩
     */
    public static byte[] zipByteBuffer(byte[] byteBuffer) {
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final BufferedOutputStream gzipStream = new BufferedOutputStream(new PMGZIPOutputStream(bos));
            gzipStream.write(byteBuffer, 0, byteBuffer.length);
            gzipStream.close();

            final byte[] tmp = bos.toByteArray();
            return tmp;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends to the caller's buffer instead of replacing it. The result is true when the buffer
     * is non-empty afterwards, so prior content makes it true even for an empty file. A read error
     * leaves whatever was appended before it.
     */
    public static boolean readFile(String fileName, ByteArrayOutputStream bytes) {
        if (null == bytes) {
            return false;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }

        FileInputStream fis = null;
        byte[] buf = new byte[1024];
        try {
            fis = new FileInputStream(file);
            int len = 0;
            while (-1 != (len = fis.read(buf))) {
                bytes.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return bytes.size() > 0 ? true : false;
    }

    /**
     * Java serialization into path, replacing the file; the parent directory must exist. An object
     * that is not Serializable fails with an IOException and gives false. Streams are closed in
     * releaseStreamResource.
     */
    public static boolean writeObj2File(Object obj, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            releaseStreamResource(fos, bos, oos);
        }
        return false;
    }

    /**
     * Returns null for an empty path, a missing file, corrupt or mismatched stream data, or a
     * class that cannot be found; otherwise it returns the deserialized object, which callers must
     * cast.
     */
    public static Object readObjFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ObjectInputStream ois = null;
        Object cacheObj = null;
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bis);
            cacheObj = ois.readObject();
            return cacheObj;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Closes each non-null stream in its own try, so one failed close does not skip the others.
     */
    private static void releaseStreamResource(FileOutputStream fos, BufferedOutputStream bos, ObjectOutputStream oos) {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (oos != null) {
            try {
                oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
