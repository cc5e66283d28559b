/*
 * Holds a single integer error code, serialized under JCE tag 0 and read back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionOperateResponse extends JceStruct {
    public int errCode = 0;

    public ChatSessionOperateResponse() {
    }

    public ChatSessionOperateResponse(int errCode) {
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed only to select the int read overload, since the tag is
        // required.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
