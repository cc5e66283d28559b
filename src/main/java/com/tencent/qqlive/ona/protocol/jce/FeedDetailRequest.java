/*
 * Request for a feed detail page: a required data key at tag 0, plus optional page context and
 * report data strings at tags 1 and 2. readFrom mirrors the tags that writeTo emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailRequest extends JceStruct
{

    public FeedDetailRequest()
    {
        dataKey = "";
        pageContext = "";
        reportData = "";
    }

    public FeedDetailRequest(String dataKey, String pageContext, String reportData)
    {
        this.dataKey = "";
        this.pageContext = "";
        this.reportData = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportData = reportData;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(dataKey, 0);
        // Each optional string is written only when it is non-null, so callers may leave
        // pageContext or reportData null and send only tag 0.
        if(pageContext != null)
            stream.write(pageContext, 1);
        if(reportData != null)
            stream.write(reportData, 2);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        dataKey = stream.readString(0, true);
        pageContext = stream.readString(1, false);
        reportData = stream.readString(2, false);
    }

    public String dataKey;
    public String pageContext;
    public String reportData;
}
