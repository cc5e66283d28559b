/*
 * Returns one page of CoverItemData as a JCE struct: a required error code at tag 0, then an
 * optional paging context, the cover list, a hasNextPage flag, a uiType int and a TextAction page
 * description at tags 1 to 5. writeTo always writes the error code, flag and uiType and skips null
 * references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailCoverListResponse extends JceStruct {
    /**
     * Prototypes for decoding tags 2 and 5; the static block seeds the list with one CoverItemData
     * to give its element type.
     */
    static ArrayList<CoverItemData> cache_coverList = new ArrayList<>();
    static TextAction cache_pageDesc = new TextAction();
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<CoverItemData> coverList = null;
    /**
     * Defaults to true, and readFrom passes the current value as the fallback, so a response
     * without tag 3 reads as having another page.
     */
    public boolean hasNextPage = true;
    public int uiType = 0;
    public TextAction pageDesc = null;

    public DetailCoverListResponse() {
    }

    public DetailCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, TextAction pageDesc) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
        this.uiType = uiType;
        this.pageDesc = pageDesc;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.pageDesc = (TextAction) jceInputStream.read(cache_pageDesc, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.coverList != null) {
            jceOutputStream.write(this.coverList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.uiType, 4);
        if (this.pageDesc != null) {
            jceOutputStream.write(this.pageDesc, 5);
        }
    }

    static {
        cache_coverList.add(new CoverItemData());
    }
}
