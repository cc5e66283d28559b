/*
 * Holds the error code for a Yuewen history deletion at required JCE tag 0; readFrom fails when
 * the tag is missing instead of leaving 0, and writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteYuewenHistoryResponse extends JceStruct {
    public int errorCode = 0;

    public DeleteYuewenHistoryResponse() {
    }

    public DeleteYuewenHistoryResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
    }
}
