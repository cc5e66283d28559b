/*
 * Hashes a file with MD5, reading it in 8 KB chunks, and renders the digest as hex.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class MD5Util {

    /**
     * The lower-case hex MD5 of the file's content, or "" when it can't be read.
     */
    public static String md5ForFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // The loop ends once read returns no bytes; read returns -1 at end of file.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // "%02x" keeps leading zeros, so each byte becomes two hex digits and the 16-byte
                // digest becomes 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure returns "" instead of throwing, including a missing MD5 algorithm as
            // well as an unreadable file.
            return "";
        }
    }
}
