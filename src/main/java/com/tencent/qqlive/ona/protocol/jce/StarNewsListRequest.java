/*
 * Carries a starNewsDataKey and a pageContext string as JCE tags 0 and 1. The key is always
 * written and is required on read; the context is written only when non-null and is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarNewsListRequest extends JceStruct {
    public String pageContext;
    public String starNewsDataKey;

    public StarNewsListRequest() {
        this.starNewsDataKey = "";
        this.pageContext = "";
    }

    public StarNewsListRequest(String starNewsDataKey, String pageContext) {
        this.starNewsDataKey = "";
        this.pageContext = "";
        this.starNewsDataKey = starNewsDataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starNewsDataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starNewsDataKey = jceInputStream.readString(0, true);
        // A missing tag 1 sets pageContext to null, not the empty default, so a decoded request
        // can differ from a freshly built one.
        this.pageContext = jceInputStream.readString(1, false);
    }
}
