/*
 * Response body carrying only an int error code at Jce tag 0; readFrom fails if the tag is absent,
 * and writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDeleteResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanDeleteResponse() {
    }

    public FanTuanDeleteResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
