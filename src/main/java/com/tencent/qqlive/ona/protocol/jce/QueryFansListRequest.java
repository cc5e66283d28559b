/*
 * Serializes a user id and a paging cursor as a JCE struct. writeTo puts userId under tag 0 and
 * pageContext under tag 1, and readFrom reads those same tags back, so the two methods must keep
 * their numbering in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class QueryFansListRequest extends com.qq.taf.jce.JceStruct
{
    public QueryFansListRequest()
    {
        userId = "";
        pageContext = "";
    }

    public QueryFansListRequest(String userId, String pageContext)
    {
        this.userId = "";
        this.pageContext = "";
        this.userId = userId;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(userId, 0);
        // Only pageContext has a null guard. userId is written unconditionally and read back as
        // required.
        if(pageContext != null)
            jceoutputstream.write(pageContext, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        userId = jceinputstream.readString(0, true);
        pageContext = jceinputstream.readString(1, false);
    }

    public String userId;
    public String pageContext;
}
