/*
 * Bundles the title, poster, bottom, QAdRemarktingItem, playback-property, pendant and feedback
 * parts of one feed ad into a single holder with public fields. Three constructors cover different
 * subsets of these parts, and any part left out stays null. Readers must null-check mPendantItem
 * and mFeedbackItem, which the shorter forms never set.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * trackFeeds 广告
 * 海报信息的包装类
 */
public class QAdFeedDataInfo implements IQAdItem {
    /**
     * 作品/游戏/商品 title
     */
    public QAdTitleItem mTitleItem;

    /**
     * 作品/游戏/商品图
     */
    public QAdPosterItem mPosterItem;

    /**
     * 下文
     */
    public QAdBottomItem mBottomItem;

    /**
     * 重获
     */
    public QAdRemarktingItem mRemarktingItem;

    /**
     * feed广告属性: 自动播放/暂停后自动播放下一集/ 倒计时, 播放时长
     */
    public QAdFeedProperty mFeedPropertyItem;

    /**
     * 角标
     */
    public QAdPendantItem mPendantItem;

    /**
     * 负反馈
     */
    public QAdFeedbackItem mFeedbackItem;

    /**
     * Only this seven-argument form sets mFeedbackItem.
     */
    public QAdFeedDataInfo(QAdTitleItem titleItem, QAdPosterItem posterItem, QAdBottomItem bottomItem, QAdRemarktingItem remarktingItem, QAdFeedProperty feedPropertyItem,
                           QAdPendantItem pendantItem, QAdFeedbackItem feedbackItem) {
        mTitleItem = titleItem;
        mPosterItem = posterItem;
        mBottomItem = bottomItem;
        mRemarktingItem = remarktingItem;
        mFeedPropertyItem = feedPropertyItem;
        mPendantItem = pendantItem;
        mFeedbackItem = feedbackItem;
    }

    public QAdFeedDataInfo(QAdTitleItem titleItem, QAdPosterItem posterItem, QAdBottomItem bottomItem, QAdRemarktingItem remarktingItem, QAdFeedProperty feedPropertyItem) {
        // Delegates to the six-argument form with a null pendant, so both mPendantItem and
        // mFeedbackItem end up null.
        this(titleItem, posterItem, bottomItem, remarktingItem, feedPropertyItem, null);
    }

    /**
     * Assigns the first six fields directly instead of delegating, so mFeedbackItem keeps its
     * default of null.
     */
    public QAdFeedDataInfo(QAdTitleItem titleItem, QAdPosterItem posterItem, QAdBottomItem bottomItem, QAdRemarktingItem remarktingItem, QAdFeedProperty feedPropertyItem, QAdPendantItem pendantItem) {
        mTitleItem = titleItem;
        mPosterItem = posterItem;
        mBottomItem = bottomItem;
        mRemarktingItem = remarktingItem;
        mFeedPropertyItem = feedPropertyItem;
        mPendantItem = pendantItem;
    }
}
