/*
 * Request for one page of a fan news list, serialized as JCE with starFansDataKey under required
 * tag 0 and pageContext under optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanNewsListRequest extends JceStruct {
    public String starFansDataKey = "";
    public String pageContext = "";

    public FanNewsListRequest() {
    }

    public FanNewsListRequest(String starFansDataKey, String pageContext) {
        this.starFansDataKey = starFansDataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starFansDataKey, 0);
        // A null pageContext leaves out tag 1, and readFrom reads that tag as optional, so the
        // stream still decodes.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starFansDataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
