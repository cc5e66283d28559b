/*
 * One sequenced item pushed to the TV, with seq at tag 0, a nested ProVideoInfo at tag 1 and
 * playAction at tag 2. It carries the same content as Phone2TvRequest plus a seq, with tags
 * shifted by one, so the two layouts are not interchangeable on the wire.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 与手机那边同步的数据结构体
public final class Push2TVData extends JceStruct {
    /**
     * Shared type sample for the nested struct at tag 1, built on the first readFrom.
     */
    static ProVideoInfo cache_stProVideoInfo;
    // 新消息批次号，方便时序的先后排序
    public long seq = 0;
    // 当前视频的信息，参见ProVideoInfo
    public ProVideoInfo stProVideoInfo = null;
    // 播放行为，默认值0
    public int playAction = 0;

    // 构造函数
    public Push2TVData() {}

    // 构造函数
    public Push2TVData(long seq, ProVideoInfo stProVideoInfo, int playAction) {
        this.seq = seq;
        this.stProVideoInfo = stProVideoInfo;
        this.playAction = playAction;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.seq, 0);
        // When the video info is null the stream holds only tags 0 and 2.
        if (this.stProVideoInfo != null) {
            jceOutputStream.write(this.stProVideoInfo, 1);
        }
        jceOutputStream.write(this.playAction, 2);
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.seq = jceInputStream.read(this.seq, 0, false);
        if (cache_stProVideoInfo == null) {
            cache_stProVideoInfo = new ProVideoInfo();
        }
        this.stProVideoInfo = (ProVideoInfo) jceInputStream.read(cache_stProVideoInfo, 1, false);
        // playAction keeps its current value when tag 2 is missing.
        this.playAction = jceInputStream.read(this.playAction, 2, false);
    }
}
