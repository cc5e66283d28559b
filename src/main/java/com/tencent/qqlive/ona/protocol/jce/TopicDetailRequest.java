/*
 * Request for a topic's detail page, made of three string fields that writeTo and readFrom map to
 * tags 0 to 2. The tag numbers, not the field order, are what the two sides must keep matched.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicDetailRequest extends JceStruct {

    public String dataKey = "";
    public String pageContext = "";
    public String reportContext = "";

    public TopicDetailRequest() {
    }

    public TopicDetailRequest(String dataKey, String pageContext, String reportContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written with no null check and read back as required. The two context strings
        // are skipped when null and read as optional.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.reportContext = jceInputStream.readString(2, false);
    }
}
