/*
 * Encodes three request paging hints under tags 0 to 2: two ints, loadType and refreshType, and a
 * refreshContext string. All three are optional when decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class RecommendReqExtInfo extends com.qq.taf.jce.JceStruct
{
    public RecommendReqExtInfo()
    {
        loadType = 0;
        refreshType = 0;
        refreshContext = "";
    }

    public RecommendReqExtInfo(int loadType, int refreshType, String refreshContext)
    {
        this.loadType = 0;
        this.refreshType = 0;
        this.refreshContext = "";
        this.loadType = loadType;
        this.refreshType = refreshType;
        this.refreshContext = refreshContext;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // Both ints are written every time, even at their default of 0.
        jceoutputstream.write(loadType, 0);
        jceoutputstream.write(refreshType, 1);
        // A null refreshContext is omitted, which readFrom tolerates because tag 2 is optional.
        if(refreshContext != null)
            jceoutputstream.write(refreshContext, 2);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Each int read passes the field's current value as the fallback, so missing tags leave 0
        // after default construction.
        loadType = jceinputstream.read(loadType, 0, false);
        refreshType = jceinputstream.read(refreshType, 1, false);
        refreshContext = jceinputstream.readString(2, false);
    }

    public int loadType;
    public int refreshType;
    public String refreshContext;
}
