/*
 * Carries a required error code under tag 0 and an optional list of MarketAttentItem under tag 1.
 * writeTo skips a null list, and readFrom decodes it using the static template list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class QueryUserMarketAttentResponse extends com.qq.taf.jce.JceStruct
{
    public QueryUserMarketAttentResponse()
    {
        errCode = 0;
        attentItemList = null;
    }

    public QueryUserMarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList)
    {
        this.errCode = 0;
        this.attentItemList = null;
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // A null attentItemList is omitted rather than written, which matches the optional read of
        // tag 1.
        if(attentItemList != null)
            jceoutputstream.write(attentItemList, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // The cast is unchecked. The element type comes from the sample MarketAttentItem in
        // cache_attentItemList.
        attentItemList = (ArrayList)jceinputstream.read(cache_attentItemList, 1, false);
    }

    public int errCode;
    public ArrayList<MarketAttentItem> attentItemList;
    static ArrayList<MarketAttentItem> cache_attentItemList = new ArrayList<>();

    /**
     * The static block runs after the field initializer, so the list exists before the sample item
     * is added.
     */
    static 
    {
        com.tencent.qqlive.ona.protocol.jce.MarketAttentItem item = new MarketAttentItem();
        cache_attentItemList.add(item);
    }
}
