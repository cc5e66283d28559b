/*
 * Static helpers for files under the app's common storage root. They cover hashing picture keys
 * into cache file names inside a hidden icon directory, reading and writing whole byte arrays,
 * deleting files or directory trees, and downloading an image over HTTP into a Download folder.
 * They also publish an image to the gallery and format byte counts. getDefaultPicFilePath chains
 * hashPicKeyForDisk, bytesToHexStringPic and checkNoMediaFile, and the .nomedia marker is
 * attempted at most once per process through the static sIsCreateNoMediaFile flag. The other
 * helpers stand alone, and most report failure by returning null or false or by printing the stack
 * trace.
 */
package com.tencent.qqlivekid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 文件相关操作类
 */
public class FileUtils {
    public static final String TAG = "FileUtils";

    public static final long ONE_KB = 1024;

    public static final long ONE_MB = ONE_KB * ONE_KB;

    public static final long ONE_GB = ONE_KB * ONE_MB;
    
    static String sFileSparator = File.separator; // "/";

    /**
     * 生成和获取图标的完整路径
     * 
     * @param fileHashString 图标HashCode编码的名称
     * @return 返回保存路径
     */
    public static String getDefaultPicFilePath(Context context, String fileHashString) {
        final String key = hashPicKeyForDisk(fileHashString);
        // QQLIVE_ICON_DIR starts and ends with the separator, so the root, the directory and the
        // key join without adding separators.
        String dir = FileUtil.getCommonRootDir() + QQLIVE_ICON_DIR;
        // The trailing separator of dir lets checkNoMediaFile append the marker name directly.
        checkNoMediaFile(dir,".nomedia");
        return dir + key;
    }
    
