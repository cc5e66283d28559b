/*
 * Requests deletion of a chat session as a JCE struct: sessionId, sessionType and msgId are
 * required tags 0 to 2, and reqType is optional tag 3, which keeps its current value when absent
 * on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteChatSessionRequest extends JceStruct {
    public String msgId;
    public int reqType;
    public int sessionType;
    public String sessionId;

    public DeleteChatSessionRequest() {
        this.sessionId = "";
        this.msgId = "";
        this.reqType = 0;
    }

    /**
     * The empty-string and zero defaults are replaced by the arguments; the parameter order
     * follows the tag order.
     */
    public DeleteChatSessionRequest(String sessionId, int sessionType, String msgId, int reqType) {
        this.sessionId = "";
        this.msgId = "";
        this.reqType = 0;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgId = msgId;
        this.reqType = reqType;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        this.sessionType = jceInputStream.read(this.sessionType, 1, true);
        this.msgId = jceInputStream.readString(2, true);
        this.reqType = jceInputStream.read(this.reqType, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // All four fields, including the optional reqType, are written unconditionally, so both
        // strings must be non-null.
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
        jceOutputStream.write(this.msgId, 2);
        jceOutputStream.write(this.reqType, 3);
    }
}
