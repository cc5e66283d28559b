/*
 * Encodes one page of order results under tags 0 to 4: an error code, a total count, a page
 * context, a list of VipOrderItem and a next-page flag. readFrom requires only errCode and decodes
 * the list through a shared one-element prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipOrderListResponse extends JceStruct
{
    /**
     * A shared sample list holding one VipOrderItem, filled in the static block, that gives the
     * reader the element type for tag 3.
     */
    static ArrayList<VipOrderItem> cache_orderItemList = new ArrayList();
    public int errCode = 0;
    public int total = 0;
    public String pageContext = "";
    public ArrayList<VipOrderItem> orderItemList = null;
    /**
     * Defaults to true, so a fresh object read from a stream without tag 4 reports another page;
     * writeTo sends the flag on every call.
     */
    public boolean hasNextPage = true;

    public VipOrderListResponse() {}

    public VipOrderListResponse(int errCode, int total, String pageContext, ArrayList<VipOrderItem> orderItemList, boolean hasNextPage)
    {
        this.errCode = errCode;
        this.total = total;
        this.pageContext = pageContext;
        this.orderItemList = orderItemList;
        this.hasNextPage = hasNextPage;
    }

    static
    {
        VipOrderItem orderItem = new VipOrderItem();
        cache_orderItemList.add(orderItem);
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.errCode, 0);
        out.write(this.total, 1);
        if (this.pageContext != null)
            out.write(this.pageContext, 2);
        if (this.orderItemList != null)
            out.write(this.orderItemList, 3);
        out.write(this.hasNextPage, 4);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.errCode = in.read(this.errCode, 0, true);
        this.total = in.read(this.total, 1, false);
        this.pageContext = in.readString(2, false);
        this.orderItemList = ((ArrayList)in.read(cache_orderItemList, 3, false));
        this.hasNextPage = in.read(this.hasNextPage, 4, false);
    }
}
