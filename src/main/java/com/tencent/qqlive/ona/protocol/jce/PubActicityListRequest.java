/*
 * Requests one page of the activity list. Its only field, the pass-through paging token, is sent
 * as tag 0 and is left out when null, which makes the request empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubActicityListRequest extends JceStruct {

    /**
     * 翻页透传字段
     */
    public String pageContext = "";

    public PubActicityListRequest() {

    }

    public PubActicityListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
