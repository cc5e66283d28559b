/*
 * Carries one page of filter item results as a JCE struct. readFrom decodes tags 0 to 4 in
 * ascending order from a JceInputStream, and writeTo encodes the same fields under the same tags,
 * so the two methods must change together when a field is added or renumbered. Tags 0 and 1 are
 * required on read and the rest are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FilterItemListResponse extends JceStruct
{
    /**
     * Prototype list holding one empty FilterItemDetail, built once in the static block and shared
     * by every instance; readFrom passes it so the stream knows the element type to decode for tag
     * 1.
     */
    static ArrayList<FilterItemDetail> cache_itemList;
    public int errCode;
    public long dataVersion;
    public boolean hasNextPage;
    public ArrayList<FilterItemDetail> itemList;
    public String pageContext;

    public FilterItemListResponse()
    {
        this.errCode = 0;
        this.itemList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.dataVersion = 0L;
    }

    public FilterItemListResponse(final int errCode, final ArrayList<FilterItemDetail> itemList, final String pageContext, final boolean hasNextPage, final long dataVersion)
    {
        this.errCode = 0;
        this.itemList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.dataVersion = 0L;
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.dataVersion = dataVersion;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList<FilterItemDetail>)jceInputStream.read(FilterItemListResponse.cache_itemList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // The current value is passed as the fallback, so if tag 3 is absent a fresh instance
        // keeps its default of true, while a reused instance keeps whatever it held before.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.dataVersion = jceInputStream.read(this.dataVersion, 4, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.itemList, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.dataVersion, 4);
    }

    static {
        FilterItemListResponse.cache_itemList = new ArrayList<FilterItemDetail>();
        FilterItemListResponse.cache_itemList.add(new FilterItemDetail());
    }
}
