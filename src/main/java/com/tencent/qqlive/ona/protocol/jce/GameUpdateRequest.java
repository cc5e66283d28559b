/*
 * Request with a single pageContext string at tag 0 of a JCE struct. Unlike the other single-field
 * requests here, it is written without a null check and is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameUpdateRequest extends JceStruct {
    public String pageContext = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
    }

    public GameUpdateRequest() {
        this.pageContext = "";
    }

    public GameUpdateRequest(String pageContext) {
        this.pageContext = "";
        this.pageContext = pageContext;
    }
}
