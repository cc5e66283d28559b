/*
 * Encodes one int, type, under tag 0 and decodes it from the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class QueryUserMarketAttentRequest extends com.qq.taf.jce.JceStruct
{
    public QueryUserMarketAttentRequest()
    {
        type = 0;
    }

    public QueryUserMarketAttentRequest(int type)
    {
        this.type = 0;
        this.type = type;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(type, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tag 0 is optional here, so the current value (0 by default) is passed as the fallback.
        type = jceinputstream.read(type, 0, false);
    }

    public int type;
}
