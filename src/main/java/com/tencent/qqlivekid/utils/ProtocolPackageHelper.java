/*
 * Moves JCE structs through byte form with utf-8 strings. clone makes a deep copy by serializing
 * one struct and decoding into another of the same class, readFromCache decodes a file's bytes
 * into a struct, and writeToCache encodes through ProtocolPackage and writes the file. Each
 * reports success as a boolean instead of throwing.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ProtocolPackageHelper {
    public static final String SERVER_ENCODING = "utf-8";

    public static boolean clone(JceStruct src, JceStruct dst) {
        // The classes must match exactly, so a subclass instance is refused; dst is filled in
        // place.
        if (null == src || null == dst || !src.getClass().equals(dst.getClass())) {
            return false;
        }
        try {
            JceOutputStream outputStream = new JceOutputStream();
            // Both streams use the same encoding so strings come back unchanged.
            outputStream.setServerEncoding(SERVER_ENCODING);
            src.writeTo(outputStream);
            JceInputStream inputStream = new JceInputStream(outputStream.toByteArray());
            inputStream.setServerEncoding(SERVER_ENCODING);
            dst.readFrom(inputStream);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean readFromCache(JceStruct struct, String filePath) {
        if (null == struct || TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A failed read or an empty file leaves result false without decoding anything.
        if (FileUtil.readFile(filePath, out) && out.size() > 0) {
            try {
                JceInputStream jceInputStream = new JceInputStream(out.toByteArray());
                jceInputStream.setServerEncoding(SERVER_ENCODING);
                struct.readFrom(jceInputStream);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean writeToCache(JceStruct struct, String filePath) {
        if (null == struct || TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            // OutOfMemoryError is caught separately below because it is an Error, not an
            // Exception.
            byte[] buffer = ProtocolPackage.jceStructToUTF8Byte(struct);

            // A null or empty encoding writes nothing and returns false.
            if (buffer != null && buffer.length > 0) {
                return FileUtil.write2File(buffer, filePath);
            }
        } catch (Exception e) {
            LogService.e("ProtocolPackage", e);
        } catch (OutOfMemoryError e) {
            LogService.e("ProtocolPackage", e);
        }

        return false;
    }
}
