/*
 * Report acknowledgement as a JCE struct whose only field, errCode, is written under tag 0 and is
 * required when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameIOSReportDownloadResponse extends JceStruct {
    public int errCode = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the default, but because the tag is required, a
        // successful read takes the value from the stream.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public GameIOSReportDownloadResponse() {
    }

    public GameIOSReportDownloadResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
