/*
 * Describes a chat session as JCE tags 0 to 9: id, type, header URL, name, timestamp, mute and
 * blacklist flags, a function mask, a nested ChatSessionExtraInfo and a parent id. Only sessionId
 * and sessionType are required on read; the rest are optional. ChatMessageRequestItem and
 * ChatMessageResponseItem both carry this struct as their required tag 0, so these two fields also
 * decide whether those outer messages decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionInfo extends JceStruct {
    static ChatSessionExtraInfo cache_extraInfo;
    public String sessionId = "";
    public int sessionType = 0;
    public String headerUrl = "";
    public String sessionName = "";
    public long timestamp = 0;
    public boolean muted = false;
    public boolean inBlackList = false;
    public int functionMask = 0;
    public ChatSessionExtraInfo extraInfo = null;
    public String parentId = "";
    public ChatSessionInfo() {
    }

    public ChatSessionInfo(String sessionId, int sessionType, String headerUrl, String sessionName, long timestamp, boolean muted, boolean inBlackList, int functionMask, ChatSessionExtraInfo extraInfo, String parentId) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.headerUrl = headerUrl;
        this.sessionName = sessionName;
        this.timestamp = timestamp;
        this.muted = muted;
        this.inBlackList = inBlackList;
        this.functionMask = functionMask;
        this.extraInfo = extraInfo;
        this.parentId = parentId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 and all the primitives are always written; the three optional strings and
        // extraInfo are skipped when null, matching their optional reads.
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
        if (this.headerUrl != null) {
            jceOutputStream.write(this.headerUrl, 2);
        }
        if (this.sessionName != null) {
            jceOutputStream.write(this.sessionName, 3);
        }
        jceOutputStream.write(this.timestamp, 4);
        jceOutputStream.write(this.muted, 5);
        jceOutputStream.write(this.inBlackList, 6);
        jceOutputStream.write(this.functionMask, 7);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 8);
        }
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 9);
        }
    }

    static {
        // Template that makes read decode tag 8 as a nested ChatSessionExtraInfo.
        cache_extraInfo = new ChatSessionExtraInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        this.sessionType = jceInputStream.read(this.sessionType, 1, true);
        this.headerUrl = jceInputStream.readString(2, false);
        this.sessionName = jceInputStream.readString(3, false);
        // Optional primitive reads are passed the current field value as their fallback, so an
        // object built with the no-arg constructor keeps 0 or false for any missing tag.
        this.timestamp = jceInputStream.read(this.timestamp, 4, false);
        this.muted = jceInputStream.read(this.muted, 5, false);
        this.inBlackList = jceInputStream.read(this.inBlackList, 6, false);
        this.functionMask = jceInputStream.read(this.functionMask, 7, false);
        this.extraInfo = (ChatSessionExtraInfo) jceInputStream.read(cache_extraInfo, 8, false);
        this.parentId = jceInputStream.readString(9, false);
    }
}
