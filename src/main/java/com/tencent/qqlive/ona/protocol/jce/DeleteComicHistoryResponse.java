/*
 * Carries the error code for a comic history deletion as required JCE tag 0, so readFrom fails on
 * a stream lacking it rather than keeping the default of 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteComicHistoryResponse extends JceStruct {
    public int errorCode = 0;

    public DeleteComicHistoryResponse() {
    }

    public DeleteComicHistoryResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
    }
}
