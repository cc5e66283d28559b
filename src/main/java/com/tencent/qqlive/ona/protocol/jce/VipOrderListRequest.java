/*
 * Wraps a single page-context string under tag 0; writeTo omits it when null, and readFrom reads
 * it as optional, so a request can be sent with or without a context.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipOrderListRequest extends JceStruct
{
    public String pageContext = "";

    public VipOrderListRequest() {}

    public VipOrderListRequest(String pageContext)
    {
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        if (this.pageContext != null)
            out.write(this.pageContext, 0);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.pageContext = in.readString(0, false);
    }
}
