/*
 * Asks for a page of chat sessions. Its one field, pageContext, is written under JCE tag 0 without
 * a null check and is required when read, so a stream without tag 0 fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionListRequest extends JceStruct {

    public String pageContext = "";

    public GetChatSessionListRequest() {
    }

    public GetChatSessionListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
    }
}
