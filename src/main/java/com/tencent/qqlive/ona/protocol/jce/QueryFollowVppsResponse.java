/*
 * Holds one page of a follow-list reply: an error code, an ActorInfo list, a cursor and a
 * more-pages flag. writeTo and readFrom use tags 0 to 3 for the same fields. The static template
 * list gives readFrom the element type for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class QueryFollowVppsResponse extends com.qq.taf.jce.JceStruct
{
    public QueryFollowVppsResponse()
    {
        errCode = 0;
        vecVppUsers = null;
        pageContext = "";
        // hasNextPage starts as true, so a decoded reply without tag 3 keeps saying more pages
        // follow.
        hasNextPage = true;
    }

    public QueryFollowVppsResponse(int errCode, ArrayList<ActorInfo> vecVppUsers, String pageContext, boolean hasNextPage)
    {
        this.errCode = 0;
        this.vecVppUsers = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.vecVppUsers = vecVppUsers;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // vecVppUsers has no null guard, unlike pageContext, because tag 1 is required on read.
        jceoutputstream.write(vecVppUsers, 1);
        if(pageContext != null)
            jceoutputstream.write(pageContext, 2);
        jceoutputstream.write(hasNextPage, 3);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // cache_vecVppUsers is passed only as a type pattern; the returned list is what gets
        // stored.
        vecVppUsers = (ArrayList)jceinputstream.read(cache_vecVppUsers, 1, true);
        pageContext = jceinputstream.readString(2, false);
        hasNextPage = jceinputstream.read(hasNextPage, 3, false);
    }

    public int errCode;
    public ArrayList<ActorInfo> vecVppUsers;
    public String pageContext;
    public boolean hasNextPage;
    static ArrayList<ActorInfo> cache_vecVppUsers;

    static 
    {
        // The single sample ActorInfo tells the reader which element type to build for the list.
        cache_vecVppUsers = new ArrayList<>();
        com.tencent.qqlive.ona.protocol.jce.ActorInfo info = new ActorInfo();
        cache_vecVppUsers.add(info);
    }
}
