/*
 * Wraps a single HTML URL string at tag 0, which is written unconditionally and required when read
 * back, so htmlUrl must be set before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MixedContent extends JceStruct {
    public String htmlUrl = "";
    public MixedContent() {
    }

    public MixedContent(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(htmlUrl, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        htmlUrl = jceInputStream.readString(0, true);
    }
}
