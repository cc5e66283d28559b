/*
 * Packs and unpacks byte arrays in GZIP format wholly in memory; null input and any I/O or format
 * failure both give null.
 */
package com.tencent.qqlive.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP packing of request and response bodies; null when the data can't be handled.
 */
public class CompressUtils {
    public static byte[] compressGZIP(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try-with-resources closes the GZIP stream, which writes its trailer, before
        // toByteArray runs; reading the buffer inside the block would give incomplete data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static byte[] decompressGZIP(byte[] data) {
        if (data == null) {
            return null;
        }
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the data, which ends the loop; corrupt or non-GZIP
            // input throws an IOException and gives null.
            while ((n = gzip.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
