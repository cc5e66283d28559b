/*
 * Response with a required error code at tag 0 and an optional bid string at tag 1, which is
 * omitted from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckUploadVideoStandardResponse extends JceStruct {
    public String bid;
    public int errCode;

    public CheckUploadVideoStandardResponse() {
        this.errCode = 0;
        this.bid = "";
    }

    /**
     * The arguments replace the defaults at once; passing null for bid makes writeTo leave tag 1
     * out.
     */
    public CheckUploadVideoStandardResponse(int errCode, String bid) {
        this.errCode = 0;
        this.bid = "";
        this.errCode = errCode;
        this.bid = bid;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.bid != null) {
            jceOutputStream.write(this.bid, 1);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.bid = jceInputStream.readString(1, false);
    }
}
