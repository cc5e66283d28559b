/*
 * Serializes file access within the process by wrapping each FileUtil or ProtocolPackageHelper
 * call in a lock on the interned path, so a read, write or delete of one path string waits for any
 * other on the same string. Two different strings naming one file, such as a relative and an
 * absolute path, get different locks. Empty paths and null payloads are turned away before any
 * lock or file call: reads give null or an empty string, and the boolean methods give false.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;

public class SyncFileUtil {
    public static Object readCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Interned path serves as a per-file lock
        synchronized (path.intern()) {
            return FileUtil.readObjFromFile(path);
        }
    }

    public static String readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        synchronized (path.intern()) {
            return FileUtil.read(path);
        }
    }

    public static boolean writeCache(JceStruct jce, String path) {
        if (jce != null && !TextUtils.isEmpty(path)) {
            synchronized (path.intern()) {
                return ProtocolPackageHelper.writeToCache(jce, path);
            }
        } else {
            return false;
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        if (data != null && !TextUtils.isEmpty(path)) {
            synchronized (path.intern()) {
                return FileUtil.write2File(data, path);
            }
        } else {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        synchronized (path.intern()) {
            return FileUtil.deleteFile(path);
        }
    }

    /**
     * Unlike the other readCache, this passes the caller's struct to ProtocolPackageHelper and
     * returns its success flag instead of an object.
     */
    public static boolean readCache(JceStruct jce, String path) {
        if (jce != null && !TextUtils.isEmpty(path)) {
            synchronized (path.intern()) {
                return ProtocolPackageHelper.readFromCache(jce, path);
            }
        } else {
            return false;
        }
    }

    public static boolean writeObjectCache(Object obj, String path) {
        if (obj != null && !TextUtils.isEmpty(path)) {
            synchronized (path.intern()) {
                return FileUtil.writeObj2File(obj, path);
            }
        } else {
            return false;
        }
    }
}
