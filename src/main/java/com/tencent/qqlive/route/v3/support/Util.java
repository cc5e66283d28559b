/*
 * Formats bytes as lowercase hex pairs, separated by spaces, with a newline before every 16th
 * byte; null gives an empty string.
 */
package com.tencent.qqlive.route.v3.support;

/**
 * Bytes as hex for the logs.
 */
public class Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getHexdump(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(i % 16 == 0 ? '\n' : ' ');
            }
            // The masks undo sign extension: byte -1 gives 15 and 15, so "ff".
            sb.append(HEX[(data[i] >> 4) & 0xf]).append(HEX[data[i] & 0xf]);
        }
        return sb.toString();
    }
}
