package com.lanvenex.aiagent.base.security;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and HMACs as lower-case hex strings; null when the algorithm fails.
 */
public class SecurityUtils {

    public static String getBytesMd5(byte[] data) {
        return digest("MD5", data);
    }

    public static String getBytesSha1(byte[] data) {
        return digest("SHA-1", data);
    }

    public static String hmacSha1(byte[] data, byte[] key) {
        return hmac("HmacSHA1", data, key);
    }

    public static String hmacSha256(byte[] data, byte[] key) {
        return hmac("HmacSHA256", data, key);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    private static String hmac(String algorithm, byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return toHex(mac.doFinal(data));
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
