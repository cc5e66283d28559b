/*
 * Turns whole byte arrays into GZIP data and back in memory, streaming each through a fixed buffer
 * into a ByteArrayOutputStream. Null or empty input returns null, and because any IOException is
 * swallowed, a failure also returns null. Each stream is set to null after it is closed on the
 * success path, so the finally block only closes what was still open when an error happened.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtils {
    public static byte[] gZipCompress(byte [] data) {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gout = null;
        // Input is copied in 4096-byte chunks: 10,000 bytes go through as 4096, 4096 and 1808.
        byte[] buf = new byte[4096];
        int len = 0;
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] result = null;
        try {
            in = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            // PMGZIPOutputStream is assigned to a GZIPOutputStream variable, so it is a subclass,
            // and it writes compressed bytes into out.
            gout = new PMGZIPOutputStream(out);
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                gout.write(buf, 0, len);
            }
            gout.flush();
            // finish writes the GZIP trailer, which must be done before toByteArray, or the result
            // would be cut short.
            gout.finish();
            gout.close();
            gout = null;
            // result is set only after compression has finished, so an exception thrown earlier
            // leaves it null.
            result = out.toByteArray();
            out.close();
            out = null;
            in.close();
            in = null;
        } catch (IOException e) {
        } finally {
            try {
                if (gout != null) {
                    gout.finish();
                    gout.close();
                }
                if(out != null) {
                    out.close();
                }
                if(in != null) {
                    in.close();
                }
            }catch (IOException e){

            }
        }
        return result;
    }

    public static byte[] gZipDeCompress(byte[] data) {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        GZIPInputStream gin = null;
        byte[] buf = new byte[1024 * 8];
        int len = 0;
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] result = null;
        try {
            in = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            // The GZIPInputStream constructor reads the header at once, so input that is not GZIP
            // throws here and the method returns null.
            gin = new GZIPInputStream(in);
            // Each read gives up to 8 KB of decompressed bytes and returns -1 at the end of the
            // stream.
            while ((len = gin.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
            gin.close();
            gin = null;
            out.flush();
            result = out.toByteArray();
            out.close();
            out = null;
            in.close();
            in = null;
        } catch (IOException e) {
        } finally {
            try {
                if (gin != null) {
                    gin.close();
                }
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {

            }
        }
        return result;
    }
}
