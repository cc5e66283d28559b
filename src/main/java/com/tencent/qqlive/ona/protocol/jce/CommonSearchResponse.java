/*
 * Paged search result holding an error code, a list of TempletLine rows, a continuation context, a
 * next-page flag and report parameters at JCE tags 0 to 4. writeTo and readFrom walk the tags in
 * the same ascending order, and only errCode is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonSearchResponse extends JceStruct {
    /**
     * Template list with one TempletLine, so the decoder knows the element type of tag 1; it is
     * static and shared by every instance.
     */
    static ArrayList<TempletLine> cache_uiData;
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String reportParams = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
    }

    public CommonSearchResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String reportParams) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportParams = reportParams;
    }

    public CommonSearchResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The flag is written even though the fields around it are conditional, so tag 3 is
        // present in every response this class encodes.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}
