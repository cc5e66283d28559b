/*
 * Response holding one page of activity detail rows. It carries an error code, a list of
 * TempletLine rows, the pageContext for the next request and a hasNextPage flag, under JCE tags 0
 * to 3. Only errorCode is marked required on read. writeTo skips a null row list or a null
 * pageContext but always writes the error code and the flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActivityDetailVideoListResponse extends JceStruct {
    /**
     * One-element list that gives the decoder the row type for tag 1.
     */
    static ArrayList<TempletLine> cache_uiData;
    /**
     * Starts as true. readFrom passes the current value as its fallback, so on a freshly built
     * response a missing tag 3 still reports a next page.
     */
    public boolean hasNextPage = true;
    public int errorCode = 0;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        ArrayList<TempletLine> arrayList = new ArrayList<>();
        cache_uiData = arrayList;
        arrayList.add(new TempletLine());
    }

    public ActivityDetailVideoListResponse() {
    }

    /**
     * Parameters follow tag order 0 to 3.
     */
    public ActivityDetailVideoListResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The flag goes last as tag 3, matching the order in which readFrom reads the tags.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        // Raw cast to ArrayList. The element type comes from cache_uiData.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
