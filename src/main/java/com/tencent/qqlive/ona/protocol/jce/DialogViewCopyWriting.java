/*
 * Carries a title and content string pair, written at tags 0 and 1 and read back as optional
 * strings, so either may be absent on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DialogViewCopyWriting extends JceStruct {

    public String title = "";
    public String content = "";

    public DialogViewCopyWriting() {
    }

    public DialogViewCopyWriting(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Null fields are skipped rather than written, which the reader accepts because both tags
        // are read as optional.
        if (title != null) {
            stream.write(title, 0);
        }
        if (content != null) {
            stream.write(content, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        title = stream.readString(0, false);
        content = stream.readString(1, false);
    }
}
