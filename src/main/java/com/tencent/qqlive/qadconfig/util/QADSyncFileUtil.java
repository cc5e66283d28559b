/*
 * Wraps the file and cache helpers so that calls on the same path string do not overlap. Each
 * method rejects null or empty arguments, then locks on the interned path. Different strings
 * naming the same file, such as one with a doubled slash, take different locks.
 */
package com.tencent.qqlive.qadconfig.util;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;

public class QADSyncFileUtil {
    public static boolean deleteFile(String fileStr) {
        if (TextUtils.isEmpty(fileStr)) {
            return false;
        }
        // intern makes equal path strings resolve to one shared object, so separately built
        // strings still contend for the same lock.
        synchronized (fileStr.intern()) {
            return QADFileUtil.deleteFile(fileStr);
        }
    }


    public static boolean readCache(JceStruct jceObj, String cacheFilePath) {
        if (null != jceObj && !TextUtils.isEmpty(cacheFilePath)) {
            synchronized (cacheFilePath.intern()) {
                return QADProtocolPackageHelper.readFromCache(jceObj, cacheFilePath);
            }

        }
        return false;
    }

    public static String readFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return "";
        }

        synchronized (filepath.intern()) {
            return QADFileUtil.read(filepath);
        }
    }

    public static boolean writeCache(JceStruct jceObj, String filePath) {
        if (null != jceObj && !TextUtils.isEmpty(filePath)) {
            synchronized (filePath.intern()) {
                return QADProtocolPackageHelper.writeToCache(jceObj, filePath);
            }

        }

        return false;
    }

    public static boolean writeFile(byte[] data, String filePath) {
        if (null == data || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADFileUtil.write2File(data, filePath);
        }

    }
}
