/*
 * Response for one page of question-and-answer favorites: an error code, the items, a page context
 * for the next request, a next-page flag and the total favorites count. writeTo and readFrom share
 * tags 0 to 4, so a tag changed on one side must also change on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesQAListResponse extends JceStruct
{

    public FavoritesQAListResponse()
    {
        errCode = 0;
        itemList = null;
        pageContext = "";
        // hasNextPage defaults to true, and readFrom passes the current value as the default, so a
        // reply without tag 3 leaves it true.
        hasNextPage = true;
        qaFavoritesCount = 0;
    }

    public FavoritesQAListResponse(int errCode, ArrayList<FavoritesQAItem> itemList, String pageContext, boolean hasNextPage, int qaFavoritesCount)
    {
        this.errCode = 0;
        this.itemList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.qaFavoritesCount = 0;
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.qaFavoritesCount = qaFavoritesCount;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        if(itemList != null)
            stream.write(itemList, 1);
        if(pageContext != null)
            stream.write(pageContext, 2);
        stream.write(hasNextPage, 3);
        stream.write(qaFavoritesCount, 4);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // errCode is the only required field; every other tag may be absent from the input.
        errCode = stream.read(errCode, 0, true);
        // The static cache list and its single FavoritesQAItem show the decoder the element type
        // of the list at tag 1.
        itemList = (ArrayList)stream.read(cache_itemList, 1, false);
        pageContext = stream.readString(2, false);
        hasNextPage = stream.read(hasNextPage, 3, false);
        qaFavoritesCount = stream.read(qaFavoritesCount, 4, false);
    }

    public int errCode;
    public ArrayList<FavoritesQAItem> itemList;
    public String pageContext;
    public boolean hasNextPage;
    public int qaFavoritesCount;
    static ArrayList<FavoritesQAItem> cache_itemList;

    /**
     * Built once at class load, so every decode shares the same one-element template list.
     */
    static 
    {
        cache_itemList = new ArrayList<>();
        FavoritesQAItem item = new FavoritesQAItem();
        cache_itemList.add(item);
    }
}
