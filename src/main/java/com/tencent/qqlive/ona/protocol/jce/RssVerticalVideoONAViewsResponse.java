/*
 * Returns an error code, a list of TempletLine rows, a page context string and a has-next-page
 * flag as a JCE struct with tags 0 to 3. Only errCode is required when read; the list and string
 * are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RssVerticalVideoONAViewsResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    public RssVerticalVideoONAViewsResponse() {
    }

    public RssVerticalVideoONAViewsResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    static {
        // The sample TempletLine tells the reader what element type to decode for the list at tag
        // 1.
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
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage starts true, so a fresh object reading a stream without tag 3 keeps true
        // rather than false.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
