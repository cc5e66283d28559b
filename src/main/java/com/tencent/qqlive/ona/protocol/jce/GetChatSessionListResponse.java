/*
 * Encodes and decodes one page of chat sessions under tags 0 to 4, in this order: an error code,
 * the session list, a more-pages flag, the context string for the next request and optional user
 * info. Tags 0 to 3 are required on read, and only tag 4 is optional. writeTo omits tag 4 when
 * userInfo is null, so an object without user info still round-trips.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatSessionListResponse extends JceStruct {
    static ArrayList<ChatSessionInfo> cache_sessionList = new ArrayList<>();
    /**
     * Assigned in the static block rather than inline. Class initialisation finishes before
     * readFrom can use it, so it is never null there.
     */
    static ChatUserInfo cache_userInfo;
    public int errCode = 0;
    public ArrayList<ChatSessionInfo> sessionList = null;
    public boolean hasNext = false;
    public String pageContext = "";
    public ChatUserInfo userInfo = null;

    public GetChatSessionListResponse() {
    }

    public GetChatSessionListResponse(int errCode, ArrayList<ChatSessionInfo> sessionList, boolean hasNext, String pageContext, ChatUserInfo userInfo) {
        this.errCode = errCode;
        this.sessionList = sessionList;
        this.hasNext = hasNext;
        this.pageContext = pageContext;
        this.userInfo = userInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.sessionList, 1);
        jceOutputStream.write(this.hasNext, 2);
        jceOutputStream.write(this.pageContext, 3);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.sessionList = (ArrayList) jceInputStream.read(cache_sessionList, 1, true);
        // A required boolean: if tag 2 is missing, decoding fails rather than falling back to
        // false.
        this.hasNext = jceInputStream.read(this.hasNext, 2, true);
        this.pageContext = jceInputStream.readString(3, true);
        this.userInfo = (ChatUserInfo) jceInputStream.read(cache_userInfo, 4, false);
    }

    static {
        // Each template gets one default element or instance here, and the stream uses it to tell
        // which type to decode tags 1 and 4 into.
        cache_sessionList.add(new ChatSessionInfo());
        cache_userInfo = new ChatUserInfo();
    }
}
