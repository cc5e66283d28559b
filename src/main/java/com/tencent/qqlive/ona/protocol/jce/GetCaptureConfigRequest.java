/*
 * Wraps a single int flag as JCE tag 0, always written and read as optional, so a missing tag
 * keeps the current value, which is 0 on a new instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptureConfigRequest extends JceStruct {
    public int flag = 0;
    public GetCaptureConfigRequest() {
    }
    public GetCaptureConfigRequest(int flag) {
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.flag = jceInputStream.read(this.flag, 0, false);
    }
}
