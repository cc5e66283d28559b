/*
 * Carries one integer error code as a JCE struct. writeTo encodes it at tag 0, and readFrom
 * decodes it as a required field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadCustomizeChannelListResponse extends JceStruct {
    public int errCode;

    public UploadCustomizeChannelListResponse() {
        this.errCode = 0;
    }

    public UploadCustomizeChannelListResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 must stay the same here, in writeTo and on the peer, or the code is never found;
        // since the read is required, decoding then fails.
        this.errCode = _is.read(this.errCode, 0, true);
    }
}
