/*
 * Paging request whose page context is written at JCE tag 0 with no null check and read back as a
 * required string. readFrom replaces the field with the decoded value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeGroupListRequest extends JceStruct {
    public String pageContext;

    public StarThemeGroupListRequest() {
        this.pageContext = "";
    }

    public StarThemeGroupListRequest(String pageContext) {
        this.pageContext = "";
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
    }
}
