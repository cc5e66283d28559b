/*
 * Encrypts a byte array with a cipher whose transformation, key string and algorithm name all come
 * from native methods. The key bytes are the UTF-8 encoding of that key string. Any exception is
 * printed and yields null.
 */
package com.lanvenex.tvagent.voice.util;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SceneDataEncryptUtil {
    static {
        // The native methods below work only once this library has loaded. If loading fails, the
        // class cannot initialise at all.
        System.loadLibrary("aiagentsecret");
    }

    public static byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation());
            SecretKeySpec key = new SecretKeySpec(secretKey().getBytes("UTF-8"), algorithm());
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] results = DataTraceMonitor.cipherDoFinal(cipher, data);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public native static String secretKey();

    public native static String transformation();

    public native static String algorithm();
}
