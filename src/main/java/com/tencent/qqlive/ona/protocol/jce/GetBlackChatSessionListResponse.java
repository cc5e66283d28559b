/*
 * Holds one page of the black chat session list: a required error code, a list of ChatSessionInfo,
 * a hasNext flag and a page-context string at tags 0 to 3. The list and the string are written
 * only when non-null. Everything after tag 0 is optional when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBlackChatSessionListResponse extends JceStruct {
    /**
     * Shared one-element list whose ChatSessionInfo entry, added in the static block, serves as
     * the element-type template when reading tag 1.
     */
    static ArrayList<ChatSessionInfo> cache_sessionList = new ArrayList<>();

    public int errCode = 0;
    public ArrayList<ChatSessionInfo> sessionList = null;
    public boolean hasNext = false;
    public String pageContext = "";

    public GetBlackChatSessionListResponse() {
    }

    public GetBlackChatSessionListResponse(int iErrCode, ArrayList<ChatSessionInfo> vSessionList, boolean bHasNext, String strPageContext) {
        this.errCode = iErrCode;
        this.sessionList = vSessionList;
        this.hasNext = bHasNext;
        this.pageContext = strPageContext;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.errCode, 0);
        if (this.sessionList != null) {
            jceoutputstream.write(this.sessionList, 1);
        }
        jceoutputstream.write(this.hasNext, 2);
        if (this.pageContext != null) {
            jceoutputstream.write(this.pageContext, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.errCode = jceinputstream.read(this.errCode, 0, true);
        this.sessionList = (ArrayList) jceinputstream.read(cache_sessionList, 1, false);
        this.hasNext = jceinputstream.read(this.hasNext, 2, false);
        this.pageContext = jceinputstream.readString(3, false);
    }

    static {
        // Gives the template list its single element, from which the reader learns the element
        // type for tag 1.
        cache_sessionList.add(new ChatSessionInfo());
    }
}
