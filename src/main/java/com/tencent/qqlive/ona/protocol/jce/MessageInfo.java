/*
 * Carries one message, encoded under JCE tags 0 to 9. Its fields are an id, a creation time, a
 * sender UserInfo, an int msgType, text, ApolloVoiceData, a sequence id, a play time, a show type
 * and a command string. Only msgId is required on read, and every other tag is optional. On write,
 * the numeric fields are always emitted, while the string and struct fields are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessageInfo extends JceStruct {
    /**
     * Prototype structs that tell the decoder which types to build for tags 2 and 5. They are
     * shared by all instances.
     */
    static UserInfo cache_userInfo = new UserInfo();
    static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public long playTime;
    public int showType;
    public String seqId;
    public String cmdContent;
    public String msgId;
    public int msgType;
    public long createTime;
    public UserInfo userInfo;
    public String textContent;
    public ApolloVoiceData voiceData;

    /**
     * Strings start empty and structs start null. A default message therefore writes tags 0, 1, 3,
     * 4, 6, 7, 8 and 9, but not tags 2 or 5.
     */
    public MessageInfo() {
        this.msgId = "";
        this.createTime = 0;
        this.userInfo = null;
        this.msgType = 0;
        this.textContent = "";
        this.voiceData = null;
        this.seqId = "";
        this.playTime = 0;
        this.showType = 0;
        this.cmdContent = "";
    }

    public MessageInfo(String msgId, long createTime, UserInfo userInfo, int msgType, String textContent, ApolloVoiceData voiceData, String seqId, long playTime, int showType, String cmdContent) {
        this.msgId = "";
        this.createTime = 0;
        this.userInfo = null;
        this.msgType = 0;
        this.textContent = "";
        this.voiceData = null;
        this.seqId = "";
        this.playTime = 0;
        this.showType = 0;
        this.cmdContent = "";
        this.msgId = msgId;
        this.createTime = createTime;
        this.userInfo = userInfo;
        this.msgType = msgType;
        this.textContent = textContent;
        this.voiceData = voiceData;
        this.seqId = seqId;
        this.playTime = playTime;
        this.showType = showType;
        this.cmdContent = cmdContent;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each tag number here must match the one used in readFrom. Renumbering a field breaks
        // decoding of data produced by the other side.
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.createTime, 1);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 2);
        }
        jceOutputStream.write(this.msgType, 3);
        if (this.textContent != null) {
            jceOutputStream.write(this.textContent, 4);
        }
        if (this.voiceData != null) {
            jceOutputStream.write(this.voiceData, 5);
        }
        if (this.seqId != null) {
            jceOutputStream.write(this.seqId, 6);
        }
        jceOutputStream.write(this.playTime, 7);
        jceOutputStream.write(this.showType, 8);
        if (this.cmdContent != null) {
            jceOutputStream.write(this.cmdContent, 9);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.msgId = jceInputStream.readString(0, true);
        // Each numeric read passes the current value as its fallback. A missing createTime,
        // msgType, playTime or showType therefore keeps its prior value, which is 0 on a fresh
        // object. Missing string and struct tags come back null instead of the empty defaults.
        this.createTime = jceInputStream.read(this.createTime, 1, false);
        this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.msgType = jceInputStream.read(this.msgType, 3, false);
        this.textContent = jceInputStream.readString(4, false);
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 5, false);
        this.seqId = jceInputStream.readString(6, false);
        this.playTime = jceInputStream.read(this.playTime, 7, false);
        this.showType = jceInputStream.read(this.showType, 8, false);
        this.cmdContent = jceInputStream.readString(9, false);
    }
}
