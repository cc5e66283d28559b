/*
 * Serializes a user id and a paging cursor for a follow-list query. writeTo puts userId under tag
 * 0 and the optional pageContext under tag 1, and readFrom reads those tags back in the same
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class QueryFollowVppsRequest extends com.qq.taf.jce.JceStruct
{
    public QueryFollowVppsRequest()
    {
        userId = "";
        pageContext = "";
    }

    public QueryFollowVppsRequest(String userId, String pageContext)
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
        // A null cursor is left out of the stream, and readFrom then treats tag 1 as optional.
        if(pageContext != null)
            jceoutputstream.write(pageContext, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tag 0 is marked required, matching the unguarded write of userId.
        userId = jceinputstream.readString(0, true);
        pageContext = jceinputstream.readString(1, false);
    }

    public String userId;
    public String pageContext;
}
