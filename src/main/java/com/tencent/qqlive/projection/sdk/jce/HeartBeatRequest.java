/*
 * Carries a protocol version as a JCE struct with one int field under tag 0. writeTo and readFrom
 * use the same tag number, which is what lets the two ends match the field.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 心跳请求
public final class HeartBeatRequest extends JceStruct {
    // 协议版本号
    public int version = 0;

    // 构造函数
    public HeartBeatRequest() {}

    // 构造函数
    public HeartBeatRequest(int version) {
        this.version = version;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The int is always written, so a version of 0 still puts tag 0 on the wire.
        jceOutputStream.write(this.version, 0);
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the default means a stream without tag 0 leaves version
        // unchanged, which is 0 on a fresh instance.
        this.version = jceInputStream.read(this.version, 0, false);
    }
}
