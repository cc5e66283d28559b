/*
 * Reports one required integer error code at tag 0 as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadYuewenHistoryResponse extends JceStruct {
    public int errorCode;

    public UploadYuewenHistoryResponse() {
        this.errorCode = 0;
    }

    public UploadYuewenHistoryResponse(int errorCode) {
        this.errorCode = 0;
        this.errorCode = errorCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errorCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The read is required, so tag 0 must be present, and the tag number must stay 0 to match
        // writeTo and the peer.
        this.errorCode = _is.read(this.errorCode, 0, true);
    }
}
