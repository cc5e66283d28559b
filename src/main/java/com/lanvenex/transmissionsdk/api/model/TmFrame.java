package com.lanvenex.transmissionsdk.api.model;

import java.nio.ByteBuffer;

/**
 * A binary frame: a header with the command number and the frame's sequence number, then the
 * payload. On the wire the header is two 4-byte big-endian ints (command, sequence) followed by
 * the payload bytes.
 */
public class TmFrame {

    /** The command of frames that carry a stream of data, such as recorded voice. */
    public static final int COMMAND_DATA = 1;

    private static final int HEADER_SIZE = 8;

    public static class Header {
        public int command;
        public int sequence;

        @Override
        public String toString() {
            return "{command=" + command + ", sequence=" + sequence + "}";
        }
    }

    public Header header = new Header();
    public byte[] payload;

    /**
     * Reads a frame from a binary message; null if it is shorter than the header.
     */
    public static TmFrame parse(ByteBuffer buffer) {
        if (buffer == null || buffer.remaining() < HEADER_SIZE) {
            return null;
        }
        TmFrame frame = new TmFrame();
        frame.header.command = buffer.getInt();
        frame.header.sequence = buffer.getInt();
        frame.payload = new byte[buffer.remaining()];
        buffer.get(frame.payload);
        return frame;
    }

    public ByteBuffer toByteBuffer() {
        int length = payload == null ? 0 : payload.length;
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE + length);
        buffer.putInt(header.command);
        buffer.putInt(header.sequence);
        if (payload != null) {
            buffer.put(payload);
        }
        buffer.flip();
        return buffer;
    }

    /**
     * The wire bytes of a data frame with the given sequence number.
     */
    public static byte[] build(int sequence, byte[] payload) {
        TmFrame frame = new TmFrame();
        frame.header.command = COMMAND_DATA;
        frame.header.sequence = sequence;
        frame.payload = payload;
        return frame.toByteBuffer().array();
    }

    @Override
    public String toString() {
        return "TmFrame{header=" + header + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
