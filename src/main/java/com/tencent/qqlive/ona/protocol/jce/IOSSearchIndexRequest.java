/*
 * Request with a required dataKey at tag 0 and an optional updateTime at tag 1. Both are written
 * unconditionally; readFrom fails if tag 0 is absent but keeps the current updateTime (0 on a new
 * instance) if tag 1 is.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IOSSearchIndexRequest extends JceStruct {
    public String dataKey = "";
    public long updateTime = 0;

    public IOSSearchIndexRequest() {
    }

    public IOSSearchIndexRequest(String dataKey, long updateTime) {
        this.dataKey = dataKey;
        this.updateTime = updateTime;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.updateTime, 1);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.updateTime = jceInputStream.read(this.updateTime, 1, false);
    }
}
