/*
 * Carries a page of MediaItem entries back, together with an error code, a UI type, a paging
 * context, a next-page flag and a data version, under JCE tags 0 to 5. errCode, uiType and
 * itemList are written unconditionally and are required on read. The rest are optional on read,
 * and pageContext is also skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaListResponse extends JceStruct {
    /**
     * Holds one sample MediaItem, added in the static block, so the decoder knows the element type
     * of itemList.
     */
    static ArrayList<MediaItem> cache_itemList = new ArrayList<>();
    public long dataVersion;
    public boolean hasNextPage;
    public ArrayList<MediaItem> itemList;
    public String pageContext;
    public int uiType;
    public int errCode;

    public MediaListResponse() {
        this.errCode = 0;
        this.uiType = 0;
        this.itemList = null;
        this.pageContext = "";
        // hasNextPage starts true, and readFrom passes the current value as the fallback for
        // optional tag 4. A freshly built response decoded without that tag therefore reports
        // another page.
        this.hasNextPage = true;
        this.dataVersion = 0;
    }

    public MediaListResponse(int errCode, int uiType, ArrayList<MediaItem> itemList, String pageContext, boolean hasNextPage, long dataVersion) {
        this.errCode = 0;
        this.uiType = 0;
        this.itemList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.dataVersion = 0;
        this.errCode = errCode;
        this.uiType = uiType;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.dataVersion = dataVersion;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiType, 1);
        jceOutputStream.write(this.itemList, 2);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.hasNextPage, 4);
        jceOutputStream.write(this.dataVersion, 5);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 2, true);
        this.pageContext = jceInputStream.readString(3, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        // dataVersion works the same way: it keeps its prior value when tag 5 is absent, which is
        // 0 on a new object.
        this.dataVersion = jceInputStream.read(this.dataVersion, 5, false);
    }

    static {
        cache_itemList.add(new MediaItem());
    }
}
