/*
 * Carries one page of a star news list reply in the JCE wire format. writeTo emits each field
 * under a fixed numeric tag, and readFrom decodes the same tags back into the public fields. Only
 * the result code at tag 0 is read as required; the page context, template line list and next-page
 * flag are optional. Null string and list fields are left out of the stream instead of being
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarNewsListResponse extends JceStruct {
    /**
     * Prototype list for decoding tag 2. The single element added in the static block gives the
     * reader the element type to build for each entry.
     */
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<TempletLine> uiData;

    static {
        cache_uiData.add(new TempletLine());
    }

    public StarNewsListResponse() {
        this.errCode = 0;
        this.pageContext = "";
        this.uiData = null;
        this.hasNextPage = true;
    }

    public StarNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage) {
        this.errCode = 0;
        this.pageContext = "";
        this.uiData = null;
        this.hasNextPage = true;
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.uiData = uiData;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
