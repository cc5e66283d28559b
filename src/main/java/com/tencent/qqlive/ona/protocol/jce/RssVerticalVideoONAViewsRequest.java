/*
 * Pairs a required dataKey (tag 0) with an optional pageContext (tag 1) as a JCE request struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RssVerticalVideoONAViewsRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public RssVerticalVideoONAViewsRequest() {
    }

    public RssVerticalVideoONAViewsRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written with no null check and is required on read, so it must be set on both
        // sides.
        jceOutputStream.write(this.dataKey, 0);
        // pageContext may be null after a read that lacked tag 1, hence the guard.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
