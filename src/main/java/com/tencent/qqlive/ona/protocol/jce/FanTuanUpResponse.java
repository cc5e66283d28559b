/*
 * Response with a single errCode at JCE tag 0, always written and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanUpResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanUpResponse() {
    }

    public FanTuanUpResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // The required flag makes tag 0 mandatory in the incoming data.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
