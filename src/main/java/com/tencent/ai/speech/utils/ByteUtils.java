package com.tencent.ai.speech.utils;

/**
 * Lengths in the frames of the SDK's transfers: 4-byte little-endian integers.
 */
public class ByteUtils {
    public static byte[] toLH(int n) {
        return new byte[] {(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
    }

    public static int toIntLH(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }
}
