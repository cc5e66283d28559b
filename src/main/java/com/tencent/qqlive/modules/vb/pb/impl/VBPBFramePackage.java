/*
 * Wraps an outgoing payload in a 16-byte big-endian header, and checks and strips that header on a
 * response. packagePBRequest writes the header and then copies the payload. unpackagePBResponse
 * checks the magic and the lengths and returns head plus body as one array. It records the
 * head/body split in two fields, so the getters describe only the most recent unpack call on this
 * instance.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.trpc.proto.standard.common.TrpcDataFrameState;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameType;
import com.tencent.trpc.proto.standard.common.TrpcMagic;

import java.nio.ByteBuffer;

/**
 * The 16-byte frame around a packed request or response (the tRPC frame, as TrpcProtocolTools
 * writes it): magic, frame type, state, total length, head length, stream id, reserved; then the
 * head and the body. Unpacking keeps the head and body lengths of the last response.
 */
class VBPBFramePackage {
    /**
     * The 16 bytes are 2 magic, 1 type, 1 state, 4 total length, 2 head length, 2 stream id and 4
     * reserved.
     */
    static final int FRAME_HEAD_LEN = 16;

    private int mResponseHeadLen;
    private int mResponseBodyLen;

    byte[] packagePBRequest(short headLen, byte[] data) {
        // Null data gives a header-only frame whose length field is 16.
        int dataLen = data == null ? 0 : data.length;
        ByteBuffer buffer = ByteBuffer.allocate(FRAME_HEAD_LEN + dataLen);
        buffer.putShort((short) TrpcMagic.TRPC_MAGIC_VALUE.getValue());
        buffer.put((byte) TrpcDataFrameType.TRPC_UNARY_FRAME.getValue());
        buffer.put((byte) TrpcDataFrameState.TRPC_NO_STATE.getValue());
        buffer.putInt(FRAME_HEAD_LEN + dataLen);
        buffer.putShort(headLen);
        buffer.putShort((short) 0);
        buffer.putInt(0);
        if (data != null) {
            buffer.put(data);
        }
        return buffer.array();
    }

    VBPBUnPackageResult unpackagePBResponse(byte[] frameData) {
        VBPBUnPackageResult result = new VBPBUnPackageResult();
        // Reset first, so a failed unpack leaves both lengths at zero.
        mResponseHeadLen = 0;
        mResponseBodyLen = 0;
        if (frameData == null || frameData.length < FRAME_HEAD_LEN) {
            return fail(result, -1001, "frame too short");
        }
        ByteBuffer buffer = ByteBuffer.wrap(frameData);
        if (buffer.getShort() != (short) TrpcMagic.TRPC_MAGIC_VALUE.getValue()) {
            return fail(result, -1001, "bad frame magic");
        }
        buffer.get();
        buffer.get();
        int totalLen = buffer.getInt();
        // Masked so the head length is read unsigned: 0x8000 becomes 32768 rather than a negative
        // number.
        int headLen = buffer.getShort() & 0xffff;
        buffer.getShort();
        buffer.getInt();
        // Example: total 100 and head 20 give body 64, so 84 payload bytes must follow the header;
        // any bytes beyond that are ignored.
        int bodyLen = totalLen - FRAME_HEAD_LEN - headLen;
        if (bodyLen < 0 || headLen + bodyLen > buffer.remaining()) {
            return fail(result, -1002, "bad frame length");
        }
        byte[] payload = new byte[headLen + bodyLen];
        buffer.get(payload);
        mResponseHeadLen = headLen;
        mResponseBodyLen = bodyLen;
        result.setResultCode(0);
        result.setResponseBytes(payload);
        return result;
    }

    private static VBPBUnPackageResult fail(VBPBUnPackageResult result, int code, String msg) {
        result.setResultCode(code);
        result.setErrorCodeType("FrameError");
        result.setErrMsg(msg);
        return result;
    }

    int getResponseHeadLen() {
        return mResponseHeadLen;
    }

    int getResponseBodyLen() {
        return mResponseBodyLen;
    }
}
