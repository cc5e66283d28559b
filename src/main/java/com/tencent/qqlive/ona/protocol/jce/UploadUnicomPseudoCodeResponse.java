/*
 * Returns an error code at tag 0 and a carrier value at tag 1 as a JCE struct; only the error code
 * is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeResponse extends JceStruct {
    public int carrier;
    public int errCode;

    public UploadUnicomPseudoCodeResponse() {
        this.errCode = 0;
        this.carrier = 0;
    }

    public UploadUnicomPseudoCodeResponse(int errCode, int carrier) {
        this.errCode = 0;
        this.carrier = 0;
        this.errCode = errCode;
        this.carrier = carrier;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.carrier, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // If tag 1 is absent, the previous carrier value is kept, which is 0 on a fresh instance.
        this.carrier = _is.read(this.carrier, 1, false);
    }
}
