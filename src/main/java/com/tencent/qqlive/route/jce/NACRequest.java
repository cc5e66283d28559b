/*
 * JCE request struct whose single field is a page context string at tag 0.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NACRequest extends JceStruct {
    public String pageContext = "";

    public NACRequest() {

    }

    public NACRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The tag is read as optional, and writeTo omits it when null, so a request may carry no
        // fields at all.
        pageContext = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 0);
        }
    }

}
