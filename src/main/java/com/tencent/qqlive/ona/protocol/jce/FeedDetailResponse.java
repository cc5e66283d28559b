/*
 * Response for a feed detail page: the primary feed, comments and hot comments, paging state, a
 * promotion banner and a list of available operations. writeTo emits tags 0 to 8 and readFrom
 * reads them back under the same numbers; only the error code and the feed info are required.
 * Static cache objects built at class load give the decoder the type of each nested struct and of
 * each list's elements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedDetailResponse extends JceStruct
{

    public FeedDetailResponse()
    {
        errCode = 0;
        feedInfo = null;
        commentList = null;
        pageContext = "";
        // Both flags default to true, and readFrom passes the current value as the default, so a
        // reply missing tag 4 or tag 5 leaves the flag true.
        hasNextPage = true;
        isPrimaryFeedPage = true;
        promotionInfo = null;
        operationList = null;
        hotCommentList = null;
    }

    public FeedDetailResponse(int errCode, CirclePrimaryFeed feedInfo, ArrayList<CircleCommentFeed> commentList, String pageContext, boolean hasNextPage, boolean isPrimaryFeedPage, PromotionBannerInfo promotionInfo, ArrayList<FeedDetailOperator> operationList, 
            ArrayList<CircleCommentFeed> hotCommentList)
    {
        this.errCode = 0;
        this.feedInfo = null;
        this.commentList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.isPrimaryFeedPage = true;
        this.promotionInfo = null;
        this.operationList = null;
        this.hotCommentList = null;
        this.errCode = errCode;
        this.feedInfo = feedInfo;
        this.commentList = commentList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.isPrimaryFeedPage = isPrimaryFeedPage;
        this.promotionInfo = promotionInfo;
        this.operationList = operationList;
        this.hotCommentList = hotCommentList;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // feedInfo is written with no null check and read as required, so it must be set on any
        // response that is encoded.
        stream.write(feedInfo, 1);
        if(commentList != null)
            stream.write(commentList, 2);
        if(pageContext != null)
            stream.write(pageContext, 3);
        stream.write(hasNextPage, 4);
        stream.write(isPrimaryFeedPage, 5);
        // Optional nested values are skipped when null, which leaves their tags out of the output.
        if(promotionInfo != null)
            stream.write(promotionInfo, 6);
        if(operationList != null)
            stream.write(operationList, 7);
        if(hotCommentList != null)
            stream.write(hotCommentList, 8);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        // Required decode of the feed info; cache_feedInfo supplies the CirclePrimaryFeed type.
        feedInfo = (CirclePrimaryFeed)stream.read(cache_feedInfo, 1, true);
        // commentList and hotCommentList both hold CircleCommentFeed elements but each uses its
        // own template list.
        commentList = (ArrayList)stream.read(cache_commentList, 2, false);
        pageContext = stream.readString(3, false);
        hasNextPage = stream.read(hasNextPage, 4, false);
        isPrimaryFeedPage = stream.read(isPrimaryFeedPage, 5, false);
        promotionInfo = (PromotionBannerInfo)stream.read(cache_promotionInfo, 6, false);
        operationList = (ArrayList)stream.read(cache_operationList, 7, false);
        hotCommentList = (ArrayList)stream.read(cache_hotCommentList, 8, false);
    }

    public int errCode;
    public CirclePrimaryFeed feedInfo;
    public ArrayList<CircleCommentFeed> commentList;
    public String pageContext;
    public boolean hasNextPage;
    public boolean isPrimaryFeedPage;
    public PromotionBannerInfo promotionInfo;
    public ArrayList<FeedDetailOperator> operationList;
    public ArrayList<CircleCommentFeed> hotCommentList;
    static CirclePrimaryFeed cache_feedInfo = new CirclePrimaryFeed();
    static ArrayList<CircleCommentFeed> cache_commentList;
    static PromotionBannerInfo cache_promotionInfo;
    static ArrayList<FeedDetailOperator> cache_operationList;
    static ArrayList<CircleCommentFeed> cache_hotCommentList;

    /**
     * Each template list holds exactly one element, which is enough for the decoder to learn the
     * element type; cache_promotionInfo is a plain struct template.
     */
    static 
    {
        cache_commentList = new ArrayList<>();
        CircleCommentFeed feed = new CircleCommentFeed();
        cache_commentList.add(feed);
        cache_promotionInfo = new PromotionBannerInfo();
        cache_operationList = new ArrayList<>();
        FeedDetailOperator operator = new FeedDetailOperator();
        cache_operationList.add(operator);
        cache_hotCommentList = new ArrayList<>();
        CircleCommentFeed hotFeed = new CircleCommentFeed();
        cache_hotCommentList.add(hotFeed);
    }
}
