/*
 * Supplies split-page parameters for an immersive ad, where the caller already holds the vid,
 * title, image URL and advertiser info. The getters return these values exactly as given, with no
 * null checks or empty-string fallback. A null or empty vid from the caller therefore makes
 * buildParams return null.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public class QAdImmersiveSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {
    public QAdImmersiveSplitPageParamsGetter(Context context, int actionType, AdFeedInfo adPBFeedInfo,
                                             QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playedTs,
                                             String videoTitle, String videoImgUrl, String vid, AdAdvertiserInfo advertiserInfo) {
        // Reports, the action and the sequence values still come from the feed info that the base
        // class parses.
        super(context, actionType, adPBFeedInfo, clickExtraInfo, playedTs);
        mVideoTitle = videoTitle;
        mVideoImgUrl = videoImgUrl;
        mVid = vid;
        mAdvertiserInfo = advertiserInfo;
    }

    private String mVideoTitle;
    private String mVideoImgUrl;
    private String mVid;
    private AdAdvertiserInfo mAdvertiserInfo;

    @Override
    String getVid() {
        return mVid;
    }

    @Override
    AdAdvertiserInfo getAdAdvertiserInfo() {
        return mAdvertiserInfo;
    }

    @Override
    String getVideoTitle() {
        return mVideoTitle;
    }

    @Override
    String getImgUrl() {
        return mVideoImgUrl;
    }
}
