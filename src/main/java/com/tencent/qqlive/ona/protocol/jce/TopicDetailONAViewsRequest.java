/*
 * Requests a topic detail page by a required data key at JCE tag 0, with an optional page context
 * at tag 1 and report context at tag 2. The two context strings are written only when non-null and
 * read as optional, so a request may carry the key alone.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicDetailONAViewsRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String reportContext = "";

    public TopicDetailONAViewsRequest() {
    }

    public TopicDetailONAViewsRequest(String dataKey, String pageContext, String reportContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.reportContext = jceInputStream.readString(2, false);
    }
}
