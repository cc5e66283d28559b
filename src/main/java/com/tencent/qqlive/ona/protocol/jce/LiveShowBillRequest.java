/*
 * Requests one page of show-bill data. dataKey goes under tag 0, is required and is written
 * unconditionally. pageContext goes under tag 1 and is sent only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveShowBillRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public LiveShowBillRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public LiveShowBillRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        // A null pageContext omits tag 1, and readFrom then yields null for it. An empty string is
        // sent and read back as empty.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
