/*
 * Response listing favorites top bar entries: a required error code at tag 0 and an optional list
 * of FavoritesTopBarItem at tag 1. readFrom uses a static one-element list as the template for the
 * list's element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesTopBarResponse extends JceStruct
{

    public FavoritesTopBarResponse()
    {
        errCode = 0;
        itemList = null;
    }

    public FavoritesTopBarResponse(int errCode, ArrayList<FavoritesTopBarItem> itemList)
    {
        this.errCode = 0;
        this.itemList = null;
        this.errCode = errCode;
        this.itemList = itemList;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // A null itemList omits tag 1, and readFrom accepts that because the tag is optional.
        if(itemList != null)
            stream.write(itemList, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        itemList = (ArrayList)stream.read(cache_itemList, 1, false);
    }

    public int errCode;
    public ArrayList<FavoritesTopBarItem> itemList;
    static ArrayList<FavoritesTopBarItem> cache_itemList;

    /**
     * Filled once at class load; its single item only tells the decoder what element type to
     * build.
     */
    static 
    {
        cache_itemList = new ArrayList<>();
        FavoritesTopBarItem item = new FavoritesTopBarItem();
        cache_itemList.add(item);
    }
}
