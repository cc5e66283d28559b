/*
 * Reply with a required errCode under tag 0 and an optional int result under tag 1. When tag 1 is
 * absent, readFrom keeps result's current value, which is 0 for a new object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminQueryResponse extends JceStruct {
    public int errCode = 0;
    public int result = 0;

    public FanTuanAdminQueryResponse() {
    }

    public FanTuanAdminQueryResponse(int errCode, int result) {
        this.errCode = errCode;
        this.result = result;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.result, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.result = jceInputStream.read(this.result, 1, false);
    }
}
