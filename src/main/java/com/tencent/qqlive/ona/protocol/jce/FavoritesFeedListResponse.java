/*
 * Page of favourited feeds: errCode at tag 0, a FavoritesFeedItem list at tag 1, pageContext at
 * tag 2, hasNextPage at tag 3 and feedFavoritesCount at tag 4. writeTo and readFrom walk the tags
 * in the same order. Only errCode is required, and the list and pageContext are dropped from the
 * output when null. Other fields keep their initial values when their tags are missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesFeedListResponse extends JceStruct {
    /**
     * Template list with one empty FavoritesFeedItem, shared across instances and passed to
     * readFrom for tag 1.
     */
    static ArrayList<FavoritesFeedItem> cache_itemList;
    public int errCode = 0;
    public ArrayList<FavoritesFeedItem> itemList = null;
    public String pageContext = "";
    public boolean hasNextPage = true;
    public int feedFavoritesCount = 0;

    static {
        cache_itemList = new ArrayList<>();
        cache_itemList.add(new FavoritesFeedItem());
    }

    public FavoritesFeedListResponse() {
    }

    public FavoritesFeedListResponse(int errCode, ArrayList<FavoritesFeedItem> itemList, String pageContext, boolean hasNextPage, int feedFavoritesCount) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.feedFavoritesCount = feedFavoritesCount;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.feedFavoritesCount, 4);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        // Tag 4 follows hasNextPage. An absent count leaves feedFavoritesCount at its current
        // value.
        this.feedFavoritesCount = jceInputStream.read(this.feedFavoritesCount, 4, false);
    }
}
