/*
 * Requests a page of comic history, with one optional pageContext string under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetComicHistoryListRequest extends JceStruct {

    public String pageContext = "";

    public GetComicHistoryListRequest() {
    }

    public GetComicHistoryListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null pageContext skips the tag, so an empty request body is valid; readFrom reads tag
        // 0 as not required to match.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
