/*
 * Wraps one integer error code as a JCE struct under tag 0, which readFrom requires; the field is
 * 0 until a read or the constructor sets it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelectedSchoolResponse extends JceStruct {
    public int errCode = 0;

    public SelectedSchoolResponse(int errCode) {
        this.errCode = errCode;
    }

    public SelectedSchoolResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
