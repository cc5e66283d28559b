/*
 * Returns only an integer error code as required JCE tag 0; writeTo always emits it, and readFrom
 * expects it to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackActionBatchResponse extends JceStruct {
    public int errCode = 0;

    public FeedbackActionBatchResponse() {
    }

    public FeedbackActionBatchResponse(int errCode) {
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
