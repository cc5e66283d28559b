/*
 * Provides the SDK's byte-level crypto helpers: an RC4 stream cipher keyed either by a caller's
 * key or by the UTF-8 bytes of KEY_1, an HMAC-SHA1 signature keyed by KEY_2 and returned as
 * lowercase hex, and the hex encoder that signature uses. rc4Xor and rc4Process run the same key
 * scheduling and keystream steps, so for equal inputs they return equal bytes. RC4 only XORs a
 * keystream into the data, so one call both encrypts and decrypts. The class holds no mutable
 * state; each call builds its own permutation arrays.
 */
package com.tencent.omgid.crypto;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.system.Logger2;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil2 {

    /**
     * some initial keys
     */
    private static final String KEY_1 = "YOUR_RC4_KEY";
    /**
     * These keys are read only through getKey and hmacSha1Hex, so changing either value changes
     * every output of the methods that use it.
     */
    private static final String KEY_2 = "YOUR_HMAC_KEY";

    /**
     * get key
     */
    public static byte[] getKey() {
        try {
            // UTF-8 gives the same bytes on every device; the fallback below uses the platform
            // charset and runs only if UTF-8 were unsupported.
            return KEY_1.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.logThrowableWarning("getKey", e);
            return KEY_1.getBytes();
        }
    }

    /**
     * Runs rc4Process with the default key; its output equals that of rc4ProcessDefault and
     * rc4ApplyDefault because both cipher routines compute the same keystream.
     */
    public static byte[] rc4XorDefault(byte[] bytes) {
        return rc4Process(bytes, getKey());
    }

    public static byte[] rc4ApplyDefault(byte[] bytes) {
        return rc4Apply(bytes, getKey());
    }

    /**
     * 获取HMac值
     * 签名后编码
     */
    public static String hmacSha1Hex(byte[] bytes) {
        try {
            // A failure here or in init, such as an unavailable algorithm or a key the provider
            // rejects, lands in the catch, which reports error 810 to the SDK and returns an empty
            // string, so a caller sees "" rather than an exception.
            final Mac mac = Mac.getInstance("HmacSHA1");
            // The key bytes use the platform default charset, unlike getKey, which asks for UTF-8.
            mac.init(new SecretKeySpec(KEY_2.getBytes(), mac.getAlgorithm()));
            return toHexString(mac.doFinal(bytes));
        } catch (Exception e) {
            Logger2.logThrowableError("getHMacSignature", e);
            IllegalParamException error = new IllegalParamException(810, "HMAC error msg=" + e.getMessage());
            error.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(error);
            return "";
        }
    }

    /**
     * 转16进制字符串
     */
    public static String toHexString(byte[] b) {
        // Each byte becomes two lowercase digits, high nibble first: for -1 (0xff) the masks give
        // 15 and 15, so "ff"; for 10 they give 0 and 10, so "0a". An empty array yields "", and a
        // 20-byte HMAC-SHA1 digest yields 40 characters.
        final String DIGITS = "0123456789abcdef";
        String ret = "";
        // Masking with 0xf0 before the shift drops the sign bits Java adds when a negative byte is
        // widened to int, so both indexes stay in 0..15.
        for (int i = 0; i < b.length; i++) {
            // 获得16进制码
            final String pair = new StringBuilder(String.valueOf(DIGITS.charAt((b[i] & 0xf0) >> 4)))
                    .append(String.valueOf(DIGITS.charAt(b[i] & 0x0f)))
                    .toString();
            ret = ret + pair + "";
        }
        return ret;
    }

    /**
     * Applies RC4 to input and returns a new array of the same length, leaving input unchanged.
     * The key must be 1 to 256 bytes, otherwise IllegalArgumentException is thrown before any
     * work; an empty input returns an empty array.
     */
    public static byte[] rc4Xor(byte[] input, byte[] key) {
        final int N = 256;

        final int[] s = new int[N];
        final int[] k = new int[N];

        final int keyLen = key.length;
        if (keyLen < 1 || keyLen > N) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }

        int i, j;
        for (i = 0; i < N; i++) {
            s[i] = i;
            // The key is repeated to fill all 256 slots: a 3-byte key gives key[0], key[1],
            // key[2], key[0], and so on.
            k[i] = key[i % keyLen];
        }

        // key scheduling algorithm
        for (i = j = 0; i < N; i++) {
            // Key bytes can be negative here, but the & 255 still maps the sum into 0..255 as
            // modulo 256 would, for example 0 + 0 + (-1) gives 255.
            j = (j + s[i] + k[i]) & 255;

            // Swap s[i] and s[j]
            final int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }

        final byte[] output = new byte[input.length];
        int mI = 0, mJ = 0;

        // pseudo-random generation algorithm
        for (int n = 0; n < input.length; n++) {
            // Operator precedence makes this (mI + 1) & 255, the same as the % 256 used in
            // rc4Process.
            mI = mI + 1 & 255;
            mJ = mJ + s[mI] & 255;

            // Swap s[mI] and s[mJ]
            final int t = s[mI];
            s[mI] = s[mJ];
            s[mJ] = t;

            // Precedence likewise makes this s[(s[mI] + s[mJ]) & 255], the next keystream byte.
            final int outByte = s[s[mI] + s[mJ] & 255];

            // key xor plain text
            output[n] = (byte) (outByte ^ input[n]);
        }

        return output;

    }

    /**
     * Alias for rc4Xor with the same key-length rule and exception.
     */
    public static byte[] rc4Apply(byte[] bytes, byte[] encryptKey) {
        return rc4Xor(bytes, encryptKey);
    }

    /**
     * Same result as rc4ApplyDefault: RC4 with the UTF-8 bytes of KEY_1.
     */
    public static byte[] rc4ProcessDefault(byte[] input) {
        return rc4Xor(input, getKey());
    }

    /**
     * RC4 stream cipher over the input with the given key
     */
    public static byte[] rc4Process(byte[] input, byte[] encryptKey) {
        final int N = 256;

        final int[] s = new int[N];
        final int[] k = new int[N];

        // Same 1 to 256 byte key rule as rc4Xor; a null key or null input throws
        // NullPointerException when its length is read.
        final int keyLen = encryptKey.length;
        if (keyLen < 1 || keyLen > N) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }

        int i, j;
        for (i = 0; i < N; i++) {
            s[i] = i;
            k[i] = encryptKey[i % keyLen];
        }

        // key scheduling algorithm
        for (i = j = 0; i < N; i++) {
            j = (j + s[i] + k[i]) & 255;

            // Swap s[i] and s[j]
            final int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }

        final byte[] output = new byte[input.length];
        int mI = 0, mJ = 0;

        // pseudo-random generation algorithm
        for (int n = 0; n < input.length; n++) {
            // mI never goes negative, so % 256 and & 255 give the same value.
            mI = (mI + 1) % 256;
            mJ = (mJ + s[mI]) & 255;

            // Swap s[mI] and s[mJ]
            final int t = s[mI];
            s[mI] = s[mJ];
            s[mJ] = t;

            // The & 255 applied after the XOR below is discarded by the byte cast, so each output
            // byte is input[n] XOR keystream, exactly as in rc4Xor.
            final int outByte = s[s[mI] + s[mJ] & 255];

            // key xor plain text
            output[n] = (byte) ((input[n] ^ outByte) & 255);
        }

        return output;

    }

}
