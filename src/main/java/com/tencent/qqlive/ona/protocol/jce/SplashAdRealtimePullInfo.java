/*
 * Holds four integer settings for realtime splash-ad pulling and moves them through the JCE tagged
 * format under tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdRealtimePullInfo extends JceStruct {

    /**
     * 实时拉开屏的类型
     */
    public int realtimePullType;

    /**
     * 实时拉取的阈值
     */
    public int realtimePullThreshhold;

    /**
     * 实时拉取的超时时间
     */
    public int realtimePullTimeOut;

    /**
     * 实时拉取的链路超时时间
     */
    public int realtimePullLinkTimeOut;

    public SplashAdRealtimePullInfo() {
        this.realtimePullType = 0;
        this.realtimePullThreshhold = 0;
        this.realtimePullTimeOut = 0;
        this.realtimePullLinkTimeOut = 0;
    }

    public SplashAdRealtimePullInfo(int realtimePullType, int realtimePullThreshhold, int realtimePullTimeOut, int realtimePullLinkTimeOut) {
        this.realtimePullType = realtimePullType;
        this.realtimePullThreshhold = realtimePullThreshhold;
        this.realtimePullTimeOut = realtimePullTimeOut;
        this.realtimePullLinkTimeOut = realtimePullLinkTimeOut;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so decoding fails if the pull type is missing. The threshold
        // and the two timeouts fall back to their current values, which are 0 after the default
        // constructor.
        this.realtimePullType = jceInputStream.read(this.realtimePullType, 0, true);
        this.realtimePullThreshhold = jceInputStream.read(this.realtimePullThreshhold, 1, false);
        this.realtimePullTimeOut = jceInputStream.read(this.realtimePullTimeOut, 2, false);
        this.realtimePullLinkTimeOut = jceInputStream.read(this.realtimePullLinkTimeOut, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All four ints are written unconditionally. Tag 0 is therefore always present, and a
        // struct written here always satisfies the required read in readFrom.
        jceOutputStream.write(this.realtimePullType, 0);
        jceOutputStream.write(this.realtimePullThreshhold, 1);
        jceOutputStream.write(this.realtimePullTimeOut, 2);
        jceOutputStream.write(this.realtimePullLinkTimeOut, 3);
    }
}
