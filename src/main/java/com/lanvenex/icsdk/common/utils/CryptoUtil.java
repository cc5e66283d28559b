/*
 * Provides AES helpers over strings. encrypt turns text into unpadded, single-line Base64 of
 * AES/ECB/PKCS7Padding output, and decrypt reverses that. getCryptoKey derives a 64-character hex
 * key string from a time string and a token. encrypt and decrypt use the first 32 UTF-8 bytes of
 * the key string as the AES key, and return the input unchanged when the key is shorter than 32
 * bytes or any step fails.
 */
package com.lanvenex.icsdk.common.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final String CRYPT_ALGORITHM = "AES";
    private static final String CRYPT_TRANSFORMATION = "AES/ECB/PKCS7Padding";
    private static final String CRYPT_CODING = "UTF-8";
    /**
     * Byte length of the AES key. It is also the shortest key string that encrypt and decrypt
     * accept, and the size of the buffer that getCryptoKey fills.
     */
    private static final int KEY_LENGTH = 32;
    // 零填充
    private static final byte[] ZERO_BYTES = new byte[]{
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

    private static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bArray) {
            // Masking with 0xFF maps negative bytes to 0..255. A single digit gets a leading zero,
            // so 0x0A becomes "0a" and every byte yields exactly two characters.
            String sTemp = Integer.toHexString(0xFF & b);
            if (sTemp.length() == 1) {
                sb.append('0');
            }
            sb.append(sTemp);
        }
        return sb.toString();
    }

    // 解密
    public static String decrypt(@NonNull String key, @NonNull String content) {
        byte[] data = key.getBytes();
        // With a key under 32 bytes the content comes back unchanged and no decryption is
        // attempted.
        if (data.length < KEY_LENGTH) {
            return content;
        }
        byte[] decrypt = null;
        try {
            // Longer keys are cut to their first 32 bytes, so a 64-character hex string from
            // getCryptoKey contributes only its first 32 characters.
            byte[] bArrayKey = Arrays.copyOf(key.getBytes(CRYPT_CODING), KEY_LENGTH);
            SecretKeySpec sKeySpec = new SecretKeySpec(bArrayKey, CRYPT_ALGORITHM);

            Cipher cipher = Cipher.getInstance(CRYPT_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            // The input must be Base64 without padding or line breaks, which matches what encrypt
            // produces. The final cipher step goes through DataTraceMonitor.cipherDoFinal.
            decrypt = DataTraceMonitor.cipherDoFinal(cipher, Base64.decode(content, Base64.NO_PADDING | Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception above leaves decrypt null, and the original content is returned instead of
        // an error.
        if (decrypt == null) {
            return content;
        }
        return new String(decrypt);
    }

    // 加密
    public static String encrypt(@NonNull String key, @NonNull String content) {
        byte[] data = key.getBytes();
        if (data.length < KEY_LENGTH) {
            return content;
        }
        byte[] encrypt = null;
        try {
            byte[] bArrayKey = Arrays.copyOf(key.getBytes(CRYPT_CODING), KEY_LENGTH);
            SecretKeySpec sKeySpec = new SecretKeySpec(bArrayKey, CRYPT_ALGORITHM);

            Cipher cipher = Cipher.getInstance(CRYPT_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            // The plaintext is turned into bytes with the platform default charset.
            byte[] byteContent = DataTraceMonitor.cipherDoFinal(cipher, content.getBytes());
            encrypt = Base64.encode(byteContent, Base64.NO_PADDING | Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encrypt == null) {
            return content;
        }
        return new String(encrypt);
    }

    // get key：join a key - 不足的补0，然后进行异或 按位与
    public static String getCryptoKey(@NonNull String time, @NonNull String token) {
        String subTmpTimeStamp = time;
        String subTmpToken = token;
        // Appends '0' characters to the shorter of the two strings so both reach the same length;
        // equal lengths append nothing.
        int abs = Math.abs(subTmpTimeStamp.length() - subTmpToken.length());
        StringBuilder builder = new StringBuilder(abs);
        for (int i = 0; i < Math.abs(subTmpTimeStamp.length() - subTmpToken.length()); i++) {
            builder.append("0");
        }
        if (subTmpTimeStamp.length() < subTmpToken.length()) {
            subTmpTimeStamp = new StringBuilder(subTmpTimeStamp)
                    .append(builder.toString())
                    .toString();
        } else {
            subTmpToken = new StringBuilder(subTmpToken)
                    .append(builder.toString())
                    .toString();
        }
        byte[] recordCryptoKey;
        byte[] tempTimeStamp = subTmpTimeStamp.getBytes();
        byte[] tempToken = subTmpToken.getBytes();
        byte[] result = new byte[tempTimeStamp.length];
        // After padding the lengths match in characters. The loop runs only if they also match in
        // bytes.
        if (tempTimeStamp.length == tempToken.length) {
            for (int i = 0; i < tempTimeStamp.length; i++) {
                // Even positions XOR and odd positions AND, pairing byte i of the time with byte
                // n-1-i of the token. Example: time "1234" and token "ab" padded to "ab00" give
                // 0x31^0x30=0x01, 0x32&0x30=0x30, 0x33^0x62=0x51, 0x34&0x61=0x20.
                if (i % 2 == 0) { // 异或
                    result[i] = (byte) (tempTimeStamp[i] ^ tempToken[tempTimeStamp.length - 1 - i]);
                } else { // 按位与
                    result[i] = (byte) (tempTimeStamp[i] & tempToken[tempTimeStamp.length - 1 - i]);
                }
            }
        }
        // Uses a fresh copy, so the shared ZERO_BYTES table is never written. Positions that
        // result does not reach keep the table's bytes.
        recordCryptoKey = ZERO_BYTES.clone();
        // 如果规则运算后的长度大于 AES-256 密钥的长度 32 字节，则取其中间的 32 字节作为 key 使用
        if (result.length <= KEY_LENGTH) {
            System.arraycopy(result, 0, recordCryptoKey, 0, result.length);
        } else {
            // Example: a 40-byte result starts at 40/2-16 = 4 and copies bytes 4..35, while a
            // 33-byte result starts at 0.
            System.arraycopy(result, result.length / 2 - KEY_LENGTH / 2, recordCryptoKey, 0, KEY_LENGTH);
        }
        // The buffer is always 32 bytes, so the returned hex string is always 64 characters.
        return bytesToHexString(recordCryptoKey);
    }
}
