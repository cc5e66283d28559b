/*
 * Carries a single text string as JCE tag 0, written without a null check and required on read, so
 * a message without it does not decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatNoticeMessage extends JceStruct {
    public String text = "";
    public ChatNoticeMessage() {
    }

    public ChatNoticeMessage(String text) {
        this.text = text;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
    }
}
