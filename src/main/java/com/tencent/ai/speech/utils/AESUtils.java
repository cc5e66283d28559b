package com.tencent.ai.speech.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the scene info that the recognition requests carry.
 */
public class AESUtils {
    /**
     * The data encrypted with the 16-byte key, or null when it can't be.
     */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            TasLog.LOGE("AESUtils", "encrypt: " + e);
            return null;
        }
    }
}
