/*
 * Response carrying a single errCode at JCE tag 0, encoded by writeTo and decoded by readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSetLastReadMsgResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanSetLastReadMsgResponse() {
    }

    public FanTuanSetLastReadMsgResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // The required flag means tag 0 must be present in the input. The current errCode is
        // passed only as the typed fallback.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
