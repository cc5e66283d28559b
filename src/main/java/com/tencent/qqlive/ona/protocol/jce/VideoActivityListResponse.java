/*
 * Returns one page of the activity list at tags 0 to 3: an error code, UI lines, a paging context
 * string and a has-next flag. Only errorCode is required on read, and list elements are typed from
 * a shared static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoActivityListResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public boolean hasNextPage = true;
    public int errorCode = 0;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;

    public VideoActivityListResponse() {
    }

    public VideoActivityListResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    static {
        cache_uiData.add(new TempletLine());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // Written with no condition, so tag 3 is present in everything writeTo produces.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage starts true and the current value is the fallback, so a response lacking tag
        // 3 reads as having another page.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
