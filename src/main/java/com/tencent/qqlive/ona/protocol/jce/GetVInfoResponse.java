/*
 * Holds a reply made of an error code and an info string on JCE tags 0 and 1. Only the code is
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVInfoResponse extends JceStruct {
    public int errCode = 0;
    public String videoInfo = "";

    public GetVInfoResponse(int errCode, String videoInfo) {
        this.errCode = errCode;
        this.videoInfo = videoInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required on read, while tag 1 is optional because writeTo skips it when
        // videoInfo is null.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoInfo = jceInputStream.readString(1, false);
    }

    public GetVInfoResponse() {
    }
}
