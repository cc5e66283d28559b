/*
 * Wraps one text string as a JCE struct, written and read as required tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatTextMessage extends JceStruct {
    public String textContent = "";

    public ChatTextMessage() {
    }

    public ChatTextMessage(String textContent) {
        this.textContent = textContent;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.textContent, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The assignment replaces the empty-string initializer with whatever the stream decodes
        // for tag 0.
        this.textContent = jceInputStream.readString(0, true);
    }
}
