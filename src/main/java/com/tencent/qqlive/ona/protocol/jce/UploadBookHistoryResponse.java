/*
 * Single-field reply: errorCode at tag 0 is always written and required on read, so a payload
 * without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadBookHistoryResponse extends JceStruct {
    public int errorCode = 0;

    public UploadBookHistoryResponse() {
    }

    public UploadBookHistoryResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the fallback, but it is never returned while the tag is
        // required.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
    }
}
