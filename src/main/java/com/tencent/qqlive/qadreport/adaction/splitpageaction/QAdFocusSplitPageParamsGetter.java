/*
 * Builds split-page parameters for a focus ad by unpacking an AdFocusPoster from the feed info's
 * opaque data field. The base class first parses the reports and actions, then initData decodes
 * the poster that backs the vid, title, image and advertiser getters. Each getter checks every
 * nested level and falls back to an empty string or null. A missing or undecodable poster
 * therefore gives an empty vid, and buildParams then returns null.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public class QAdFocusSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {
    private AdFocusPoster mAdPBFocusPoster;

    public QAdFocusSplitPageParamsGetter(Context context, int actionType, AdFeedInfo adPBFeedInfo,
                                         QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playedTs) {
        super(context, actionType, adPBFeedInfo, clickExtraInfo, playedTs);
        initData(adPBFeedInfo);
    }

    private void initData(AdFeedInfo adPBFeedInfo) {
        if (adPBFeedInfo == null) {
            return;
        }
        // The data payload is decoded as an AdFocusPoster and kept as returned, which is why every
        // getter below checks it for null.
        mAdPBFocusPoster = PBParseUtils.parseAnyData(AdFocusPoster.class, adPBFeedInfo.data);
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        // Unlike the feed getter, this one hands no order item to the split page.
        return null;
    }

    @Override
    String getVid() {
        if (mAdPBFocusPoster != null && mAdPBFocusPoster.video_info != null) {
            return mAdPBFocusPoster.video_info.vid;
        }
        return "";
    }

    @Override
    AdAdvertiserInfo getAdAdvertiserInfo() {
        // An advertiser record is built only when the whole chain down to action_title exists. If
        // any link is absent, the split page gets null advertiser info, even when the title or
        // image are present.
        if (mAdPBFocusPoster != null && mAdPBFocusPoster.style_info != null && mAdPBFocusPoster.style_info.finish_mask_info != null
                && mAdPBFocusPoster.style_info.finish_mask_info.action_button != null
                && mAdPBFocusPoster.style_info.finish_mask_info.action_button.action_title != null) {
            AdAdvertiserInfo advertiserInfo = new AdAdvertiserInfo();
            AdPlayFinishMaskInfo finishMaskInfo = mAdPBFocusPoster.style_info.finish_mask_info;
            advertiserInfo.advertiserName = finishMaskInfo.title;
            advertiserInfo.advertiserIconUrl = finishMaskInfo.image_url;
            advertiserInfo.advertiserActionName = finishMaskInfo.action_button.action_title.first_title;
            return advertiserInfo;
        }
        return null;
    }

    @Override
    String getVideoTitle() {
        if (mAdPBFocusPoster != null && mAdPBFocusPoster.image_poster != null && mAdPBFocusPoster.image_poster.poster != null) {
            return mAdPBFocusPoster.image_poster.poster.title;
        }
        return "";
    }

    @Override
    String getImgUrl() {
        if (mAdPBFocusPoster != null && mAdPBFocusPoster.image_poster != null && mAdPBFocusPoster.image_poster.poster != null) {
            return mAdPBFocusPoster.image_poster.poster.image_url;
        }
        return "";
    }

}
