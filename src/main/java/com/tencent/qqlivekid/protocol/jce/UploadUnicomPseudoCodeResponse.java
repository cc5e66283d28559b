/*
 * Carries an error code and a carrier value in JCE, under tags 0 and 1. Only tag 0 is required
 * when reading, while writeTo always emits both fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeResponse extends JceStruct {
    public int errCode = 0;
    public int carrier = 0;

    public UploadUnicomPseudoCodeResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is optional. When it is absent, carrier keeps its current value, which is 0 on a
        // fresh object.
        this.carrier = jceInputStream.read(this.carrier, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.carrier, 1);
    }

    public UploadUnicomPseudoCodeResponse(int errCode, int carrier) {
        this.errCode = errCode;
        this.carrier = carrier;
    }
}
