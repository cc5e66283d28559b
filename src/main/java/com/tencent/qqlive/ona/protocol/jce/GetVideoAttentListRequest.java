/*
 * Holds a request with one long version counter on JCE tag 0, which is optional when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoAttentListRequest extends JceStruct {
    public long dataVersion = 0;

    public GetVideoAttentListRequest() {
    }

    public GetVideoAttentListRequest(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value is the fallback, so a fresh instance decoding an empty stream keeps
        // dataVersion at 0.
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
    }
}
