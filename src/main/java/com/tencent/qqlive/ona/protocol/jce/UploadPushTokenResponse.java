/*
 * Holds one integer status as a JCE struct; it is written at tag 0 and read back as a required
 * field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPushTokenResponse extends JceStruct {
    public int status;

    public UploadPushTokenResponse() {
        this.status = 0;
    }

    public UploadPushTokenResponse(int status) {
        this.status = 0;
        this.status = status;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.status, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The current status is passed in only as the type hint for the read.
        this.status = _is.read(this.status, 0, true);
    }
}
