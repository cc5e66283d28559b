/*
 * Request for a video list on a feed detail page, keyed by a required cid at tag 0, with optional
 * recommend, history and lid strings, a page context and a load-all flag. readFrom reads the same
 * six tags that writeTo writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailVideoListRequest extends JceStruct
{

    public FeedDetailVideoListRequest()
    {
        cid = "";
        recommendVid = "";
        historyVid = "";
        lid = "";
        pageContext = "";
        isLoadAllData = false;
    }

    public FeedDetailVideoListRequest(String cid, String recommendVid, String historyVid, String lid, String pageContext, boolean isLoadAllData)
    {
        this.cid = "";
        this.recommendVid = "";
        this.historyVid = "";
        this.lid = "";
        this.pageContext = "";
        this.isLoadAllData = false;
        this.cid = cid;
        this.recommendVid = recommendVid;
        this.historyVid = historyVid;
        this.lid = lid;
        this.pageContext = pageContext;
        this.isLoadAllData = isLoadAllData;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // cid is written without a null check and decoded as required, so it must be non-null.
        stream.write(cid, 0);
        // Each optional string is omitted when null, and readFrom treats tags 1 to 4 as optional.
        if(recommendVid != null)
            stream.write(recommendVid, 1);
        if(historyVid != null)
            stream.write(historyVid, 2);
        if(lid != null)
            stream.write(lid, 3);
        if(pageContext != null)
            stream.write(pageContext, 4);
        // The primitive flag is always written. On read, a missing tag 5 keeps the current value,
        // which is false after the default constructor.
        stream.write(isLoadAllData, 5);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        cid = stream.readString(0, true);
        recommendVid = stream.readString(1, false);
        historyVid = stream.readString(2, false);
        lid = stream.readString(3, false);
        pageContext = stream.readString(4, false);
        isLoadAllData = stream.read(isLoadAllData, 5, false);
    }

    public String cid;
    public String recommendVid;
    public String historyVid;
    public String lid;
    public String pageContext;
    public boolean isLoadAllData;
}
