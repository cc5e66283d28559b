/*
 * Asks for one page of a subscription home screen. rssId at tag 0 is written with no null check
 * and is required on read, pageContext at tag 1 is written only when non-null, and requestType
 * sits at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRSSHomeRequest extends JceStruct {
    public String pageContext = "";
    public int requestType = 0;
    public String rssId = "";

    public VRSSHomeRequest() {
    }

    public VRSSHomeRequest(String rssId, String pageContext, int requestType) {
        this.rssId = rssId;
        this.pageContext = pageContext;
        this.requestType = requestType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rssId, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        jceOutputStream.write(this.requestType, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.rssId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        // An absent tag 2 keeps the current requestType, which is 0 on a new instance.
        this.requestType = jceInputStream.read(this.requestType, 2, false);
    }
}
