/*
 * Asks for one page of a mini video timeline keyed by dataKey at tag 0, with an optional
 * pageContext string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoTimelineRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public MiniVideoTimelineRequest() {
    }

    public MiniVideoTimelineRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written unconditionally and read as required, so it must be set; pageContext
        // may be null and is then left out.
        jceOutputStream.write(dataKey, 0);
        if (null != pageContext) {
            jceOutputStream.write(pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        dataKey = jceInputStream.readString(0, true);
        pageContext = jceInputStream.readString(1, false);
    }
}
