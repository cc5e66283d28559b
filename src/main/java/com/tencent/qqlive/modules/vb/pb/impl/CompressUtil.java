/*
 * Gzip-compresses and decompresses whole byte arrays in memory, copying through a 4096-byte
 * buffer. Both directions return null for null or empty input and for any IOException, so callers
 * cannot tell a failure from missing data.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {
    public static byte[] compressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gos = new PMGZIPOutputStream(out);
            byte[] tmp = new byte[4096];
            int count;
            while ((count = in.read(tmp)) > 0) {
                gos.write(tmp, 0, count);
            }
            // finish writes the gzip trailer into out, so toByteArray must come after it or the
            // result is truncated.
            gos.finish();
            gos.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decompressGZIP(byte[] body) {
        if (isPackageDataEmpty(body)) {
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The constructor reads the gzip header at once, so input that is not gzip fails here
            // and the method returns null.
            GZIPInputStream gis = new GZIPInputStream(in);
            byte[] tmp = new byte[4096];
            int count;
            while ((count = gis.read(tmp)) > 0) {
                out.write(tmp, 0, count);
            }
            out.flush();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True for null or zero length; a negative array length cannot occur, so the <= 0 test means
     * length 0.
     */
    public static boolean isPackageDataEmpty(byte[] packageData) {
        return packageData == null || packageData.length <= 0;
    }
}
