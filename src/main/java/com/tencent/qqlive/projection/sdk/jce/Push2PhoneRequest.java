/*
 * The phone's poll request, carrying the protocol version at tag 0 and the last seq it received at
 * tag 1. Both fields are always written, and both are read back with their current values as
 * defaults.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 手机拉取数据请求
public final class Push2PhoneRequest extends JceStruct {
    // 协议版本号
    public int version = 0;
    // 最近拉取到数据的seq，初始化为0
    public long seq = 0;

    // 构造函数
    public Push2PhoneRequest() {}

    // 构造函数
    public Push2PhoneRequest(int version, long seq) {
        this.version = version;
        this.seq = seq;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are primitives and are written even when they are 0, so a first poll with
        // seq 0 still sends tag 1.
        jceOutputStream.write(this.version, 0);
        jceOutputStream.write(this.seq, 1);
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, false);
        this.seq = jceInputStream.read(this.seq, 1, false);
    }
}
