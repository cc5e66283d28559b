/*
 * Produces lowercase hex SHA-1 and HMAC-SHA1 digests, and reads whole files into byte arrays.
 * getAU chains these into a two-step signature: it first HMACs an asset id under a key decoded
 * once from a Base64 app string resource and then cached. It then uses that hex result as the key
 * for an HMAC over the SHA-1 of the given bytes.
 */
package com.tencent.qqlivekid.jsgame;

import com.tencent.qqlive.ck.Base64Utils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GameUtil {

    /**
     * Indexed by a nibble value from 0 to 15, so every hex digit produced is lowercase.
     */
    private static final char[] sHexArray = "0123456789abcdef".toCharArray();


    /**
     * Each byte becomes two characters with the high nibble first, so the output is always twice
     * the input length and an empty array gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking turns a negative byte such as (byte) 0xAB, which is -85, into 171; the shift
            // then gives 10, which is 'a', and the low nibble gives 11, which is 'b'.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = sHexArray[v >>> 4];
            hexChars[j * 2 + 1] = sHexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Two HMAC-SHA1 rounds. The first, keyed with getKey(), signs assId into a 40-character hex
     * mixKey. The second signs the 40-character hex SHA-1 of md5Byes, keyed with the bytes of
     * mixKey's text.
     */
    public static String getAU(String assId, byte[] md5Byes) {
        String mixKey = hmacSha1(assId, getKey());
        return hmacSha1(sha1Hash(md5Byes), mixKey.getBytes());
    }

    /**
     * Holds the decoded resource key after the first getKey call, so later calls return the same
     * array without reading resources again.
     */
    private static byte[] sKey = null;

    public static byte[] getKey() {
        if (sKey != null) {
            return sKey;
        }
        // Assigns and returns in one step, so the first caller gets the freshly decoded array that
        // is now cached.
        return sKey = Base64Utils.decode(QQLiveKidApplication.getAppContext().getResources().getString(R.string.upload_key));
    }

    /**
     * Encodes value with the platform default charset and returns the 20-byte MAC as 40 hex
     * characters, or an empty string if anything inside the try throws. keyByte must be non-null
     * and non-empty, because the SecretKeySpec constructor above the try rejects such keys by
     * throwing.
     */
    public static String hmacSha1(String value, byte[] keyByte) {
        SecretKeySpec signingKey = new SecretKeySpec(keyByte, "HmacSHA1");
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            return bytesToHex(mac.doFinal(value.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a null path, a missing file or any read failure; otherwise returns the full
     * contents, and a zero-length file gives an empty array.
     */
    public static byte[] readBytesFromFilePath(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length up front, so the read below must fill exactly
        // that many bytes.
        byte[] fileData = new byte[(int) file.length()];
        BufferedInputStream bufferedInputStream = null;
        DataInputStream dataInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(
                    new FileInputStream(file));
            dataInputStream = new DataInputStream(bufferedInputStream);
            // readFully either fills the whole array or throws, so a partially read array is never
            // returned.
            dataInputStream.readFully(fileData);
        } catch (Exception e) {
            e.printStackTrace();
            // This return still runs the finally block first, so both streams are closed on
            // failure too.
            return null;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return fileData;
    }


    /**
     * Encodes the text as UTF-8 before hashing, so the result does not depend on the platform
     * charset; returns 40 hex characters or null on failure.
     */
    public static String sha1Hash(String toHash) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            hash = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Hashes the raw bytes as given and returns 40 hex characters, or null if the digest cannot be
     * computed.
     */
    public static String sha1Hash(byte[] bytes) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            hash = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

}
