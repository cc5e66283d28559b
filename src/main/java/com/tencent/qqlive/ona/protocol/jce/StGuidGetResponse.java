/*
 * Holds a GUID reply with an error code, an error message, the GUID string and a Unix time, mapped
 * to JCE tags 0 to 3 in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGuidGetResponse extends JceStruct {
    public int errCode;
    public String strErrMsg;
    public String strGuid;
    public long nUnixtime;

    public StGuidGetResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
        this.strGuid = "";
        this.nUnixtime = 0;
    }

    public StGuidGetResponse(int errCode, String strErrMsg, String strGuid, long nUnixtime) {
        this.errCode = 0;
        this.strErrMsg = "";
        this.strGuid = "";
        this.nUnixtime = 0;
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.strGuid = strGuid;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Every tag is written without a null check, which matches readFrom requiring all four.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.strErrMsg, 1);
        jceOutputStream.write(this.strGuid, 2);
        jceOutputStream.write(this.nUnixtime, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are required, so a reply missing any of them fails to decode instead of
        // falling back to the constructor defaults.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strErrMsg = jceInputStream.readString(1, true);
        this.strGuid = jceInputStream.readString(2, true);
        this.nUnixtime = jceInputStream.read(this.nUnixtime, 3, true);
    }
}
