/*
 * Wraps a single int error code as a JCE struct at tag 0, the only field written and read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQLiveActionResponse extends JceStruct {
    public int errCode = 0;

    public QQLiveActionResponse(int errCode) {
        this.errCode = errCode;
    }

    public QQLiveActionResponse() {
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream _jis) {
        // This is a required read: a payload without tag 0 fails to decode rather than yielding
        // errCode 0.
        this.errCode = _jis.read(this.errCode, 0, true);
    }
}
