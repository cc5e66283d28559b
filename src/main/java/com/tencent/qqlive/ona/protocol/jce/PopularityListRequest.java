/*
 * Request carrying a data key and a page context string, both optional on the wire at tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PopularityListRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public PopularityListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public PopularityListRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    /**
     * Either string is skipped when null, so the message can carry no tags at all. readFrom then
     * takes whatever readString yields for each absent tag.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
