/*
 * Reply to a speed-detect request, with a required error code at tag 0 and an optional
 * NetDetectInfo at tag 1. writeTo drops the info when it is null, and readFrom decodes it through
 * the static NetDetectInfo template. A reply holding only an error code therefore still reads back
 * correctly.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NetSpeedDetectResponse extends JceStruct {
    /**
     * Shared template that tells the stream to decode tag 1 as a NetDetectInfo.
     */
    static NetDetectInfo cache_detectInfo;
    public int errCode;
    public NetDetectInfo detectInfo;

    public NetSpeedDetectResponse() {
        this.errCode = 0;
        this.detectInfo = null;
    }

    public NetSpeedDetectResponse(final int errCode, final NetDetectInfo detectInfo) {
        this.errCode = 0;
        this.detectInfo = null;
        this.errCode = errCode;
        this.detectInfo = detectInfo;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.detectInfo != null) {
            jceOutputStream.write(this.detectInfo, 1);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.detectInfo = (NetDetectInfo)jceInputStream.read(NetSpeedDetectResponse.cache_detectInfo, 1, false);
    }

    static {
        NetSpeedDetectResponse.cache_detectInfo = new NetDetectInfo();
    }
}
