/*
 * Carries an error code and a message as tags 0 and 1. errCode is always written and required on
 * read, while msg is skipped when null and optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransPropertyResponse extends JceStruct {
    public int errCode = 0;
    public String msg = "";

    public TransPropertyResponse() {
    }

    public TransPropertyResponse(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed as a fallback, but the required flag makes a missing tag
        // fail instead of using it.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.msg = jceInputStream.readString(1, false);
    }
}
