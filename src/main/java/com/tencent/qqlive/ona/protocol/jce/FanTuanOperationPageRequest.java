/*
 * Holds the type, data key and paging context of an operation-page request and encodes them to and
 * from JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanOperationPageRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String type = "";

    public FanTuanOperationPageRequest() {
    }

    public FanTuanOperationPageRequest(String type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings are left out of the stream rather than written, and readFrom treats all
        // three tags as optional, returning null for any that are missing.
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
    }
}
