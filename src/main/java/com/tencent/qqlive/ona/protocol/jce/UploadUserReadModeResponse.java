/*
 * Carries a single required error code at tag 0 as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUserReadModeResponse extends JceStruct {
    public int errorCode;

    public UploadUserReadModeResponse() {
        this.errorCode = 0;
    }

    public UploadUserReadModeResponse(int errorCode) {
        this.errorCode = 0;
        this.errorCode = errorCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errorCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Decoding fails when tag 0 is missing, because the read is required; the passed value
        // only supplies the type.
        this.errorCode = _is.read(this.errorCode, 0, true);
    }
}
