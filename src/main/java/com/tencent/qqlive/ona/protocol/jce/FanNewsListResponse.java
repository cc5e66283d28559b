/*
 * Response carrying an error code, a paging cursor, a list of TempletLine rows and a next-page
 * flag, encoded as JCE tags 0 to 3. Only errCode is required on read, and the rest may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanNewsListResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData;
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;
    /**
     * Defaults to true, and readFrom passes the current value as its fallback, so a new response
     * that gets no tag 3 still reports another page.
     */
    public boolean hasNextPage = true;

    public FanNewsListResponse() {
    }

    public FanNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage) {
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

    static {
        // A single sample TempletLine tells the reader the element type of the list under tag 2.
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
    }
}
