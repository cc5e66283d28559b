/*
 * Response struct pairing an error code at tag 0 with a list of tabs at tag 1. Both are required
 * on read, and writeTo emits both without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FilterTabListResponse extends JceStruct
{
    /**
     * Prototype list with one empty FilterTabItemInfo, built once in the static block; readFrom
     * hands it to the stream so the elements of tag 1 decode as FilterTabItemInfo.
     */
    static ArrayList<FilterTabItemInfo> cache_tabList;
    public int errCode;
    public ArrayList<FilterTabItemInfo> tabList;

    public FilterTabListResponse()
    {
        this.errCode = 0;
        this.tabList = null;
    }

    public FilterTabListResponse(final int errCode, final ArrayList<FilterTabItemInfo> tabList) {
        this.errCode = 0;
        this.tabList = null;
        this.errCode = errCode;
        this.tabList = tabList;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tabList = (ArrayList<FilterTabItemInfo>)jceInputStream.read(FilterTabListResponse.cache_tabList, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.tabList, 1);
    }

    static {
        FilterTabListResponse.cache_tabList = new ArrayList<FilterTabItemInfo>();
        FilterTabListResponse.cache_tabList.add(new FilterTabItemInfo());
    }
}
