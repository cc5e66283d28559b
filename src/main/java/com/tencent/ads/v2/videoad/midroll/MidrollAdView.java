/*
 * Mid-roll video ad view that can take its ads from an anchor-ad response instead of a normal
 * request, when FeatureUtils and AdConfig both allow it. On that path AnchorAdHelper builds the
 * response, the first anchor binding item is kept, and that binding adds the matching creative's
 * click, third-party and SDK report items to the usual pings. The isAdLoadingFinished flag decides
 * what happens on a failure or on resume: a request-timeout skip, or, for error code 101, an empty
 * ping and teardown.
 */
package com.tencent.ads.v2.videoad.midroll;

import android.content.Context;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;

public class MidrollAdView extends VideoAdView {

    private static final String TAG = MidrollAdView.class.getSimpleName();
    
    /**
     * First anchor binding of the last anchor response; its order list is indexed by ad position
     * to find each ad's creative. It stays null on the normal request path, so the ping overrides
     * then behave as in the parent.
     */
    private NewAnchorBindingItem bindingItem;

    public MidrollAdView(Context context) {
        super(context);
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        // If loading has not finished, the ad is reported skipped as a timeout; otherwise error
        // code 101 in mErrorCode leads to an empty ping and destroy.
        super.fireFailedEvent(errorCode);
        if (!isAdLoadingFinished) {
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
        } else if (mErrorCode != null && mErrorCode.getCode() == 101) {
            doEmptyPing(true);
            destroy();
        }
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        boolean isSupportAnchorAd = FeatureUtils.isSupportAnchorAd();
        if (isSupportAnchorAd && AdConfig.getInstance().isJoinAnchorAd()) {
            SLog.d(TAG, "requestAd -> join anchor ad");
            // No request goes through super here; the response is built from anchor data by
            // AnchorAdHelper.
            handlerAnchorAdResponse(adRequest);
        } else {
            super.requestAd(adRequest);
        }
    }

    protected void handlerAnchorAdResponse(AdRequest adRequest) {

        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener() {

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
                return null;
            }

            @Override
            public void onCreateFinish(AdResponse adResponse) {
                // Marked finished before handling, so that a later failure or resume is not
                // treated as a request timeout.
                isAdLoadingFinished = true;
                handlerAdResponse(adResponse, true);
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                fireFailedEvent(errorCode);
            }
        });
        SLog.d(TAG, "handlerAnchorAdResponse -> handlerAdResponse");
    }

    public void handlerAdResponse(AdResponse adResponse, boolean isJoinAnchor) {

        super.handlerAdResponse(adResponse);
        // Only the anchor path records the binding, and only when a current ad item exists; a null
        // or empty binding array leaves the previous binding in place.
        if (isJoinAnchor) {
            AdItem item = getCurrentAdItem();
            if (item == null) {
                return;
            }
            NewAnchorBindingItem[] itemArray = adResponse.getAnchorBindingItems();
            if (itemArray != null && itemArray.length != 0) {
                this.bindingItem = itemArray[0];
            }
        }
    }

    @Override
    public void informVideoResumed() {
        super.informVideoResumed();
        // Same decision as fireFailedEvent, taken when playback resumes.
        if (!isAdLoadingFinished) {
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
        } else if (mErrorCode != null && mErrorCode.getCode() == 101) {
            doEmptyPing(true);
            destroy();
        }
    }

    @Override
    protected void handleClickPing(ReportClickItem[] reportClickItems) {
        // Uses the binding's entry at the current ad index to pick a creative by its ID. If any
        // link is missing or the index is past the list, the passed items are pinged unchanged.
        if (bindingItem != null && bindingItem.getOrderList() != null
                && bindingItem.getOrderList().length > mCurrentAdItemIndex) {
            NewAnchorBindingItem.OrderListItem orderListItem = bindingItem.getOrderList()[mCurrentAdItemIndex];
            AdItem item = getCurrentAdItem();
            if (orderListItem != null && item != null) {
                CreativeItem creativeItem = item.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    // Passed items come first, then the creative's own: 2 passed items and 1
                    // creative item give a 3-item array. Either source may be null.
                    ArrayList<ReportClickItem> clickItems = new ArrayList<ReportClickItem>();
                    if (reportClickItems != null) {
                        for (ReportClickItem clickItem : reportClickItems) {
                            clickItems.add(clickItem);
                        }
                    }
                    if (creativeItem.getReportClickItems() != null) {
                        for (ReportClickItem clickItem : creativeItem.getReportClickItems()) {
                            clickItems.add(clickItem);
                        }
                    }
                    super.handleClickPing(clickItems.toArray(new ReportClickItem[0]));
                    return;
                }
            }
        }
        super.handleClickPing(reportClickItems);
    }

    @Override
    protected void handlePing(AdRequest adRequest, int order, int playerStatus, boolean isOffline, boolean isSupportFullView) {
        super.handlePing(adRequest, order, playerStatus, isOffline, isSupportFullView);
        // Runs after the parent's ping and indexes the binding by the given order, while the
        // creative is looked up in the current ad item. A missing creative ends the method without
        // extra pings.
        if (bindingItem != null && bindingItem.getOrderList() != null
                && bindingItem.getOrderList().length > order) {
            NewAnchorBindingItem.OrderListItem orderListItem = bindingItem.getOrderList()[order];
            AdItem item = getCurrentAdItem();
            if (orderListItem != null && item != null) {
                CreativeItem creativeItem = item.getCreativeItem(orderListItem.getCreId());
                if (creativeItem == null) {
                    return;
                }
                // Each third-party item and then each SDK item is pinged with the same player
                // status and full-view flag.
                if (creativeItem.getReportOtherItems() != null) {
                    ReportItem[] otherItemArray = creativeItem.getReportOtherItems();
                    for (ReportItem reportItem : otherItemArray) {
                        AdPing.doThirdPing(reportItem, playerStatus, isSupportFullView);
                    }
                }
                if (creativeItem.getReportSdkItems() != null) {
                    ReportItem[] sdkItemArray = creativeItem.getReportSdkItems();
                    for (ReportItem reportItem : sdkItemArray) {
                        AdPing.doSdkPing(reportItem, playerStatus, isSupportFullView);
                    }
                }
            }
        }
    }
}
