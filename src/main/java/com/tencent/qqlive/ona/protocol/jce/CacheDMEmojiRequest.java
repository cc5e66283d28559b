/*
 * Wraps a single string, dataVersion, under JCE tag 0. readFrom requires that tag and writeTo
 * writes it with no null check, so dataVersion must be set before serializing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CacheDMEmojiRequest extends JceStruct {
    public String dataVersion;

    public CacheDMEmojiRequest() {
        this.dataVersion = "";
    }

    public CacheDMEmojiRequest(final String dataVersion) {
        this.dataVersion = "";
        this.dataVersion = dataVersion;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
    }
}
