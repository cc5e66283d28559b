/*
 * Holds the error code and message that answer a heartbeat. writeTo writes them as JCE tags 0 and
 * 1, and readFrom reads the same tags in the same order.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 心跳响应
public final class HeartBeatResponse extends JceStruct {
    // 错误码
    public int errCode = 0;
    // 错误信息
    public String msg = "";

    // 构造函数
    public HeartBeatResponse() {}

    // 构造函数
    public HeartBeatResponse(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null msg is skipped, so the stream then holds only tag 0 and the reader sees tag 1 as
        // absent.
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 1);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        // msg is replaced by whatever readString yields for tag 1, rather than falling back to its
        // "" initial value the way errCode falls back to its current value.
        this.msg = jceInputStream.readString(1, false);
    }
}
