/*
 * Represents one chat message: id, type, raw payload bytes, timestamp and sender id, plus an
 * optional sequence id, a nested ChatReplyData and a list of longs. writeTo puts these under JCE
 * tags 0 to 7, and readFrom reads tags 0 to 4 as required and tags 5 to 7 as optional. The struct
 * keeps the payload as bytes and does not interpret it. ChatMessageResponseItem carries a list of
 * these messages.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatMessageData extends JceStruct {
    /**
     * Templates for read: a one-element byte array selects byte-array decoding for tag 2, a
     * ChatReplyData instance does the same for tag 6, and a list holding one Long does so for tag
     * 7.
     */
    static byte[] cache_data;
    static ChatReplyData cache_replyData;
    static ArrayList<Long> cache_showList;
    public String msgId = "";
    public int type = 0;
    public byte[] data = null;
    public long timestamp = 0;
    public String fromUserId = "";
    public String seqId = "";
    public ChatReplyData replyData = null;
    public ArrayList<Long> showList = null;
    public ChatMessageData() {
    }

    public ChatMessageData(String msgId, int type, byte[] data, long timestamp, String fromUserId, String seqId, ChatReplyData replyData, ArrayList<Long> showList) {
        this.msgId = msgId;
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
        this.fromUserId = fromUserId;
        this.seqId = seqId;
        this.replyData = replyData;
        this.showList = showList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 4 have no null check because readFrom requires them; the last three fields are
        // skipped when null.
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.data, 2);
        jceOutputStream.write(this.timestamp, 3);
        jceOutputStream.write(this.fromUserId, 4);
        if (this.seqId != null) {
            jceOutputStream.write(this.seqId, 5);
        }
        if (this.replyData != null) {
            jceOutputStream.write(this.replyData, 6);
        }
        if (this.showList != null) {
            jceOutputStream.write(this.showList, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.msgId = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, true);
        this.data = jceInputStream.read(cache_data, 2, true);
        this.timestamp = jceInputStream.read(this.timestamp, 3, true);
        this.fromUserId = jceInputStream.readString(4, true);
        this.seqId = jceInputStream.readString(5, false);
        this.replyData = (ChatReplyData) jceInputStream.read(cache_replyData, 6, false);
        this.showList = (ArrayList) jceInputStream.read(cache_showList, 7, false);
    }

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
        cache_replyData = new ChatReplyData();
        cache_showList = new ArrayList();
        cache_showList.add(0L);
    }
}
