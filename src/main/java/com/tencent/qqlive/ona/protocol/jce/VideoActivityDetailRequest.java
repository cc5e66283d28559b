/*
 * Requests one activity's details by a dataKey string at tag 0, which writeTo emits with no null
 * check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoActivityDetailRequest extends JceStruct {
    public String dataKey = "";

    public VideoActivityDetailRequest() {
    }

    public VideoActivityDetailRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Marked required, so a stream lacking tag 0 is treated as an error.
        this.dataKey = jceInputStream.readString(0, true);
    }
}
