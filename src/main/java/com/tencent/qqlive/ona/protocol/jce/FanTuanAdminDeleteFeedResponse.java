/*
 * Result of an admin delete, carrying only errCode under JCE tag 0. writeTo always writes it, and
 * readFrom requires it to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminDeleteFeedResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanAdminDeleteFeedResponse() {
    }

    public FanTuanAdminDeleteFeedResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
