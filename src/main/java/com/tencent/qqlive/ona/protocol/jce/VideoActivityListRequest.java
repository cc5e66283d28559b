/*
 * Requests a page of the activity list, carrying only a paging context string at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoActivityListRequest extends JceStruct {
    public String pageContext = "";

    public VideoActivityListRequest() {
    }

    public VideoActivityListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null pageContext makes writeTo emit nothing, and readFrom accepts that because tag 0
        // is optional.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
