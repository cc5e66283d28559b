/*
 * Carries a single optional page context string on JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessVoteListRequest extends JceStruct {
    public String pageContext = "";

    public BusinessVoteListRequest() {
    }

    public BusinessVoteListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * A null pageContext writes nothing, and readFrom accepts a stream with no tag 0, so an empty
     * request still decodes.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
