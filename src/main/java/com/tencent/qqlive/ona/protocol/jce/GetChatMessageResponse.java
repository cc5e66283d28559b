/*
 * Carries the reply to a chat message request: an error code under tag 0 and a list of
 * ChatMessageResponseItem under tag 1. Both are required when decoding, so a stream missing either
 * fails.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatMessageResponse extends JceStruct {
    /**
     * Template list with one default item, filled once in the static block below before any
     * readFrom call can run.
     */
    static ArrayList<ChatMessageResponseItem> cache_responseItemList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<ChatMessageResponseItem> responseItemList = null;

    public GetChatMessageResponse() {
    }

    public GetChatMessageResponse(int errCode, ArrayList<ChatMessageResponseItem> responseItemList) {
        this.errCode = errCode;
        this.responseItemList = responseItemList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.responseItemList, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The cast is unchecked; the decoded elements take the type of the template item.
        this.responseItemList = (ArrayList) jceInputStream.read(cache_responseItemList, 1, true);
    }

    static {
        cache_responseItemList.add(new ChatMessageResponseItem());
    }
}
