/*
 * Search request with a search key, a type string and a paging context under JCE tags 0 to 2;
 * searchKey is required on both sides, while the other two are optional and skipped on write when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonSearchRequest extends JceStruct {
    public String pageContext = "";
    public String searchKey = "";
    public String type = "";

    public CommonSearchRequest(String searchKey, String type, String pageContext) {
        this.searchKey = searchKey;
        this.type = type;
        this.pageContext = pageContext;
    }

    public CommonSearchRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check here, unlike the other two strings, so searchKey must be set before
        // writing.
        jceOutputStream.write(this.searchKey, 0);
        if (this.type != null) {
            jceOutputStream.write(this.type, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.searchKey = jceInputStream.readString(0, true);
        this.type = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
    }
}
