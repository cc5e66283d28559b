/*
 * Carries a chat session plus two integer operation values in the JCE wire format, writing and
 * reading them under tags 0, 1 and 2 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionOperateRequest extends JceStruct {
    /**
     * Type template handed to the stream when reading tag 0. It is shared by all instances and
     * never written to after creation here.
     */
    static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public ChatSessionInfo sessionInfo = null;
    public int operateType = 0;
    public int optValue = 0;

    public ChatSessionOperateRequest() {
    }

    public ChatSessionOperateRequest(ChatSessionInfo sessionInfo, int operateType, int optValue) {
        this.sessionInfo = sessionInfo;
        this.operateType = operateType;
        this.optValue = optValue;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.operateType, 1);
        jceOutputStream.write(this.optValue, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are read as required, which matches writeTo writing each one without a
        // null check.
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.operateType = jceInputStream.read(this.operateType, 1, true);
        this.optValue = jceInputStream.read(this.optValue, 2, true);
    }
}
