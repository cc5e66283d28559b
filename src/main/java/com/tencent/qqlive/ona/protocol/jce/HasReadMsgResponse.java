/*
 * Response struct holding only an errCode at JCE tag 0, which writeTo always writes and readFrom
 * treats as required, so a message without tag 0 cannot be decoded into it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HasReadMsgResponse extends JceStruct {
    public int errCode = 0;

    public HasReadMsgResponse() {
    }

    public HasReadMsgResponse(int errCode) {
        this.errCode = errCode;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
