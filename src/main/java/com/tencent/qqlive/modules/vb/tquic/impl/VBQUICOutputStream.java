/*
 * Adapts the native QUIC request to java.io.OutputStream, so callers push request bytes with the
 * usual write calls. Each write forwards straight to VBQUICNative.sendRequest without buffering,
 * and flush and close keep OutputStream's empty defaults. The single-byte and whole-array writes
 * pass isEnd false, while the ranged write passes true and so marks the end of the request.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * 封装Quic发送请求头、请求体或者分段请求等，定义复杂的请求比如POST请求时，外部可以通过{@link VBQUICOutputStream}
 * 向服务器发起请求头、请求体等，但是这部分数据将由外部控制，原则上只需要1.添加请求相关header，2.发送请求
 *
 * Note: 请不要随意使用该流
 */
public class VBQUICOutputStream extends OutputStream {

    private VBQUICNative mQUICNative;

    public VBQUICOutputStream(VBQUICNative quicNative) {
        Objects.requireNonNull(quicNative, "quicNative == null");
        this.mQUICNative = quicNative;
    }

    @Override
    public void write(int oneByte) {
        byte[] bytes = new byte[1];
        // Keeps the low eight bits, e.g. 0x1FF sends the single byte 0xFF.
        bytes[0] = (byte) (oneByte & 0XFF);
        mQUICNative.sendRequest(bytes, 1, false);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        mQUICNative.sendRequest(buffer, buffer.length, false);
    }

    /**
     * 向服务器发送数据，此时quic必须已经建立连接，用户需要确保按照quic协议发送合法数据，此方法不会检查用户发送的数据是否合法
     *
     * @param buffer 要发送的数据
     * @param offset 数据偏移量
     * @param count  参与发送的数据count
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Bad arguments are normalised rather than rejected: a negative offset becomes 0, a
        // negative count means the whole buffer, and a span past the end is logged and dropped
        // without throwing.
        int off = offset;
        int len = count;
        //校验参数合法性
        if (offset < 0) {
            off = 0;
        }
        if (count < 0) {
            len = buffer.length;
        }
        if (off + len > buffer.length) {
            VBQUICLog.e(VBQUICLog.TAG_STREAM, "write beyond data length not send request");
            return;
        }
        if (off == 0) {
            mQUICNative.sendRequest(buffer, len, true);
        } else {
            //分段请求
            byte[] newData = new byte[len];
            // sendRequest takes no offset, so offset 2 and count 3 on a 10-byte buffer copy bytes
            // 2 to 4 into a new 3-byte array.
            System.arraycopy(buffer, off, newData, 0, len);
            mQUICNative.sendRequest(newData, len, true);
        }
        VBQUICLog.d(VBQUICLog.TAG_STREAM, "write length" + len);
    }
}
