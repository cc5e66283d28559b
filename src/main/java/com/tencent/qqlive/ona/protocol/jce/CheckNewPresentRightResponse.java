/*
 * Response holding an error code, a version and a count at tags 0 to 2, all written
 * unconditionally and all required when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckNewPresentRightResponse extends JceStruct {
    public int count;
    public int errCode;
    public int version;

    public CheckNewPresentRightResponse() {
        this.errCode = 0;
        this.version = 0;
        this.count = 0;
    }

    public CheckNewPresentRightResponse(int errCode, int version, int count) {
        this.errCode = 0;
        this.version = 0;
        this.count = 0;
        this.errCode = errCode;
        this.version = version;
        this.count = count;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.count, 2);
    }

    /**
     * Because every tag is required, a sender that omits any of the three makes decoding fail;
     * none of these fields falls back to its constructor default.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.version = jceInputStream.read(this.version, 1, true);
        this.count = jceInputStream.read(this.count, 2, true);
    }
}