    /**
     * 文件名.
     */
    public static String hashPicKeyForDisk(String key) {
        String cacheKey;
        try {
            // MD5 yields 16 bytes, so the name is 32 lowercase hex characters. getBytes uses the
            // platform default charset, and a null key throws NullPointerException.
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            cacheKey = bytesToHexStringPic(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the name falls back to the decimal String.hashCode, which may
            // carry a leading minus sign.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private static String bytesToHexStringPic(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so byte -1 gives "ff". Byte 10
            // gives "a", which is padded to "0a", so each byte takes exactly two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static byte[] loadBytesFromFile(File pictureFile) {
        int size = (int)pictureFile.length();

        byte[] bytes = new byte[size];

        BufferedInputStream buf = null;

        int retSize = -1;

        try {
            buf = new BufferedInputStream(new FileInputStream(pictureFile));
            // This is a single read call, and only a result of -1 is rejected. An empty file reads
            // 0 bytes and yields an empty array, not null.
            retSize = buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();

            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // ends here with null.
            return null;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (retSize == -1)
            return null;
        else {
            return bytes;
        }
    }

    public static boolean fileExists(String path) {
        boolean found = false;
        if (path == null)
            return found;
        final File file = new File(path);
        found = file.exists();
        return found;
    }

    public static void saveBytesToFile(File pictureFile, byte[] buffer) {
        BufferedOutputStream buf = null;
        try {
            // This creates or truncates the file. If the parent directory is missing,
            // FileNotFoundException is printed and nothing is written.
            FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
            buf = new BufferedOutputStream(fileOutputStream);
            buf.write(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    // Closing flushes the buffered bytes, so data still in the buffer reaches the
                    // file only here.
                    buf.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件，可以是单个文件或文件夹
     * 
     * @param fileName 待删除的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        // File.delete removes a file or an empty directory. A directory with contents needs
        // delete(String, boolean).
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        } else {
            return true; // 文件不存在就为成功删除
        }
    }

    /**
     * leaveRoot is passed unchanged to every level, so with true only files are removed. For
     * a/b/c.txt, c.txt goes while a and b remain. Null or missing paths and unlistable directories
     * are ignored, and failed deletions are not reported.
     */
    public static void delete(String path, boolean leaveRoot) {
        if (path == null) {
            return;
        }

        final File filePaht = new File(path);
        if (!filePaht.exists()) {
            return;
        }

        if (filePaht.isFile()) {
            filePaht.delete();
            return;
        }

        final File[] files = filePaht.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file.getAbsolutePath(), leaveRoot);
        }

        if (!leaveRoot) {
            filePaht.delete();
        }
    }

    /**
     * 下载图片
     * 
     * @param urlStr
     * @return 文件路径
     */
    public static String downloadImage(String urlStr) {
        String rootDir = FileUtil.getCommonRootDir();
        String path = rootDir + "/Download/";
        boolean result = false;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The extension comes from the last dot, so ".../a.png?x=1" gives ".png?x=1". A URL with
        // no dot makes substring(-1) throw before the try, and that exception reaches the caller.
        String end = urlStr.substring(urlStr.lastIndexOf("."));
        String fileName = path + new Date().getTime() + end;

        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection)NetHttpMonitor.openConnection(url);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);
            // The body is requested before the directory is checked, so a connection failure
            // creates no file.
            inputStream = conn.getInputStream();

            File fileDir = new File(rootDir + "/Download");
            boolean dirReady;
            if (!fileDir.exists()) {
                dirReady = fileDir.mkdirs();
            } else {
                dirReady = true;
            }
            if (dirReady) {
                File file = new File(fileName);
                fileOutputStream = new FileOutputStream(file);

                byte[] buffer = new byte[512];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                // This is reached only when the directory is ready and the whole body was copied.
                // Any exception skips it, and the method returns null.
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception fe) {
                    fe.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception inputstreame) {
                    inputstreame.printStackTrace();
                }
            }
        }

        if (result) {
            return fileName;
        } else {
            return null;
        }
    }

    public static void save2DCIM(Activity activity, String fileName) throws FileNotFoundException {

        File file = new File(fileName);
        // insertImage copies the file into the MediaStore images collection under its file name.
        // It throws FileNotFoundException if the file cannot be read.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        // 最后通知图库更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        activity.sendBroadcast(mediaScanIntent);

    }

    private static final String QQLIVE_ICON_DIR = FileUtils.sFileSparator+".QQLive"+FileUtils.sFileSparator+"icon"+FileUtils.sFileSparator;
    
    // 文件是否已经创建过
    private static boolean sIsCreateNoMediaFile =false;
    
    /**
     * 检查图片描述文件文件是否存在，如果不存在时创建
     * .nomedia文件用于防止图库中显示图片
     * @param path   路径
     * @param noMediaFileName   .nomedia文件名
     */
    private static void checkNoMediaFile(String path , String noMediaFileName) {
        if(sIsCreateNoMediaFile == false){
            // The flag is set before any check. If mkdirs or createNewFile fails, later calls in
            // this process do not retry, whatever path they pass.
            sIsCreateNoMediaFile = true;
            File dir = new File(path);
            if(!dir.exists()){
                dir.mkdirs();
            }
            File mediaFile = new File(path + noMediaFileName);
            if(!mediaFile.exists()){
                try {
                    mediaFile.createNewFile();
                }catch (IOException e){
                    LogService.e(TAG, e);
                }

            }
        }
    }

    public static long getFileSizes(String file) {
        File f = new File(file);
        // File.length returns 0 for a missing file, so a missing file and an empty one look the
        // same.
        return f.length();
    }

    public static String getFileSize(long size){
        // The result always has two decimals and uses the largest unit the size reaches. For
        // example, 500 gives "500.00B", 1536 gives "1.50KB", and 1572864 gives "1.50MB".
        DecimalFormat df = new DecimalFormat("##0.00");
        double result = (double)size ;
        if (result < ONE_KB) {
           return  df.format(result) + "B";
        } else if (result < ONE_MB) {
            return  df.format(result / ONE_KB) + "KB";
        } else if (result < ONE_GB) {
            return  df.format(result / ONE_MB) + "MB";
        } else {
            return  df.format((result / ONE_GB)) + "GB";
        }
    }

    public static String getAppExternalRootDir(Context context) {
        return FileUtil.getCommonRootDir() + "/files";
    }
}
