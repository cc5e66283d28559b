/*
 * Builds little-endian byte data for the ADB sync protocol.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

/**
 * Byte helpers for the ADB sync protocol, whose integers are little-endian.
 */
public class ByteUtils {

    public static byte[] intToByteArray(int value) {
        // Writes the lowest byte first, so 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // The result holds first and then second. Neither array may be null.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
