/*
 * Fetches a module's remote config and installs its native library archive. getLastestVersion
 * looks up the URL registered for a module name, requests the config through TVKModuleInfoRequest,
 * and caches the returned TVKModuleInfo by name. downloadModule reads only that cache, so it needs
 * an earlier successful version query for the same name or it throws. The download is saved as
 * lib.zip in the target dir, checked against the cached MD5, unzipped into the same dir, then
 * deleted. Checked exceptions escape undeclared through SneakyThrows.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdateHelper;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * 默认模块更新帮助类
 */
public class DefaultModuleHelper implements ITVKModuleUpdateHelper {
    private static final String TAG = "TPModuleU[TVKDefaultModuleHelper]";

    private Context context;
    /**
     * Maps each module name to its config URL; it is held by reference, so entries the caller adds
     * afterwards are seen here.
     */
    private final Map<String, String> moduleUrls;

    /* 缓存动态库信息 */
    private final Map<String, TVKModuleInfo> moduleInfoCache = new HashMap<>();

    public DefaultModuleHelper(@NonNull Context context, @NonNull Map<String, String> moduleUrls) {
        this.context = context;
        this.moduleUrls = moduleUrls;
    }

    @SneakyThrows
    @Override
    public String getLastestVersion(@NonNull String moduleName, @NonNull String moduleVersion, @NonNull String cpuArch) {
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(moduleVersion) && !TextUtils.isEmpty(cpuArch)) {
            String moduleUrl = null;
            // A linear scan by key equality; the first matching entry's URL is used.
            Iterator<Map.Entry<String, String>> iterator = this.moduleUrls.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getKey().equals(moduleName)) {
                    moduleUrl = entry.getValue();
                    break;
                }
            }

            // A name with no registered URL, or with an empty one, is an error rather than a null
            // result.
            if (TextUtils.isEmpty(moduleUrl)) {
                throw new Exception("not found module.");
            } else {
                String newlyModuleVersion = null;
                TVKModuleInfoRequest moduleInfoRequest = new TVKModuleInfoRequest(this.context);
                // A fresh request is made on each call; a null result means no remote config and
                // leaves any earlier cache entry untouched.
                TVKModuleInfo moduleInfo = moduleInfoRequest.request(moduleUrl, moduleName, moduleVersion, cpuArch);
                if (moduleInfo == null) {
                    Logger2.warn(TAG, "remote module no config.");
                    return null;
                } else {
                    // Cached so the later downloadModule call for this name can find the download
                    // URL and MD5; a repeat query replaces the entry.
                    this.moduleInfoCache.put(moduleName, moduleInfo);
                    newlyModuleVersion = moduleInfo.getVersion();
                    return newlyModuleVersion;
                }
            }
        } else {
            throw new IllegalArgumentException("moduleName:" + moduleName + ", curModuleVer:" + moduleVersion + ", cpuArch:" + cpuArch);
        }
    }

    @SneakyThrows
    @Override
    public void downloadModule(@NonNull String dir, @NonNull String moduleName, int timeoutMs) {
        Logger2.info(TAG, "downloadModule, path:" + dir + ", moduleName:" + moduleName + ", timeoutMs:" + timeoutMs);
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(moduleName)) {
            TVKModuleInfo moduleInfo = null;
            // Finds the info cached by getLastestVersion; without one the download fails with "not
            // found module.".
            Iterator<Map.Entry<String, TVKModuleInfo>> iterator = this.moduleInfoCache.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, TVKModuleInfo> entry = iterator.next();
                if (entry.getKey().equals(moduleName)) {
                    moduleInfo = entry.getValue();
                    break;
                }
            }

            if (moduleInfo == null) {
                throw new Exception("not found module.");
            } else {
                // Adds a separator only when needed, e.g. dir "/x/y" and dir "/x/y/" both give
                // "/x/y/lib.zip".
                String zipPath = dir + (dir.endsWith(File.separator) ? "lib.zip" : File.separator + "lib.zip");
                // Any old archive at that path is removed first.
                File zipFile = this.prepareZipFile(zipPath);
                Logger2.info(TAG, "zip file download, url:" + moduleInfo.getDownloadUrl() + ", zipPath:" + zipPath);
                ModuleDownloader.downloadToFile(moduleInfo.getDownloadUrl(), zipFile, timeoutMs);
                Logger2.info(TAG, "check zip file md5:" + moduleInfo.getMd5());
                String zipFileMD5 = readFileText(zipPath);
                // Compared case-insensitively with the configured MD5; a mismatch aborts before
                // anything is unzipped.
                if (!zipFileMD5.equalsIgnoreCase(moduleInfo.getMd5())) {
                    throw new Exception("verify md5 error.");
                } else {
                    Logger2.info(TAG, "unzip path:" + dir);
                    // Extracts into dir itself, next to the archive, which is then deleted; a
                    // failed delete is not reported.
                    FileUtils2.unzip(zipPath, dir);
                    Logger2.info(TAG, "unzip finish.");
                    if ((new File(zipPath)).delete()) {
                        Logger2.info(TAG, "zipPath delete.");
                    }

                }
            }
        } else {
            throw new IllegalArgumentException("moduleName:" + moduleName + ", path:" + dir);
        }
    }

    /**
     * Returns the MD5 from FileUtils2.getFileMd5 for an existing regular file, or an empty string
     * when the path is missing, is a directory, or hashing throws.
     */
    private static String readFileText(String filePath) {
        String ret = "";

        try {
            File file = new File(filePath);
            if (file.exists() && !file.isDirectory()) {
                ret = FileUtils2.getFileMd5(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @SneakyThrows
    private File prepareZipFile(String zipPath) {
        // An existing file at the path is deleted and recreated empty, with failures only logged;
        // a missing path is left for the download stream to create.
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            if (!zipFile.delete()) {
                Logger2.info(TAG, "zip file delete err.");
            }

            if (!zipFile.createNewFile()) {
                Logger2.info(TAG, "file already exists.");
            }
        }
        return zipFile;
    }
}
