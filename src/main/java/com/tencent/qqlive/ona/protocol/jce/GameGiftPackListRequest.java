/*
 * Paged gift-pack list request as a JCE struct, with dataKey under tag 0 and pageContext under tag
 * 1. writeTo and readFrom must agree on these tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        // Leaving out a null pageContext fits readFrom, which reads tag 1 as optional while
        // requiring dataKey.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public GameGiftPackListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public GameGiftPackListRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}
