/*
 * Carries a two-field response, an error code under JCE tag 0 and a status under tag 1. writeTo
 * and readFrom use the same tag numbers, so the fields survive a round trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterChargeStatusResponse extends JceStruct {

    public int errorCode = 0;
    public int status = 0;

    public GetChapterChargeStatusResponse() {
    }

    public GetChapterChargeStatusResponse(int errorCode, int status) {
        this.errorCode = errorCode;
        this.status = status;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        jceOutputStream.write(this.status, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both reads are required, so a stream that lacks either tag 0 or tag 1 fails to decode.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.status = jceInputStream.read(this.status, 1, true);
    }
}
