/*
 * Maps Lottie URLs to paths inside the download directory and manages the files there.
 * getCachedFileForUrl names the downloaded file, getUnZipDir derives the folder a zip is extracted
 * into, uncompressZipFile extracts it, and findJSONFile searches that folder for the animation
 * JSON. getJsonPathForUrl and getImageDirForUrl chain these steps, so both depend on the same
 * naming scheme and on VBLottieManager.getDownloadDir having been set.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class VBLottieUrlCache {
    private static final String TAG = "VBUrlCache";

    /**
     * 递归遍历删除文件
     */
    public static void deleteDir(File file)
    {
        if (file.exists())
        {
            File[] files = file.listFiles();
            // 非空文件夹
            if (files != null && files.length > 0)
            {
                for (File childFile : files)
                {
                    // 判断是否为文件
                    if (childFile.isFile())
                    {
                        // 删除子文件
                        childFile.delete();
                    } else if (childFile.isDirectory())
                    {
                        // 递归调用删除文件夹
                        deleteDir(childFile);
                    }
                }
            }

            // 子项删除后删除自身
            file.delete();
        }
    }

    /**
     * The entry name is appended to storeDir with no separator, so storeDir must end with one, as
     * getUnZipDir's result does. Returns true once at least one entry was read; an empty archive
     * or any exception gives false.
     */
    protected static boolean uncompressZipFile(String zipPath, String storeDir) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        BufferedOutputStream bos = null;
        try
        {
            fis = new FileInputStream(zipPath);
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[8 * 1024];

            boolean hasEntry = false;
            while ((zipEntry = zis.getNextEntry()) != null)
            {
                String name = zipEntry.getName();
                hasEntry = true;

                // Such entries are not written, but they have already set hasEntry.
                if (name.contains("../"))
                {
                    //存在安全隐患的文件
                    continue;
                }

                File file = new File(storeDir + name);
                if (zipEntry.isDirectory())
                {
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }
                    zis.closeEntry();
                } else
                {
                    // 确保父目录存在
                    File fileParent = new File(file.getParentFile().getPath());
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }

                    // A stream is opened per file entry and closed right after copying; bos stays
                    // assigned so the finally block can close it if a copy fails midway.
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    int len;
                    while ((len = zis.read(buffer)) != -1)
                    {
                        bos.write(buffer, 0, len);
                    }
                    bos.close();
                    zis.closeEntry();
                }
            }

            if (hasEntry) {
                return true;
            }

            VBLottieLog.e(TAG, "no entry");
            return false;
        } catch (Exception e)
        {
            VBLottieLog.e(TAG, Log.getStackTraceString(e));
            return false;
        } finally
        {
            try
            {
                if (bos != null)
                {
                    bos.close();
                }

                if (fis != null)
                {
                    fis.close();
                }

                if (zis != null)
                {
                    zis.close();
                }

            } catch (IOException e)
            {
                VBLottieLog.e(TAG, Log.getStackTraceString(e));
            } catch (Exception e)
            {
                VBLottieLog.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    protected String getCachedFileForUrl(@NonNull String url) {
        String result = VBLottieManager.getDownloadDir();

        if (url.endsWith(".json")) {
            result = LogStringUtil.newBuilderPair(result, "/")
                    .append(url.hashCode())
                    .append(".json")
                    .toString();
        } else
        {
            int linkLeftFlag = url.lastIndexOf("/");
            String fileName;

            if (linkLeftFlag != -1) // 有左斜杠
            {
                fileName = url.hashCode() + url.substring(linkLeftFlag + 1);
            } else //没有左斜杠
            {
                fileName = "" + url.hashCode();
            }

            // With no slash linkLeftFlag is -1, which indexOf treats as 0, so the whole URL is
            // searched for a dot.
            boolean hasSuffix = url.indexOf(".", linkLeftFlag) != -1;
            if (!hasSuffix)
            {
                fileName = LogStringUtil.concatStrings(fileName, ".unknow");
            }
            result = LogStringUtil.concatThreeStrings(result, "/", fileName);
        }

        return result;
    }

    /**
     * Returns the parent folder of jsonPath with a trailing slash, or an empty string for a null
     * or empty path.
     */
    protected String getImageDir(String jsonPath) {
        String result = "";
        if (!TextUtils.isEmpty(jsonPath)) {
            File jsonFile = new File(jsonPath);
            result = jsonFile.getParent() + "/";
        }
        return result;
    }

    @Nullable
    protected String getImageDirForUrl(@NonNull String url) {
        String imageDir = "";
        String cachedFile = getCachedFileForUrl(url);
        if (!cachedFile.endsWith(".json")) {
            String unZipDir = getUnZipDir(cachedFile);
            if (unZipDir != null) {
                String jsonPath = getJsonFilePath(unZipDir);
                if (!TextUtils.isEmpty(jsonPath)) {
                    imageDir = new File(jsonPath).getParent() + "/";
                }
            }
        }
        return imageDir;
    }

    protected boolean deleteFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        File targetFile = new File(file);
        if (targetFile.exists() && targetFile.isFile()) {
            return targetFile.delete();
        }
        return false;
    }

    protected String getJsonFilePath(String unZipPath) {
        File file = new File(unZipPath);
        if (file.exists() && file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length > 0) {
                return findJSONFile(childFiles);
            }
        }
        return "";
    }

    /**
     * Breadth-first search: all entries at one level are checked before their subfolders'
     * contents, and the first path ending in ".json" wins, directories included. Order within a
     * level follows listFiles, which the File API does not fix.
     */
    protected String findJSONFile(File[] files) {
        LinkedList<File> queue = new LinkedList<>(Arrays.asList(files));
        while (queue.size() > 0) {
            File first = queue.remove(0);
            if (first.getAbsolutePath().endsWith(".json")) {
                return first.getAbsolutePath();
            } else if (first.isDirectory()) {
                File[] childs = first.listFiles();
                if (childs != null && childs.length > 0) {
                    queue.addAll(Arrays.asList(childs));
                }
            }
        }
        return "";
    }

    /**
     * A .json URL maps straight to its cached file; otherwise the extraction folder is searched,
     * giving "" if nothing is found.
     */
    protected String getJsonPathForUrl(@NonNull String url) {
        String jsonPath = "";
        String cachedFile = getCachedFileForUrl(url);
        if (cachedFile.endsWith(".json")) {
            jsonPath = cachedFile;
        } else {
            String unZipPath = getUnZipDir(cachedFile);
            if (unZipPath != null) {
                jsonPath = getJsonFilePath(unZipPath);
            }
        }
        return jsonPath;
    }

    /**
     * Cuts at the first dot after the last slash: ".../Hanim.zip" and ".../Hanim.v2.zip" both give
     * ".../Hanim/". Without such a dot, "dir/" is appended to the whole path.
     */
    protected String getUnZipDir(String cacheFile) {
        int pointIndex = cacheFile.indexOf(".", cacheFile.lastIndexOf("/"));
        if (pointIndex != -1) {
            return cacheFile.substring(0, pointIndex) + "/";
        }
        return LogStringUtil.concatStrings(cacheFile, "dir/");
    }

}
