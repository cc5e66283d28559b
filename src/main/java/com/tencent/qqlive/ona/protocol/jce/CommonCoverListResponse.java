/*
 * Paged response carrying an error code, a continuation context, a list of cover items and a
 * next-page flag under JCE tags 0 to 3. Only errCode is required when reading; the string and the
 * list are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonCoverListResponse extends JceStruct {
    /**
     * Single-element template list whose one CoverItemData tells the decoder the element type for
     * tag 2.
     */
    static ArrayList<CoverItemData> cache_coverList;
    public ArrayList<CoverItemData> coverList = null;
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";

    static {
        cache_coverList = new ArrayList();
        cache_coverList.add(new CoverItemData());
    }

    public CommonCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
    }

    public CommonCoverListResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.coverList != null) {
            jceOutputStream.write(this.coverList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        // The current value is passed as the fallback, so a response lacking tag 3 leaves
        // hasNextPage at its prior value, which is true on a freshly built instance.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
