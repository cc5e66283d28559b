/*
 * Manages two native libraries in the app's private "jniLibs" directory. soIsExist checks each
 * file against an expected MD5 digest, deletes a mismatched file, and starts a background download
 * for any library that is missing or mismatched. loadSoFile copies the .so files from a given
 * folder into that same directory. so1FilePath and so2FilePath stay empty until soIsExist sets
 * them, and on 64-bit devices soIsExist also replaces the download addresses and expected digests,
 * so all of these static fields are state shared across calls. Downloads run on their own threads
 * and finish after soIsExist has returned.
 */
package com.renvatro.ivsdk;

import android.content.Context;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class LoadSoFileUtils {

    private static final String TAG = "IVGestureView";
    public static String so1FilePath = "";
    public static String so2FilePath = "";
    /**
     * Used as a substring match on file names in isLoadSoFile, and, with ".so" added, as the file
     * name that loadSoFile looks for in the source folder.
     */
    private static String nameSO = "libctrlpipe";
    /**
     * The expected digest in lowercase hex, matching the format produced by getFileMD5. soIsExist
     * replaces it on 64-bit devices.
     */
    private static String so1MD5 = "486196eda2f7adaeea05b89073779ac6";
    private static String so2MD5 = "0aa24208b5263dae2c37cc55145d67ef";

    private static String so1DownUrl = "https://downloads.example/static/download/libctrlpipe.so";
    private static String so2DownUrl = "https://downloads.example/static/download/libopencv_java3.so";


    /**
     * Returns null for anything that is not a regular file, and for any read or digest error.
     * Otherwise it reads the file in 1024-byte chunks and returns the 32-character hex form of the
     * digest.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bytesToHexString(digest.digest());
    }

    /**
     * 将字节数组转换为16进制字符串
     */
    private static String bytesToHexString(byte[] src) {
        // Returns null for a null or empty array. For example, byte 10 becomes "a" and is padded
        // to "0a", and byte -1 becomes "ff".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // The mask keeps each byte in the range 0..255; without it, -1 would be sign-extended
            // and print as "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns false both when the file is absent and when the delete fails.
     */
    private static boolean deleteFile(File file) {

        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


    /**
     * The update flag is true only when apkFolderPath contains libctrlpipe.so, so older copies in
     * jniLibs are deleted only when a replacement is present. Returns 0 without copying when an
     * old copy could not be deleted; otherwise it returns copy's result.
     */
    public static int loadSoFile(Context context, String apkFolderPath) {
        File locDir = context.getDir("jniLibs", Context.MODE_PRIVATE);
        String oldFilePath = LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderPair(apkFolderPath, "/"), nameSO, ".so");
        File apkFilePath = new File(oldFilePath);
        if (!isLoadSoFile(locDir, apkFilePath.exists())) {
            return LoadSoFileUtils.copy(apkFolderPath, locDir.getAbsolutePath());
        } else {
            return 0;
        }
    }

    /**
     * @param update 是否替换oldLib
     * @return 存在同名lib且未能删除时为true
     */
    public static boolean isLoadSoFile(File file, Boolean update) {
        // listFiles returns null when the path is not a directory or cannot be read, and this
        // method then reports false.
        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }
        boolean result = false;
        for (File file1 : files) {
            if (file1.getName().contains(nameSO)) {
                // The flag is reset for each matching name, so only the delete outcome of the last
                // matching file decides the result.
                result = false;
                if (update) {
                    boolean resdu = file1.delete();
                    if (!resdu) {
                        result = true;
                    }
                }

            }
        }
        return result;
    }

    /**
     * Returns -1 when the source is missing or not a directory, or when no .so file was copied at
     * this level. Otherwise it returns the result of the last .so copy. Results from subdirectory
     * recursion are discarded.
     */
    public static int copy(String oldPath, String newPath) {
        Log.w(TAG, "copy " + oldPath + " " + newPath);
        File file = new File(oldPath);
        int result = -1;
        if (!file.exists()) {
            return -1;
        }
        File[] tempList = file.listFiles();
        if (tempList == null) {
            return -1;
        }
        File temp = null;
        File dir = new File(newPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < tempList.length; i++) {
            temp = tempList[i];
            if (temp.isDirectory()) {
                copy(temp.getPath() + "/", LogStringUtil.newBuilderWithString(newPath).append(temp.getName()).append("/").toString());
            } else {
                // This is a substring test, so a name such as "x.so.1" is copied as well.
                if (temp.getName().contains(".so")) {
                    result = copySdcardFile(temp.getPath(), LogStringUtil.newBuilderWithString(newPath).append(File.separator).append(temp.getName()).toString());
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole source into memory, then writes it in one call. Returns 0 on success and -1
     * on any exception.
     */
    public static int copySdcardFile(String src, String des) {

        try {
            Log.w(TAG, "copySdcardFile " + src + " " + des);
            FileInputStream fis = new FileInputStream(src);
            FileOutputStream fos = new FileOutputStream(des);
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] bytes = bos.toByteArray();
            fos.write(bytes);
            bos.close();
            fos.close();
            fis.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The result of createNewFile is not checked, so the File is returned even if creation failed.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * dir and file are joined with no separator, so dir must end with one, as it does when
     * soIsExist calls this. Returns 1 if the target already exists, -1 if writing returned null,
     * and 0 otherwise, including after an IOException.
     */
    public static int downFile(final String url, final String dir, String file) {
        Log.w(TAG, "downFile  " + url);
        if (isFileExist(dir + file)) {
            return 1;
        }
        try {
            InputStream inputStream = getInputStream(url);
            File resultFile = write2SDFromInput(dir, file, inputStream);
            if (resultFile == null) {
                return -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Fire-and-forget: downFile's return code is discarded and the caller gets no completion
     * signal.
     */
    public static void downFileThread(final String url, final String dir, final String file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downFile(url, dir, file);
            }
        }).start();
    }

    /**
     * The File is assigned before the stream is read, so an exception during copying still returns
     * it. A non-null result therefore does not prove the copy finished.
     */
    public static File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            createDir(path);
            file = new File(path + fileName);
            output = new FileOutputStream(file);

            byte[] buffer = new byte[4 * 1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * A malformed URL is logged and gives a null stream. Other IOExceptions from opening the
     * connection propagate to the caller.
     */
    private static InputStream getInputStream(String urlPath) throws IOException {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        URL url;
        try {
            url = new URL(urlPath);
            urlConnection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            inputStream = urlConnection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return inputStream;
    }


    public static boolean isFileExist(String filePath){
        return LogStringUtil.fileExists(filePath);
    }


    public static boolean soIsExist(Context context) {
        File locDir = context.getDir("jniLibs", Context.MODE_PRIVATE);
        String locPath = locDir.getAbsolutePath() + File.separator;
        so1FilePath = LogStringUtil.concatStrings(locPath, "libctrlpipe.so");
        so2FilePath = LogStringUtil.concatStrings(locPath, "libopencv_java3.so");

        // This swap changes static fields, so it persists for every later call and download.
        if (IVUtils.isSupportArch64()) {
            Log.w(TAG, "Device is Arm64, need download ABI64 library");
            so1DownUrl = "https://downloads.example/static/download/arm64-v8a/libctrlpipe.so";
            so2DownUrl = "https://downloads.example/static/download/arm64-v8a/libopencv_java3.so";
            so1MD5 = "42ea7f91ab51051ffaf4ad04bd12b97c";
            so2MD5 = "bc92d63e02b296f97974b5328fa5aa79";
        }
        boolean result = false;

        File file = new File(so1FilePath);
        boolean resultSO1 = false;
        // If hashing fails, the digest is null and never equals the expected value, so an
        // unreadable file is handled as a mismatch.
        if (file.exists()) {
            String fName = getFileMD5(file);
            Log.w(TAG, LogStringUtil.newBuilderWithString("so1 ").append(so1FilePath).append(" size ").append(file.length()).toString());
            Log.w(TAG, "so1 " + fName + " " + so1MD5);
            if (so1MD5.equals(fName)) {
                resultSO1 = true;
            } else {
                //需要删除
                deleteFile(file);
                // The delete result is ignored. If the delete failed, downFile finds the file
                // still present and returns 1 without downloading.
                downFileThread(so1DownUrl, locPath, "libctrlpipe.so");
            }
        } else {
            downFileThread(so1DownUrl, locPath, "libctrlpipe.so");
        }
        File file2 = new File(so2FilePath);
        boolean resultSO2 = false;
        if (file2.exists()) {
            String fName = getFileMD5(file2);
            Log.w(TAG, LogStringUtil.newBuilderWithString("so2 ").append(so2FilePath).append(" size ").append(file2.length()).toString());
            Log.w(TAG, "so2 " + fName + " " + so2MD5);
            if (so2MD5.equals(fName)) {
                resultSO2 = true;
            } else {
                //需要删除
                deleteFile(file2);
                downFileThread(so2DownUrl, locPath, "libopencv_java3.so");
            }
        } else {
            downFileThread(so2DownUrl, locPath, "libopencv_java3.so");
        }
        // Returns true only when both files already matched at this call; downloads started here
        // do not count toward the result.
        if (resultSO1 && resultSO2) {
            result = true;
        }
        return result;
    }
}
