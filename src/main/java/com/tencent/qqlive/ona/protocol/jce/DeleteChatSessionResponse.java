/*
 * Returns the error code of a chat-session deletion as required JCE tag 0; decoding fails if the
 * tag is missing instead of keeping the default of 0, and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteChatSessionResponse extends JceStruct {
    public int errCode = 0;

    public DeleteChatSessionResponse() {
    }

    public DeleteChatSessionResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
