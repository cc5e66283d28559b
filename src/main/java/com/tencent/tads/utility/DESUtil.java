/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding, using a key and an IV
 * given as strings. Any null argument or any failure returns null, so callers cannot tell bad
 * input from a failed cipher.
 */
package com.tencent.tads.utility;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 
 * DES加密工具类
 */

public class DESUtil {
    
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
   
    /**
     * 解码
     * @param key 解码key
     * @param iv 解码向量iv
     * @param encodeResult 需要解码的内容
     * @return byte[] 解码后的内容
     */
    public static byte[] decode(String key,String iv, byte[] encodeResult) {
        byte[] srcBytes = null;
        if (key == null || iv == null || encodeResult == null) {
            return null;
        }
        try {
            // The key string becomes bytes in the platform default charset; DESKeySpec uses the
            // first 8 bytes and throws for fewer, which ends in null.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // The IV must be exactly 8 bytes for DES-CBC, or init throws and null is returned. A
            // wrong key usually fails the padding check and also yields null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey,new IvParameterSpec(iv.getBytes()));
            srcBytes = DataTraceMonitor.cipherDoFinal(cipher, encodeResult);
        } catch (Exception e) {
        	return null;
        }
        return srcBytes;
    }

    /**
     * 加密
     * @param key 加密key
     * @param iv 加密向量iv
     * @param sourcedata 需要加密的内容
     * @return byte[] 加密后的内容
     */
    public static byte[] encode(String key,String iv, byte[] sourcedata) {
        byte[] srcBytes = null;
        if (key == null || iv == null || sourcedata == null) {
            return null;
        }
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,new IvParameterSpec(iv.getBytes()));
            srcBytes = DataTraceMonitor.cipherDoFinal(cipher,sourcedata);
        } catch (Throwable e) {
        	return null;
        }
        return srcBytes;
    }
}
