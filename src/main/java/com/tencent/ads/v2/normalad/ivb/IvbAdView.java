/*
 * Shows an ad as a transparent full-screen layer inside mAnchor and renders rich-media items
 * through a Mraid view. If the page has not pinged when a timeout runs out, the ad is removed.
 * requestAd either builds the response locally through AnchorAdHelper or uses the parent request.
 * handlerAdResponse with isAnchorAd set picks the creative from the first binding's first order.
 * showAdView then calls addIvbAd, which attaches the view and starts the timeout, and destroyUI
 * cancels it. The chosen creative adds its own report items to both click and exposure pings.
 */
package com.tencent.ads.v2.normalad.ivb;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.IvbAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;

public class IvbAdView extends NormalAdView implements IvbAd {

    private static final String TAG = IvbAdView.class.getSimpleName();

    /**
     * Assigned only in handlerAdResponse on the anchor path and otherwise left as it was. While
     * non-null, handleClickPing and handlePing add its report items.
     */
    private CreativeItem currentCreativeItem;

    public IvbAdView(Context context) {
        super(context);
    }

    /**
     * 如果HTML没有ping上, 则超时后移除ivb
     */
    private Runnable delayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // isRichMediaPinged is inherited state. If it is already true when the timeout fires,
            // the view is left alone. Otherwise removeRichMediaView also notifies the listener and
            // closes the ad.
            if (!isRichMediaPinged) {
                SLog.w(TAG, "rich media timeout, remove rich view");
                removeRichMediaView();
            }
        }
    };

    private void addIvbAd() {
        SLog.d(TAG, "addIvbAd");
        // Only the first ad item is used, and an empty array shows nothing. The monitor is updated
        // on the calling thread before the view work is posted.
        if (null == mAdResponse || mAdResponse.getAdItemArray().length == 0) {
            return;
        }
        final AdItem ivbAdItem = mAdResponse.getAdItemArray()[0];
        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        mAdMonitor.addOid(String.valueOf(ivbAdItem.getOid()));

        // Attaching to mAnchor, focusing and posting the timeout all touch views, so they run
        // inside this UI-thread runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // layout
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                setFocusable(true);
                requestFocus();
                // 在mAnchor中添加ivb全屏层，背景透明
                if (null != mAnchor && getParent() == null) {
                    mAnchor.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    mAnchor.addView(IvbAdView.this, params);
                }
                SLog.d(TAG, "ivbAdItem: " + ivbAdItem);
                // 富媒体广告通过Mraid视图展示
                if (null != ivbAdItem && ivbAdItem.isRichMediaAd()) {
                    String htmlUrl = ivbAdItem.getRichMediaUrl();
                    // This error is set before the page starts loading, so it is already in
                    // mErrorCode for the period in which the HTML has not pinged.
                    mErrorCode = new ErrorCode(240, "Richmedia is not pinged.");
                    boolean isUseX5 = AdConfig.getInstance().isAllowIvbAdUseX5();
                    // This view is the Mraid container, with no outer layout. The last argument is
                    // 0 when config allows X5 and 2 otherwise, the same mapping PauseAdView uses.
                    showMraidAdView(htmlUrl, ivbAdItem.useSafeInterface(), IvbAdView.this, null,
                            isUseX5 ? 0 : 2);
                    // The timeout is armed only for rich-media items, and only after the Mraid
                    // view has been requested.
                    checkRichMediaTimeout();
                }
            }
        });
    }

    private void checkRichMediaTimeout() {
        int timeout = getRomoveRichMediaViewTimeout();
        // A non-positive timeout disables automatic removal. Otherwise the check runs after that
        // many milliseconds, for example 30000 in ClickBuyAdView.
        if (timeout > 0) {
            postDelayed(delayCheckRunnable, timeout);
        }
    }

    /**
     * Default of 15000 ms. Subclasses override it to lengthen the wait or return 0 to turn the
     * check off.
     */
    protected int getRomoveRichMediaViewTimeout() {
        return 15 * 1000;
    }

    @Override
    protected void destroyUI() {
        // The pending check is removed before super tears the UI down, so it cannot later call
        // removeRichMediaView and close on a destroyed view.
        removeCallbacks(delayCheckRunnable);
        super.destroyUI();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a Mraid view exists, normal dispatch to this layer and its children is refused.
        // Touches then reach the Mraid view only through onTouchEvent(View, MotionEvent).
        if (mBaseMraidAdView != null) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public AdTickerInfo getTickerInfo() {
        // Both ZC values must be above -1. For example, time 30 and index 2 give
        // AdTickerInfo(mAdType, -1, 30, 2); otherwise the parent's ticker is used.
        if (mAdRequest != null && mAdRequest.getZCTime() > -1 && mAdRequest.getZCIndex() > -1) {
            return new AdTickerInfo(mAdType, -1, mAdRequest.getZCTime(), mAdRequest.getZCIndex());
        }
        return super.getTickerInfo();
    }

    @Override
    protected void handleClickPing(ReportClickItem[] reportClickItems) {
        // The request's click items come first, then the creative's, and either source may be
        // null. Two plus one gives three items in that order. Without a creative, the array passes
        // through unchanged, even if it is null.
        if (currentCreativeItem != null) {
            ArrayList<ReportClickItem> list = new ArrayList<ReportClickItem>();
            if (reportClickItems != null) {
                for (ReportClickItem item : reportClickItems) {
                    list.add(item);
                }
            }

            if (currentCreativeItem.getReportClickItems() != null) {
                for (ReportClickItem item : currentCreativeItem.getReportClickItems()) {
                    list.add(item);
                }
            }

            super.handleClickPing(list.toArray(new ReportClickItem[0]));
        } else {
            super.handleClickPing(reportClickItems);
        }
    }

    @Override
    protected void handlePing(AdRequest adRequest, int adType, int dt, boolean sec, boolean queue) {
        // The parent's pings go first. The creative's third-party and SDK items then reuse the
        // same dt and queue; adType and sec do not apply to them.
        super.handlePing(adRequest, adType, dt, sec, queue);

        if (currentCreativeItem != null) {
            // 三方监测
            if (currentCreativeItem.getReportOtherItems() != null) {
                for (ReportItem item : currentCreativeItem.getReportOtherItems()) {
                    AdPing.doThirdPing(item, dt, queue);
                }
            }
            // sdk监测
            if (currentCreativeItem.getReportSdkItems() != null) {
                for (ReportItem item : currentCreativeItem.getReportSdkItems()) {
                    AdPing.doSdkPing(item, dt, queue);
                }
            }
        }
    }

    /**
     * 处理广告数据；isAnchorAd为true时解析并保存选中的素材
     */
    public void handlerAdResponse(AdResponse adResponse, boolean isAnchorAd) {
        // super runs first so that getCurrentAdItem reflects the new response.
        super.handlerAdResponse(adResponse);
        if (isAnchorAd) {
            // 解析creativeItem信息，并存起来
            AdItem adItem = getCurrentAdItem();
            if (adItem == null) {
                return;
            }

            // Any break out of auge skips the creative lookup. Only the first binding item and its
            // first order entry are considered.
            auge :
            {
                // ### 解析当前属于素材里面的创造素材
                if (adResponse.getAnchorBindingItems() == null || adResponse.getAnchorBindingItems().length == 0) {
                    break auge;
                }
                NewAnchorBindingItem newAnchorBindingItem = adResponse.getAnchorBindingItems()[0];
                if (newAnchorBindingItem == null

                        || newAnchorBindingItem.getOrderList() == null || newAnchorBindingItem.getOrderList().length <= 0) {
                    break auge;
                }
                NewAnchorBindingItem.OrderListItem orderListItem = newAnchorBindingItem.getOrderList()[0];
                if (orderListItem == null) {
                    break auge;
                }
                // 找到选中的素材
                currentCreativeItem = adItem.getCreativeItem(orderListItem.getCreId());
            }
        }
    }

    /**
     * 通过AnchorAdHelper生成广告数据
     */
    protected void handlerAnchorAdResponse(AdRequest request) {
        // Both completion callbacks set isAdLoadingFinished before handling the result. A
        // successful response goes through handlerAdResponse with isAnchorAd true, so the creative
        // is resolved.
        AnchorAdHelper.createAdResponse(request, new AnchorAdHelper.CreateAdResponseListener() {
            @Override
            public void onCreateFinish(AdResponse adResponse) {
                isAdLoadingFinished = true;
                handlerAdResponse(adResponse, true);
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                fireFailedEvent(errorCode);
                // The empty ping fires only for error code 101, and it reads the first ad item, so
                // that response must hold at least one item.
                if (errorCode.getCode() == 101) {
                    AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
                }
            }

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
                return fetchFodder(adResponse.getAdItemArray());
            }
        });
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // 如果有富媒体视图，把事件分发给它
        if (mBaseMraidAdView != null) {
            // A Mraid view takes every touch forwarded here, and this view never sees it.
            return mBaseMraidAdView.onTouchEvent(view, event);
        }
        return super.onTouchEvent(view, event);
    }

    @Override
    protected void removeRichMediaView() {
        // After super removes the rich media, the listener hears about it, and then the whole ad
        // is closed.
        super.removeRichMediaView();
        if (mAdListener != null) {
            mAdListener.onIvbDestoryed();
        }
        close();
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // The anchor path needs both device feature support and the config switch; otherwise the
        // normal request runs.
        if (FeatureUtils.isSupportAnchorAd() && AdConfig.getInstance().isJoinAnchorAd()) {
            handlerAnchorAdResponse(adRequest);
            SLog.d(TAG, "requestAd -> join anchor ad");
        } else {
            super.requestAd(adRequest);
        }
    }

    @Override
    protected void showAdView() {
        // super first, then the ivb layer is built on top of the parent's display state.
        super.showAdView();
        addIvbAd();
    }
}
