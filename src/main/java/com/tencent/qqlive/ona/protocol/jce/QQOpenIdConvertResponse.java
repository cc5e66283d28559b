/*
 * Pairs an int error code (tag 0) with an optional open id string (tag 1) for JCE serialization,
 * using the same tags in readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertResponse extends JceStruct {

    public int errCode = 0;
    public String targetOpenId = "";

    public QQOpenIdConvertResponse() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read as required, so decoding fails when it is missing; writeTo always emits
        // it, so the two sides match.
        this.errCode = stream.read(this.errCode, 0, true);
        this.targetOpenId = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        String targetOpenId = this.targetOpenId;
        if (targetOpenId != null) {
            stream.write(targetOpenId, 1);
        }
    }

    public QQOpenIdConvertResponse(int errCode, String targetOpenId) {
        this.errCode = errCode;
        this.targetOpenId = targetOpenId;
    }
}
