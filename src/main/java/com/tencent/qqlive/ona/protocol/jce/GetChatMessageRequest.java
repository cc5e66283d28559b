/*
 * Wraps one required list of ChatMessageRequestItem entries under JCE tag 0, so on the wire the
 * whole request is just that list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatMessageRequest extends JceStruct {
    /**
     * Class-wide type template whose single default item tells the stream how to decode each
     * element. This class adds only that one item, in its static block.
     */
    static ArrayList<ChatMessageRequestItem> cache_requestItemList = new ArrayList<>();
    public ArrayList<ChatMessageRequestItem> requestItemList = null;

    public GetChatMessageRequest() {
    }

    public GetChatMessageRequest(ArrayList<ChatMessageRequestItem> requestItemList) {
        this.requestItemList = requestItemList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestItemList, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.requestItemList = (ArrayList) jceInputStream.read(cache_requestItemList, 0, true);
    }

    static {
        cache_requestItemList.add(new ChatMessageRequestItem());
    }
}
