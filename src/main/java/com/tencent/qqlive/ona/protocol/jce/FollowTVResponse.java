/*
 * Response struct for one page of posters: a required error code at tag 0, then an optional poster
 * list, VideoFilter, page context, next-page flag, ShareItem and page title at tags 1 to 6.
 * readFrom decodes the object fields through the static prototypes, and writeTo always writes
 * errCode and hasNextPage but each other field only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FollowTVResponse extends JceStruct
{
    /**
     * Prototypes set once in the static block; the list holds one empty FollowTVPoster so the
     * stream knows the element type for tag 1, and the other two give the struct types for tags 2
     * and 5.
     */
    static ArrayList<FollowTVPoster> cache_uiData;
    static VideoFilter cache_filter;
    static ShareItem cache_shareItem;
    public int errCode;
    public VideoFilter filter;
    public boolean hasNextPage;
    public String pageContext;
    public String pageTitle;
    public ShareItem shareItem;
    public ArrayList<FollowTVPoster> uiData;

    public FollowTVResponse()
    {
        this.errCode = 0;
        this.uiData = null;
        this.filter = null;
        this.pageContext = "";
        // Defaults to true; on read a missing tag 4 keeps the current value, so a fresh response
        // reports a next page unless the message carries false.
        this.hasNextPage = true;
        this.shareItem = null;
        this.pageTitle = "";
    }

    public FollowTVResponse(final int errCode, final ArrayList<FollowTVPoster> uiData, final VideoFilter filter, final String pageContext, final boolean hasNextPage, final ShareItem shareItem, final String pageTitle) {
        this.errCode = 0;
        this.uiData = null;
        this.filter = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.shareItem = null;
        this.pageTitle = "";
        this.errCode = errCode;
        this.uiData = uiData;
        this.filter = filter;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.shareItem = shareItem;
        this.pageTitle = pageTitle;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // errCode is the only required tag in this struct.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList<FollowTVPoster>)jceInputStream.read(FollowTVResponse.cache_uiData, 1, false);
        this.filter = (VideoFilter)jceInputStream.read(FollowTVResponse.cache_filter, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.shareItem = (ShareItem)jceInputStream.read(FollowTVResponse.cache_shareItem, 5, false);
        this.pageTitle = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Unlike the list in FilterItemListResponse, this list is optional on both read and write.
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.hasNextPage, 4);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 5);
        }
        if (this.pageTitle != null) {
            jceOutputStream.write(this.pageTitle, 6);
        }
    }

    static {
        FollowTVResponse.cache_uiData = new ArrayList<FollowTVPoster>();
        FollowTVResponse.cache_uiData.add(new FollowTVPoster());
        FollowTVResponse.cache_filter = new VideoFilter();
        FollowTVResponse.cache_shareItem = new ShareItem();
    }
}
