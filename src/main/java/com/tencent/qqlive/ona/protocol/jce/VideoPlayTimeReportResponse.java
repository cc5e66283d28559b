/*
 * Response struct carrying a single int error code at tag 0, which writeTo always writes and
 * readFrom reads as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayTimeReportResponse extends JceStruct {
    public int errCode;
    
    public VideoPlayTimeReportResponse() {
        this.errCode = 0;
    }
    
    public VideoPlayTimeReportResponse(final int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The current errCode is passed in along with the tag, the same pattern the other int
        // reads use.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
