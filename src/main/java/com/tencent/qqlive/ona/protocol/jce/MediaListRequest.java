/*
 * Requests one page of media for a dataKey string, with pageContext as a second string, encoded as
 * JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaListRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public MediaListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public MediaListRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        // pageContext is optional on both sides: it is skipped when null and read with the
        // required flag off. dataKey is written unconditionally and is required on read.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
