// Replacement for the report SDK's tagged-field reader (not to be had): reads the head of the next field
// (tag and type) in the same tagged form as com.qq.taf.jce.JceInputStream.
package com.tencent.beacon.pack;

import java.nio.ByteBuffer;

public class a {
    public static class a_2 {
        public byte a;
        public int b;
    }

    private final ByteBuffer buffer;

    public a(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    /** Reads the next head into head (type in a, tag in b) and returns the bytes it took. */
    public int a(a_2 head) {
        byte first = buffer.get();
        head.a = (byte) (first & 0x0F);
        head.b = (first & 0xF0) >> 4;
        if (head.b == 15) {
            head.b = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }
}
