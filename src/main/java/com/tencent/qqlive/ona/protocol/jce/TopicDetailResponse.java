/*
 * Response for a topic detail page: an error code, the topic's info and header, a page of feeds,
 * paging state, and optional share, promotion, posting and card data. writeTo emits each field
 * under its own tag from 0 to 15, and readFrom reads the same tags back. readFrom uses the static
 * cache_ objects as type prototypes for nested structs and lists. Tags 0 to 2 are required on
 * read, so a payload without errCode, topicInfo or topicHead fails to decode; every later tag is
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicDetailResponse extends JceStruct {
    /**
     * Prototypes handed to the reader so it knows which struct type to build for each nested tag.
     * Being static, one copy serves every instance.
     */
    static TopicInfoLite cache_topicInfo = new TopicInfoLite();
    static TopicHead cache_topicHead = new TopicHead();
    static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<>();
    static ShareItem cache_shareItem = new ShareItem();
    static PromotionBannerInfo cache_promotionInfo = new PromotionBannerInfo();
    static Action cache_postAction = new Action();
    static TopicLeftImageCard cache_topicCard = new TopicLeftImageCard();
    static EmoticonDetail cache_emoticonDetail = new EmoticonDetail();
    public int errCode = 0;
    public TopicInfoLite topicInfo = null;
    public TopicHead topicHead = null;
    public String title = "";
    public ArrayList<CirclePrimaryFeed> feedList = null;
    public String postDataKey = "";
    public String pageContext = "";
    /**
     * hasNextPage starts as true, and readFrom passes the current value as the fallback, so a
     * response without tag 7 leaves it true on a fresh instance.
     */
    public boolean hasNextPage = true;
    public ShareItem shareItem = null;
    public PromotionBannerInfo promotionInfo = null;
    public String reportContext = "";
    public int postUiType = 0;
    public Action postAction = null;
    public TopicLeftImageCard topicCard = null;
    public EmoticonDetail emoticonDetail = null;
    public boolean needCheckRight = false;

    static {
        // The single placeholder element gives the list reader an element type, CirclePrimaryFeed,
        // to decode each entry of tag 4 into.
        cache_feedList.add(new CirclePrimaryFeed());
    }

    public TopicDetailResponse() {
    }

    public TopicDetailResponse(int errCode, TopicInfoLite topicInfo, TopicHead topicHead, String title, ArrayList<CirclePrimaryFeed> feedList, String postDataKey, String pageContext, boolean hasNextPage, ShareItem shareItem, PromotionBannerInfo promotionInfo, String reportContext, int postUiType, Action postAction, TopicLeftImageCard topicCard, EmoticonDetail emoticonDetail, boolean needCheckRight) {
        this.errCode = errCode;
        this.topicInfo = topicInfo;
        this.topicHead = topicHead;
        this.title = title;
        this.feedList = feedList;
        this.postDataKey = postDataKey;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.shareItem = shareItem;
        this.promotionInfo = promotionInfo;
        this.reportContext = reportContext;
        this.postUiType = postUiType;
        this.postAction = postAction;
        this.topicCard = topicCard;
        this.emoticonDetail = emoticonDetail;
        this.needCheckRight = needCheckRight;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // topicInfo and topicHead have no null guard, matching their required reads at tags 1 and
        // 2. Both start as null, so an instance built with the no-arg constructor still holds null
        // here unless they are set.
        jceOutputStream.write(this.topicInfo, 1);
        jceOutputStream.write(this.topicHead, 2);
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 4);
        }
        if (this.postDataKey != null) {
            jceOutputStream.write(this.postDataKey, 5);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 6);
        }
        // Primitive fields such as hasNextPage, postUiType and needCheckRight are always written,
        // since they cannot be null.
        jceOutputStream.write(this.hasNextPage, 7);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 8);
        }
        if (this.promotionInfo != null) {
            jceOutputStream.write(this.promotionInfo, 9);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 10);
        }
        jceOutputStream.write(this.postUiType, 11);
        if (this.postAction != null) {
            jceOutputStream.write(this.postAction, 12);
        }
        if (this.topicCard != null) {
            jceOutputStream.write(this.topicCard, 13);
        }
        if (this.emoticonDetail != null) {
            jceOutputStream.write(this.emoticonDetail, 14);
        }
        jceOutputStream.write(this.needCheckRight, 15);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes a default (the current field value or a cache_ prototype) plus a
        // required flag. Absent optional tags fall back to that default rather than fail.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.topicInfo = (TopicInfoLite) jceInputStream.read(cache_topicInfo, 1, true);
        this.topicHead = (TopicHead) jceInputStream.read(cache_topicHead, 2, true);
        this.title = jceInputStream.readString(3, false);
        // The raw ArrayList cast is unchecked; the element type comes from the prototype in
        // cache_feedList.
        this.feedList = (ArrayList) jceInputStream.read(cache_feedList, 4, false);
        this.postDataKey = jceInputStream.readString(5, false);
        this.pageContext = jceInputStream.readString(6, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 7, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        this.promotionInfo = (PromotionBannerInfo) jceInputStream.read(cache_promotionInfo, 9, false);
        this.reportContext = jceInputStream.readString(10, false);
        this.postUiType = jceInputStream.read(this.postUiType, 11, false);
        this.postAction = (Action) jceInputStream.read(cache_postAction, 12, false);
        this.topicCard = (TopicLeftImageCard) jceInputStream.read(cache_topicCard, 13, false);
        this.emoticonDetail = (EmoticonDetail) jceInputStream.read(cache_emoticonDetail, 14, false);
        this.needCheckRight = jceInputStream.read(this.needCheckRight, 15, false);
    }
}
