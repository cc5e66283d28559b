/*
 * Home-page request carrying only an optional pageContext under tag 0 of a JCE struct. A null
 * value is not written, and a missing tag is accepted on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameHomeRequest extends JceStruct {
    public String pageContext = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    public GameHomeRequest() {
    }

    public GameHomeRequest(String pageContext) {
        this.pageContext = "";
        this.pageContext = pageContext;
    }
}
