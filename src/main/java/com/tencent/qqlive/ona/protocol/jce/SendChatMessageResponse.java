/*
 * Reply to a sent chat message, carrying an error code, a message id and a long message time as
 * JCE tags 0 to 2; all three are written unconditionally and required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendChatMessageResponse extends JceStruct {
    public int errCode = 0;
    public String msgId = "";
    public long msgTime = 0;

    public SendChatMessageResponse(int errCode, String msgId, long msgTime) {
        this.errCode = errCode;
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    public SendChatMessageResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.msgId, 1);
        jceOutputStream.write(this.msgTime, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current field values are passed in as fallbacks, but because the required flag is
        // set, a missing tag is an error instead of a silent default.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.msgId = jceInputStream.readString(1, true);
        this.msgTime = jceInputStream.read(this.msgTime, 2, true);
    }
}
