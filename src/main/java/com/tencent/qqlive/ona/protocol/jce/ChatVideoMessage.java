/*
 * Pairs the vid string at tag 0 with a nested ChatImageMessage at tag 1. Both are written without
 * null checks and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatVideoMessage extends JceStruct {
    /**
     * Template instance the reader uses to decode tag 1 as a ChatImageMessage. It is shared by
     * every instance.
     */
    static ChatImageMessage cache_imageData = new ChatImageMessage();
    public String vid = "";
    public ChatImageMessage imageData = null;

    public ChatVideoMessage() {
    }

    public ChatVideoMessage(String vid, ChatImageMessage imageData) {
        this.vid = vid;
        this.imageData = imageData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.imageData, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.imageData = (ChatImageMessage) jceInputStream.read(cache_imageData, 1, true);
    }
}
