/*
 * Supplies split-page parameters for a feed ad. The title and image come from an image poster,
 * while the vid and advertiser info are passed in directly. The base constructor parses the feed
 * info before this constructor stores its own fields, so the getters only hold these values once
 * construction has finished.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public class QAdFeedSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {
    public QAdFeedSplitPageParamsGetter(Context context, int actionType, AdFeedInfo adPBFeedInfo,
                                        AdFeedImagePoster adPBFeedImagePoster, AdAdvertiserInfo adAdvertiserInfo,
                                        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playedTs, String vid) {
        super(context, actionType, adPBFeedInfo, clickExtraInfo, playedTs);
        mVid = vid;
        // Kept so getAdOrderItem can return the feed's order item, which the base class would
        // otherwise report as null.
        mAdFeedInfo = adPBFeedInfo;
        mAdFeedImagePoster = adPBFeedImagePoster;
        mAdAdvertiserInfo = adAdvertiserInfo;

    }

    private String mVid;
    private AdFeedInfo mAdFeedInfo;
    private AdFeedImagePoster mAdFeedImagePoster;
    private AdAdvertiserInfo mAdAdvertiserInfo;


    @Override
    String getVid() {
        return mVid;
    }

    @Override
    AdAdvertiserInfo getAdAdvertiserInfo() {
        return mAdAdvertiserInfo;
    }

    @Override
    String getVideoTitle() {
        // If the image poster or its nested poster is missing, the title is an empty string rather
        // than null.
        if (mAdFeedImagePoster != null && mAdFeedImagePoster.poster != null) {
            return mAdFeedImagePoster.poster.title;
        }
        return "";
    }

    @Override
    String getImgUrl() {
        if (mAdFeedImagePoster != null && mAdFeedImagePoster.poster != null) {
            return mAdFeedImagePoster.poster.image_url;
        }
        return "";
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
    }
}
