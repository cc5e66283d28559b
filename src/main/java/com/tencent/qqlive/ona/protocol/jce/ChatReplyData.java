/*
 * Holds a list of ChatReplyItem entries as required JCE tag 0 and an optional context string as
 * tag 1, which is skipped on write when null; ChatMessageData nests this struct under its tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatReplyData extends JceStruct {
    static ArrayList<ChatReplyItem> cache_replyList;
    public ArrayList<ChatReplyItem> replyList = null;
    public String context = "";
    public ChatReplyData() {
    }

    public ChatReplyData(ArrayList<ChatReplyItem> replyList, String context) {
        this.replyList = replyList;
        this.context = context;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.replyList, 0);
        if (this.context != null) {
            jceOutputStream.write(this.context, 1);
        }
    }

    static {
        // A one-element list holding a blank ChatReplyItem tells read which element type to build
        // for tag 0.
        cache_replyList = new ArrayList();
        cache_replyList.add(new ChatReplyItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.replyList = (ArrayList) jceInputStream.read(cache_replyList, 0, true);
        this.context = jceInputStream.readString(1, false);
    }
}
