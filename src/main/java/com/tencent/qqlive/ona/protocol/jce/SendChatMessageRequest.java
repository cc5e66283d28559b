/*
 * Forms the payload for sending a chat message: the session it belongs to, the message body and a
 * sequence id, encoded as JCE tags 0 to 2. Session and message are required on read, while seqId
 * is written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendChatMessageRequest extends JceStruct {
    static ChatMessageData cache_msgData = new ChatMessageData();
    static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public ChatMessageData msgData = null;
    public String seqId = "";
    public ChatSessionInfo sessionInfo = null;

    public SendChatMessageRequest(ChatSessionInfo sessionInfo, ChatMessageData msgData, String seqId) {
        this.sessionInfo = sessionInfo;
        this.msgData = msgData;
        this.seqId = seqId;
    }

    public SendChatMessageRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Session and message are written without null checks, unlike seqId, so callers must fill
        // both before serializing.
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.msgData, 1);
        if (this.seqId != null) {
            jceOutputStream.write(this.seqId, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.msgData = (ChatMessageData) jceInputStream.read(cache_msgData, 1, true);
        this.seqId = jceInputStream.readString(2, false);
    }
}
