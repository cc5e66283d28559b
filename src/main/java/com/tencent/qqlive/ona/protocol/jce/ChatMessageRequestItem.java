/*
 * Describes one request for a chat session's messages: the session, a message id and time, a page
 * location and a paging context string. All five fields are written without a condition as JCE
 * tags 0 to 4, and all five are required on read, so each must be filled in before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatMessageRequestItem extends JceStruct {
    /**
     * Template passed to read so that tag 0 decodes as a nested ChatSessionInfo.
     */
    static ChatSessionInfo cache_sessionInfo;
    public ChatSessionInfo sessionInfo = null;
    public String msgId = "";
    public long msgTime = 0;
    public int pageLocation = 0;
    public String pageContext = "";
    public ChatMessageRequestItem() {
    }

    public ChatMessageRequestItem(ChatSessionInfo sessionInfo, String msgId, long msgTime, int pageLocation, String pageContext) {
        this.sessionInfo = sessionInfo;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.pageLocation = pageLocation;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.msgId, 1);
        jceOutputStream.write(this.msgTime, 2);
        jceOutputStream.write(this.pageLocation, 3);
        jceOutputStream.write(this.pageContext, 4);
    }

    static {
        cache_sessionInfo = new ChatSessionInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.msgId = jceInputStream.readString(1, true);
        this.msgTime = jceInputStream.read(this.msgTime, 2, true);
        this.pageLocation = jceInputStream.read(this.pageLocation, 3, true);
        this.pageContext = jceInputStream.readString(4, true);
    }
}
