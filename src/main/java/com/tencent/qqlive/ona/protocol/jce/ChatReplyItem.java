/*
 * Encodes a reply's display text and data key as JCE tags 0 and 1, both always written and both
 * required on read; ChatReplyData keeps a list of these items.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatReplyItem extends JceStruct {
    public String text = "";
    public String dataKey = "";
    public ChatReplyItem() {
    }

    public ChatReplyItem(String text, String dataKey) {
        this.text = text;
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
        jceOutputStream.write(this.dataKey, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, true);
    }
}
