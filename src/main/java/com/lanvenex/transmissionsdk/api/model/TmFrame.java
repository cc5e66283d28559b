package com.lanvenex.transmissionsdk.api.model;

import java.nio.ByteBuffer;

/**
 * A binary frame: a header with the command number, then the payload. On the wire the header is
 * a 4-byte big-endian command followed by the payload bytes.
 */
public class TmFrame {

    public static class Header {
        public int command;

        @Override
        public String toString() {
            return "{command=" + command + "}";
        }
    }

    public Header header = new Header();
    public byte[] payload;

    /**
     * Reads a frame from a binary message; null if it is shorter than the header.
     */
    public static TmFrame parse(ByteBuffer buffer) {
        if (buffer == null || buffer.remaining() < 4) {
            return null;
        }
        TmFrame frame = new TmFrame();
        frame.header.command = buffer.getInt();
        frame.payload = new byte[buffer.remaining()];
        buffer.get(frame.payload);
        return frame;
    }

    public ByteBuffer toByteBuffer() {
        int length = payload == null ? 0 : payload.length;
        ByteBuffer buffer = ByteBuffer.allocate(4 + length);
        buffer.putInt(header.command);
        if (payload != null) {
            buffer.put(payload);
        }
        buffer.flip();
        return buffer;
    }

    @Override
    public String toString() {
        return "TmFrame{header=" + header + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
