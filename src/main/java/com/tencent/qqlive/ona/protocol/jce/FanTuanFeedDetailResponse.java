/*
 * Response for a feed detail page: an error code, a page of comment items, a paging cursor and
 * flag, the primary feed and share data, mapped to Jce tags 0 to 7. Only errCode is required on
 * read. Object fields are written only when non-null, while the boolean and int fields are always
 * written. readFrom and writeTo walk the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanFeedDetailResponse extends JceStruct {
    /**
     * Static type templates built once in the static block; the comment list holds one
     * FanTuanCommentItem so the decoder knows the element type.
     */
    static ArrayList<FanTuanCommentItem> cache_fanTuanFeedCommentList;
    static ONAFanTuanFeed cache_primaryFeed;
    static ShareItem cache_shareItem;
    public int errCode = 0;
    public ArrayList<FanTuanCommentItem> fanTuanFeedCommentList = null;
    /**
     * Defaults to true, and readFrom passes the current value as the fallback, so a fresh instance
     * decoding a stream that lacks tag 3 still reports hasNextPage true.
     */
    public boolean hasNextPage = true;
    public int ftFlags = 0;
    public String pageContext = "";
    public ONAFanTuanFeed primaryFeed = null;
    public ShareItem shareItem = null;
    public String shareH5Url = "";

    static {
        cache_fanTuanFeedCommentList = new ArrayList<>();
        cache_fanTuanFeedCommentList.add(new FanTuanCommentItem());
        cache_primaryFeed = new ONAFanTuanFeed();
        cache_shareItem = new ShareItem();
    }

    public FanTuanFeedDetailResponse() {
    }

    public FanTuanFeedDetailResponse(int errCode, ArrayList<FanTuanCommentItem> fanTuanFeedCommentList, String pageContext, boolean hasNextPage, ONAFanTuanFeed primaryFeed, String shareH5Url, ShareItem shareItem, int ftFlags) {
        this.errCode = errCode;
        this.fanTuanFeedCommentList = fanTuanFeedCommentList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.primaryFeed = primaryFeed;
        this.shareH5Url = shareH5Url;
        this.shareItem = shareItem;
        this.ftFlags = ftFlags;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.fanTuanFeedCommentList = (ArrayList) jceInputStream.read(cache_fanTuanFeedCommentList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.primaryFeed = (ONAFanTuanFeed) jceInputStream.read(cache_primaryFeed, 4, false);
        this.shareH5Url = jceInputStream.readString(5, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 6, false);
        this.ftFlags = jceInputStream.read(this.ftFlags, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.fanTuanFeedCommentList != null) {
            jceOutputStream.write(this.fanTuanFeedCommentList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.primaryFeed != null) {
            jceOutputStream.write(this.primaryFeed, 4);
        }
        if (this.shareH5Url != null) {
            jceOutputStream.write(this.shareH5Url, 5);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 6);
        }
        // ftFlags is written even when 0 because an int cannot be null; a reader missing tag 7
        // keeps its own current value.
        jceOutputStream.write(this.ftFlags, 7);
    }
}
