/*
 * The TV's poll request for phone remote-control data, with the protocol version at tag 0 and the
 * last received seq at tag 1. It has the same layout as Push2PhoneRequest.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 电视拉取手机遥控数据的请求结构
public final class Push2TVRequest extends JceStruct {
    // 协议版本号
    public int version = 0;
    // 最近拉取到数据的seq，初始化为0
    public long seq = 0;

    // 构造函数
    public Push2TVRequest() {}

    // 构造函数
    public Push2TVRequest(int version, long seq) {
        this.version = version;
        this.seq = seq;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both primitives are written on every call, zero values included.
        jceOutputStream.write(this.version, 0);
        jceOutputStream.write(this.seq, 1);
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, false);
        // A missing tag leaves the field at its current value, because that value is passed as the
        // default.
        this.seq = jceInputStream.read(this.seq, 1, false);
    }
}
