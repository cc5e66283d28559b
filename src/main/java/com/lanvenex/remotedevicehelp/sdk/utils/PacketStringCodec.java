/*
 * Reads and writes length-prefixed UTF-8 strings in a ByteBuffer. The prefix counts bytes, not
 * characters, and uses the buffer's byte order.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Strings in packets: a 4-byte length followed by the UTF-8 bytes.
 */
public class PacketStringCodec {

    public static String readString(ByteBuffer buffer) {
        // A negative length fails when the array is allocated. A length larger than the remaining
        // bytes makes get throw.
        int length = buffer.getInt();
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeString(String text, ByteBuffer buffer) {
        // null is written as an empty string, so it reads back as "".
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    public static int encodedLength(String text) {
        // Counts the same bytes that writeString writes, so "héllo" takes 4 + 6 = 10 bytes.
        return 4 + (text == null ? "" : text).getBytes(StandardCharsets.UTF_8).length;
    }
}
