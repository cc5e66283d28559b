/*
 * Request carrying a single pagination context string at tag 0, read back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondBillRequest extends JceStruct {

    //分页起始位置上下文
    public String pageContext = "";
    
    public DiamondBillRequest() {
    }

    public DiamondBillRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Written without a null check, and the field starts as an empty string, so a
        // default-built request still has a value here.
        stream.write(pageContext, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        pageContext = stream.readString(0, true);
    }
}
