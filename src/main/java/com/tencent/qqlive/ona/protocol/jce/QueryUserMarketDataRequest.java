/*
 * Sends a list of activity id strings under tag 0 as a JCE struct. The list is written without a
 * null check and must be present when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class QueryUserMarketDataRequest extends com.qq.taf.jce.JceStruct
{
    public QueryUserMarketDataRequest()
    {
        activityId = null;
    }

    public QueryUserMarketDataRequest(ArrayList<String> activityId)
    {
        this.activityId = null;
        this.activityId = activityId;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(activityId, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tag 0 is required. cache_activityId only shows the reader that the elements are strings.
        activityId = (ArrayList)jceinputstream.read(cache_activityId, 0, true);
    }

    public ArrayList<String> activityId;
    static ArrayList<String> cache_activityId = new ArrayList<>();

    static 
    {
        // The empty string is a sample element fixing the list's element type as String.
        cache_activityId.add("");
    }
}
