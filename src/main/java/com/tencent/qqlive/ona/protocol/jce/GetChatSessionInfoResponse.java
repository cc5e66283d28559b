/*
 * Encodes a session info reply: an error code at tag 0 and a nested ChatSessionInfo struct at tag
 * 1, both required on decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionInfoResponse extends JceStruct {
    /**
     * Prototype struct passed to the stream so it knows which JceStruct subclass to decode tag 1
     * into. It is shared by all instances.
     */
    static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public int errCode = 0;
    public ChatSessionInfo sessionInfo = null;

    public GetChatSessionInfoResponse() {
    }

    public GetChatSessionInfoResponse(int errCode, ChatSessionInfo sessionInfo) {
        this.errCode = errCode;
        this.sessionInfo = sessionInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.sessionInfo, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 1, true);
    }
}
