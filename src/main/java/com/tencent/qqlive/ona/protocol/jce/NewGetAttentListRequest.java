/*
 * Requests the follow list relative to a previously seen data version, sent as long tag 1. The tag
 * is optional on read, so a missing value keeps the current field, which is zero for a fresh
 * instance. The matching response carries a dataVersion field at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetAttentListRequest extends JceStruct {
    public long lastDataVersion;

    public NewGetAttentListRequest() {
        this.lastDataVersion = 0L;
    }

    public NewGetAttentListRequest(final long lastDataVersion) {
        this.lastDataVersion = 0L;
        this.lastDataVersion = lastDataVersion;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lastDataVersion, 1);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.lastDataVersion = jceInputStream.read(this.lastDataVersion, 1, false);
    }
}
