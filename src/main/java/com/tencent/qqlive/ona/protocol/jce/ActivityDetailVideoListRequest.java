/*
 * Request for a page of activity detail videos. It carries a dataKey at JCE tag 0, required on
 * read, and an optional pageContext string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActivityDetailVideoListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public ActivityDetailVideoListRequest() {
    }

    public ActivityDetailVideoListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written without a null check, while a null pageContext is left out of the
        // output.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // pageContext is read as optional, so a payload holding only tag 0 still decodes.
        this.pageContext = jceInputStream.readString(1, false);
    }
}
