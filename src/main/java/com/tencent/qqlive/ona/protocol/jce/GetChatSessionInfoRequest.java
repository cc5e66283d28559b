/*
 * Requests information for one chat session, identified by an id string (tag 0) and an integer
 * type (tag 1), encoded and decoded with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionInfoRequest extends JceStruct {

    public String sessionId = "";
    public int sessionType = 0;

    public GetChatSessionInfoRequest() {
    }

    public GetChatSessionInfoRequest(String sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        // Both reads are required; a stream that carries only tag 0 does not decode.
        this.sessionType = jceInputStream.read(this.sessionType, 1, true);
    }
}
