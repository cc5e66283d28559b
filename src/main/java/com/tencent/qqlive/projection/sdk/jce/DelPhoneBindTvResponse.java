/*
 * JCE reply with errCode under tag 0 and msg under tag 1. errCode is always written and is read
 * back with its current value as the default, so a missing tag leaves it as is; a null msg is
 * omitted on write.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class DelPhoneBindTvResponse extends JceStruct {
    public int errCode = 0;
    public String msg = "";

    public DelPhoneBindTvResponse() {
    }

    public DelPhoneBindTvResponse(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(this.errCode, 0);
        if (this.msg != null) {
            jce.write(this.msg, 1);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(errCode, 0, false);
        this.msg = jce.readString(1, false);
    }


}
