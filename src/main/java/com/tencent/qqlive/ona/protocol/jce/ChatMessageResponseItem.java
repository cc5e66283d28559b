/*
 * Holds session info, a list of ChatMessageData, a hasNext flag and a paging context string,
 * encoded as JCE tags 0 to 3. Every field is written without a null check and every tag is
 * required on read, so a response missing any of them does not decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatMessageResponseItem extends JceStruct {
    static ChatSessionInfo cache_sessionInfo;
    static ArrayList<ChatMessageData> cache_msgInfos;
    public ChatSessionInfo sessionInfo = null;
    public ArrayList<ChatMessageData> msgInfos = null;
    /**
     * Starts as true, but readFrom always overwrites it from required tag 2, so this default only
     * matters for objects built with the no-arg constructor and then written.
     */
    public boolean hasNext = true;
    public String pageContext = "";
    public ChatMessageResponseItem() {
    }

    public ChatMessageResponseItem(ChatSessionInfo sessionInfo, ArrayList<ChatMessageData> msgInfos, boolean hasNext, String pageContext) {
        this.sessionInfo = sessionInfo;
        this.msgInfos = msgInfos;
        this.hasNext = hasNext;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.msgInfos, 1);
        jceOutputStream.write(this.hasNext, 2);
        jceOutputStream.write(this.pageContext, 3);
    }

    static {
        // A session template and a one-element ChatMessageData list tell read how to decode tags 0
        // and 1.
        cache_sessionInfo = new ChatSessionInfo();
        cache_msgInfos = new ArrayList();
        cache_msgInfos.add(new ChatMessageData());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.msgInfos = (ArrayList) jceInputStream.read(cache_msgInfos, 1, true);
        this.hasNext = jceInputStream.read(this.hasNext, 2, true);
        this.pageContext = jceInputStream.readString(3, true);
    }
}
