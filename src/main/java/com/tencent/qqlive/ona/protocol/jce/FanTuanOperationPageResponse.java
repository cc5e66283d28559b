/*
 * Carries one page of operation-page results: an error code, a list of TempletLine rows, a paging
 * context string and a has-next-page flag. writeTo encodes them under JCE tags 0 to 3, and
 * readFrom decodes them in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanOperationPageResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    /**
     * Defaults to true; readFrom passes the current value as the fallback, so if tag 3 is absent a
     * fresh instance still reports another page.
     */
    public boolean isHaveNextPage = true;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;

    public FanTuanOperationPageResponse() {
    }

    public FanTuanOperationPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    static {
        // One blank TempletLine tells the decoder the element type of the uiData list.
        cache_uiData.add(new TempletLine());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }
}
