/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding, using a key and IV
 * given as strings. Both methods build the key and cipher the same way. Null input or any failure
 * makes them return null instead of throwing.
 */
package com.tencent.tad.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    public static byte[] encode(String strKey, String strIv, byte[] bSrc) {
        byte[] bData = null;
        if (!(strKey == null || strIv == null || bSrc == null)) {
            try {
                // DESKeySpec uses the first 8 bytes of the key's platform-default encoding, and
                // throws if there are fewer than 8, which makes the method return null.
                DESKeySpec dks = new DESKeySpec(strKey.getBytes());
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(dks);
                Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
                // Mode 1 is Cipher.ENCRYPT_MODE; the IV must be exactly 8 bytes, or init throws
                // and null is returned.
                cipher.init(1, key, new IvParameterSpec(strIv.getBytes()));
                // Padding always adds 1 to 8 bytes, so 5 input bytes give 8 and 8 give 16.
                bData = cipher.doFinal(bSrc);
            } catch (Exception e) {
            }
        }
        return bData;
    }

    public static byte[] decode(String strKey, String strIv, byte[] bSrc) {
        byte[] bData = null;
        if (!(strKey == null || strIv == null || bSrc == null)) {
            try {
                DESKeySpec dks = new DESKeySpec(strKey.getBytes());
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(dks);
                Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
                // Mode 2 is Cipher.DECRYPT_MODE; key and IV must match those used by encode, or
                // doFinal usually fails on bad padding and null is returned.
                cipher.init(2, key, new IvParameterSpec(strIv.getBytes()));
                bData = cipher.doFinal(bSrc);
            } catch (Exception e) {
            }
        }
        return bData;
    }
}
