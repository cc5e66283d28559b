/*
 * Serializes JCE structs to and from bytes with utf-8 string encoding, and uses QADFileUtil to
 * keep them as cache files. clone copies one struct into another by writing it out and reading the
 * bytes back; readFromCache and writeToCache do the same through a file. These methods report
 * failure as false or null.
 */
package com.tencent.qqlive.qadconfig.util;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QADProtocolPackageHelper {
    private final static String ServerEncoding = "utf-8";
    /**
     * Both structs must be non-null and of exactly the same class. An exception during the round
     * trip leaves result false, though dest may already be partly filled.
     */
    public static boolean clone(JceStruct src, JceStruct dest) {
        if (null == src || null == dest || !src.getClass().equals(dest.getClass())) {
            return false;
        }
        boolean result = false;
        try {
            JceOutputStream jo = new JceOutputStream();
            jo.setServerEncoding(ServerEncoding);
            src.writeTo(jo);
            byte[] buffer = jo.toByteArray();

            JceInputStream ji = new JceInputStream(buffer);
            ji.setServerEncoding(ServerEncoding);
            dest.readFrom(ji);

            result = true;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns null for a null struct. Exceptions from writeTo propagate to the caller.
     */
    public static byte[] jceStructToUTF8Byte(JceStruct jceObj) {

        if (null != jceObj) {

            JceOutputStream jo = new JceOutputStream();
            jo.setServerEncoding(ServerEncoding);
            jceObj.writeTo(jo);

            return jo.toByteArray();
        }

        return null;
    }

    public static boolean readFromCache(JceStruct jceObj, String cacheFilePath) {
        if (null != jceObj && !TextUtils.isEmpty(cacheFilePath)) {
            boolean succ = false;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // A missing or empty file skips decoding and returns false. A decode error also
            // returns false, possibly after jceObj was partly filled.
            if (QADFileUtil.readFile(cacheFilePath, stream) && stream.size() > 0) {
                try {
                    JceInputStream jceInput = new JceInputStream(stream.toByteArray());
                    jceInput.setServerEncoding(ServerEncoding);
                    jceObj.readFrom(jceInput);
                    succ = true;
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {

                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }

            return succ;
        }
        return false;
    }

    public static boolean writeToCache(JceStruct jceObj, String filePath) {
        if (null != jceObj && !TextUtils.isEmpty(filePath)) {
            try {
                byte[] data = jceStructToUTF8Byte(jceObj);
                // Empty output is not written, and write2File replaces any existing file. An
                // out-of-memory error while encoding or writing is caught and reported as false.
                if (null != data && data.length > 0) {
                    return QADFileUtil.write2File(data, filePath);
                }

            } catch (Exception e) {
            } catch (OutOfMemoryError error) {
            }
        }

        return false;
    }

}
