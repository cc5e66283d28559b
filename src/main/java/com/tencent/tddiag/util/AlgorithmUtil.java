/*
 * Hashes text encoded as UTF-8 with HMAC-SHA256 or MD5 and prints bytes as lowercase hex; a
 * missing algorithm surfaces as IOException, so callers handle one checked exception.
 */
package com.tencent.tddiag.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AlgorithmUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] getHmacSha256(String content, String key) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static byte[] getMd5(String content) throws IOException {
        try {
            return MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static String toHexString(byte[] bytes) {
        // Two characters per byte, so a 16-byte MD5 digest gives 32 characters.
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble: byte
            // 0xA5 gives index 10, then 5, printed as a5.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
