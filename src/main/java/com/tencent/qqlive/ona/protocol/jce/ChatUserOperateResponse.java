/*
 * Holds only an integer error code, encoded under JCE tag 0 and read back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatUserOperateResponse extends JceStruct {
    public int errCode = 0;

    public ChatUserOperateResponse() {
    }

    public ChatUserOperateResponse(int errCode) {
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The existing errCode is passed only to pick the int read overload.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
