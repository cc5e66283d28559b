/*
 * One sequenced item of video data sent to the phone, with seq at tag 0 and a nested ProVideoInfo
 * at tag 1. The seq lets receivers order items, and readFrom decodes the nested struct through a
 * lazily built shared prototype.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 手机数据结构
public final class Push2PhoneData extends JceStruct {
    /**
     * Shared type sample for tag 1, created on the first readFrom.
     */
    static ProVideoInfo cache_stProVideoInfo;
    // 消息流水，方便时序的先后排序
    public long seq = 0;
    // 数据结构
    public ProVideoInfo stProVideoInfo = null;

    // 构造函数
    public Push2PhoneData() {}

    // 构造函数
    public Push2PhoneData(long seq, ProVideoInfo stProVideoInfo) {
        this.seq = seq;
        this.stProVideoInfo = stProVideoInfo;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.seq, 0);
        // When the video info is null only the seq is sent, so the receiver gets an item with tag
        // 1 absent.
        if (this.stProVideoInfo != null) {
            jceOutputStream.write(this.stProVideoInfo, 1);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // seq keeps its current value when tag 0 is missing.
        this.seq = jceInputStream.read(this.seq, 0, false);
        if (cache_stProVideoInfo == null) {
            cache_stProVideoInfo = new ProVideoInfo();
        }
        this.stProVideoInfo = (ProVideoInfo) jceInputStream.read(cache_stProVideoInfo, 1, false);
    }
}
