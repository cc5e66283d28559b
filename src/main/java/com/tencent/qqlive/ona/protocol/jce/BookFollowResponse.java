/*
 * Wraps a single int error code on JCE tag 0, which readFrom requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BookFollowResponse extends JceStruct {
    public int errorCode = 0;

    public BookFollowResponse() {
    }

    public BookFollowResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 raises a decode error rather than leaving errorCode at 0.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
    }
}
