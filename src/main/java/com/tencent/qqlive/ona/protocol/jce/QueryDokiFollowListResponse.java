/*
 * Returns a list of DokiInfo structs with an error code, a page context string and a next-page
 * flag, as a JCE struct at tags 0 to 3. errCode and dataList are required on decode, while
 * pageContext and isHasNextPage are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryDokiFollowListResponse extends JceStruct {
    /**
     * Prototype list holding one DokiInfo, built on the first readFrom and shared by all
     * instances, so the reader knows the element type at tag 1.
     */
    static ArrayList<DokiInfo> cache_dataList = null;
    public ArrayList<DokiInfo> dataList = null;
    public int errCode = 0;
    /**
     * Defaults to true, so when tag 3 is absent readFrom keeps true rather than false.
     */
    public boolean isHasNextPage = true;
    public String pageContext = "";

    public QueryDokiFollowListResponse() {
    }

    public QueryDokiFollowListResponse(int errCode, ArrayList<DokiInfo> dataList, String pageContext, boolean isHasNextPage) {
        this.errCode = errCode;
        this.dataList = dataList;
        this.pageContext = pageContext;
        this.isHasNextPage = isHasNextPage;
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.errCode, 0);
        // dataList is written with no null check, matching its required tag 1 in readFrom.
        out.write(this.dataList, 1);
        if (this.pageContext != null) {
            out.write(this.pageContext, 2);
        }
        out.write(this.isHasNextPage, 3);
    }

    public void readFrom(JceInputStream _jis) {
        this.errCode = _jis.read(this.errCode, 0, true);
        if (cache_dataList == null) {
            cache_dataList = new ArrayList();
            cache_dataList.add(new DokiInfo());
        }
        this.dataList = (ArrayList) _jis.read(cache_dataList, 1, true);
        this.pageContext = _jis.readString(2, false);
        this.isHasNextPage = _jis.read(this.isHasNextPage, 3, false);
    }
}
