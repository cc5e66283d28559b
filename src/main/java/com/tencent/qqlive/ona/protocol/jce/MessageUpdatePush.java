/*
 * Pushes a message update carrying a user id, a ChatSessionInfo, a message id and time, and an
 * optional list of ChatMessageData, as JCE tags 0 to 4. The first four are written without null
 * checks and are required on read. msgInfos is skipped when null and is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MessageUpdatePush extends JceStruct {
    static ChatSessionInfo cache_session = new ChatSessionInfo();
    /**
     * cache_session is the prototype for tag 1. The list cache gets one sample ChatMessageData in
     * the static block so the decoder knows the element type of msgInfos.
     */
    static ArrayList<ChatMessageData> cache_msgInfos = new ArrayList<>();
    public String userId;
    public ChatSessionInfo session;
    public String msgId;
    public long msgTime;
    public ArrayList<ChatMessageData> msgInfos;

    public MessageUpdatePush() {
        this.userId = "";
        // session starts null, yet readFrom requires tag 1, so a sender has to set it for the
        // encoded push to decode.
        this.session = null;
        this.msgId = "";
        this.msgTime = 0;
        this.msgInfos = null;
    }

    public MessageUpdatePush(String userId, ChatSessionInfo session, String msgId, long msgTime, ArrayList<ChatMessageData> msgInfos) {
        this.userId = "";
        this.session = null;
        this.msgId = "";
        this.msgTime = 0;
        this.msgInfos = null;
        this.userId = userId;
        this.session = session;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.msgInfos = msgInfos;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userId, 0);
        jceOutputStream.write(this.session, 1);
        jceOutputStream.write(this.msgId, 2);
        jceOutputStream.write(this.msgTime, 3);
        if (this.msgInfos != null) {
            jceOutputStream.write(this.msgInfos, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.session = (ChatSessionInfo) jceInputStream.read(cache_session, 1, true);
        this.msgId = jceInputStream.readString(2, true);
        this.msgTime = jceInputStream.read(this.msgTime, 3, true);
        // Only msgInfos may be missing, and in that case it comes back null.
        this.msgInfos = (ArrayList) jceInputStream.read(cache_msgInfos, 4, false);
    }

    static {
        cache_msgInfos.add(new ChatMessageData());
    }
}
