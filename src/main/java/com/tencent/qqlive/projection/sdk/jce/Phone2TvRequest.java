/*
 * Packs the video info and the play action sent from phone to TV, with the nested ProVideoInfo at
 * tag 0 and playAction at tag 1. On read, a shared ProVideoInfo prototype is built lazily and
 * handed to the stream reader so it can decode the nested struct.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 手机发往电视的请求
public final class Phone2TvRequest extends JceStruct {
    /**
     * Shared by every instance of this class; it is created on the first readFrom and used only as
     * the type sample for tag 0.
     */
    static ProVideoInfo cache_stProVideoInfo;
    // 当前视频的信息，参见ProVideoInfo
    public ProVideoInfo stProVideoInfo = null;
    // 播放行为，默认值0
    public int playAction = 0;

    // 构造函数
    public Phone2TvRequest() {}

    // 构造函数
    public Phone2TvRequest(ProVideoInfo stProVideoInfo, int playAction) {
        this.stProVideoInfo = stProVideoInfo;
        this.playAction = playAction;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null video info is left out of the stream entirely, so the receiver finds tag 0 absent
        // and gets only playAction.
        if (this.stProVideoInfo != null) {
            jceOutputStream.write(this.stProVideoInfo, 0);
        }
        jceOutputStream.write(this.playAction, 1);
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The prototype is built once and reused by every later readFrom.
        if (cache_stProVideoInfo == null) {
            cache_stProVideoInfo = new ProVideoInfo();
        }
        this.stProVideoInfo = (ProVideoInfo) jceInputStream.read(cache_stProVideoInfo, 0, false);
        this.playAction = jceInputStream.read(this.playAction, 1, false);
    }
}
