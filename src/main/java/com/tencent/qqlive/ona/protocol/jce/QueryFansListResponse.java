/*
 * Decodes and encodes one page of a fans-list reply: an error code, a list of ActorInfo, a cursor
 * and a more-pages flag. readFrom relies on the static cache list as a type template for the
 * list's elements. writeTo and readFrom share the tag numbers 0 to 3, and each field keeps its tag
 * in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class QueryFansListResponse extends com.qq.taf.jce.JceStruct
{
    public QueryFansListResponse()
    {
        errCode = 0;
        vecFollowedUsers = null;
        pageContext = "";
        // The default of true means a reply that lacks tag 3 still reports that another page
        // exists.
        hasNextPage = true;
    }

    public QueryFansListResponse(int errCode, ArrayList<ActorInfo> vecFollowedUsers, String pageContext, boolean hasNextPage)
    {
        // The defaults are overwritten at once by the arguments, so a null argument leaves the
        // field null.
        this.errCode = 0;
        this.vecFollowedUsers = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.vecFollowedUsers = vecFollowedUsers;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(vecFollowedUsers, 1);
        if(pageContext != null)
            jceoutputstream.write(pageContext, 2);
        jceoutputstream.write(hasNextPage, 3);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // The list is required. cache_vecFollowedUsers is only a pattern showing the reader to
        // build ActorInfo elements; the decoded list is a separate value returned by read.
        vecFollowedUsers = (ArrayList)jceinputstream.read(cache_vecFollowedUsers, 1, true);
        pageContext = jceinputstream.readString(2, false);
        // The current field value is passed in as the fallback for an absent tag 3.
        hasNextPage = jceinputstream.read(hasNextPage, 3, false);
    }

    public int errCode;
    public ArrayList<ActorInfo> vecFollowedUsers;
    public String pageContext;
    public boolean hasNextPage;
    static ArrayList<ActorInfo> cache_vecFollowedUsers;

    static 
    {
        // One sample ActorInfo is added so the template list carries its element type. Without an
        // element the reader could not tell what to decode.
        cache_vecFollowedUsers = new ArrayList<>();
        com.tencent.qqlive.ona.protocol.jce.ActorInfo info = new ActorInfo();
        cache_vecFollowedUsers.add(info);
    }
}
