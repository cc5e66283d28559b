/*
 * Loads an anchor ad whose first template item carries a rich-media payload, shows it in a player
 * container, and turns the rich-media view's callbacks into reports, click actions and close
 * notices. loadAd decodes the payload, builds a QAdAnchorRichMediaView, and hands off to
 * loadAdSucceed, which tells the listener and calls attachTo. attachTo posts the actual attach and
 * starts a timeout that closes the ad unless the view sends click type 6 first, which sets
 * isRichMediaPinged. The view's click types then drive jumps, click and exposure reports, start
 * and complete reports, and closing. Every close path goes through notifyCloseAd, apart from the
 * pause event in onEvent.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.richmedia.QAdAnchorRichMediaView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdAnchorRichMediaController extends QAdAnchorBaseController {
    private static final String TAG = "QAdAnchorRichMediaController";
    /**
     * Kept from loadAd so getAnchorInfoJson can read the anchor's point time later.
     */
    private AdAnchorItem mAdAnchorItem;
    /**
     * Decoded payload. It stays null when decoding fails, and most report and event paths then do
     * nothing.
     */
    private AdInsideAnchorRichMediaItem mAdAnchorRichMediaItem;
    private QAdAnchorRichMediaView mAnchorRichMediaView;
    /**
     * Reset to false on each loadAd and set to true only by click type 6. The timeout runnable
     * reads it to decide whether to close.
     */
    private boolean isRichMediaPinged;
    /**
     * Built in loadAdSucceed. It is used when the view attaches, on click type 6 (start) and on
     * click type 7 (complete).
     */
    private QAdAnchorReportDataWrapper mDp3ReportWrapper;

    /**
     * Posted by checkRichMediaTimeout and removed in closeAd. If it fires before click type 6
     * arrives, the ad is closed through notifyCloseAd.
     */
    private Runnable delayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRichMediaPinged) {
                QAdLog.w(TAG, "rich media timeout, remove rich view");
                QAdAnchorRichMediaController.this.notifyCloseAd();
            }
        }
    };
    
    public QAdAnchorRichMediaController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    public int getAdType() {
        return 13;
    }

    /**
     * Only reached from loadAdSucceed, and only when a listener exists. Without a listener the
     * view is never attached and no timeout is armed.
     */
    @Override
    public void attachTo(final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        // The attach and the dp3 fetch report run in a posted task, while the timeout below is
        // armed at once. The timeout is therefore counted from this call, not from the moment of
        // attaching.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAnchorRichMediaView != null) {
                    // 上报dp3信息
                    doDpReportFetchFodder(mDp3ReportWrapper);
                    mAnchorRichMediaView.attachTo(viewGroup);
                    QAdLog.d(TAG, "[SHOW][Attach] AnchorRichMediaView Attach to MediaPLayer");
                }
            }
        });

        checkRichMediaTimeout();
    }

    @Override
    public void onAdHide() {
        notifyCloseAd();
    }

    /**
     * The pause event calls onAdCompleted directly instead of notifyCloseAd, so event 10002 is not
     * sent on this path.
     */
    @Override
    public void onEvent(int event, IQAdEventObject eventObject) {
        super.onEvent(event, eventObject);
        // 收到暂停事件时关闭富媒体广告
        if (event == 10003) {
            QAdLog.i(TAG, "[RichMedia] AnchorRichMedia ad receive pause, close AnchorRichMedia ad");
            final IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onAdCompleted(mAnchorId, false);
            }
        }
    }

    @Override
    public void closeAd() {
        // Removing the pending check stops the timeout from calling notifyCloseAd a second time
        // after the ad is already closed.
        super.closeAd();
        HandlerUtils.removeCallbacks(delayCheckRunnable);
        if (mAnchorRichMediaView != null) {
            mAnchorRichMediaView.close();
        }
    }

    /**
     * Before a successful load the order id is null, because getOrderId finds no decoded item.
     */
    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId);
    }

    @Override
    public void loadAd(final ViewGroup viewGroup, final AdAnchorItem adAnchorItem, final QAdRequestInfo adRequestInfo) {
        super.loadAd(viewGroup, adAnchorItem, adRequestInfo);
        
        // 屏蔽迷你屏的运营位
        if (QAdAnchorUtils.isMiniscape(mContext, viewGroup.getWidth(), viewGroup.getHeight())) {
            loadAdFailed();
            return;
        }
        
        mAdAnchorItem = adAnchorItem;
        
        // 解析数据
        mAdAnchorRichMediaItem = getAdResponse(adAnchorItem);
        if (mAdAnchorRichMediaItem == null) {
            loadAdFailed();
            return;
        }

        // 创建RichMediaView
        mAnchorRichMediaView = new QAdAnchorRichMediaView(mContext);
        // 设置数据
        mAnchorRichMediaView.setData(getRichMediaAnchorInfo(mAdAnchorRichMediaItem, adRequestInfo));
        // 注册监听器
        mAnchorRichMediaView.setOnAnchorRichMediaAdEventListener(mRichMediaListener);

        // Cleared before attachTo is reached through loadAdSucceed, so a flag left over from an
        // earlier load cannot stop the new timeout.
        isRichMediaPinged = false;
        loadAdSucceed(adAnchorItem, adRequestInfo, viewGroup);
    }



    @Override
    public boolean onTouchEvent(View eventOriginView, MotionEvent motionEvent) {
        if (mAnchorRichMediaView != null) {
            return mAnchorRichMediaView.onTouchEvent(motionEvent);
        } else {
            return false;
        }
    }

    /**
     * The config value is multiplied by 1000 for postDelayed, so it is in seconds. For example, 5
     * gives a 5000 ms delay. A value of zero or less, or no view, means no timeout is armed.
     */
    private void checkRichMediaTimeout() {
        final int timeOut = QAdRichMediaConfigHelper.getAnchorRichAdTimeOutInterval() * 1000;
        if (timeOut > 0 && mAnchorRichMediaView != null) {
            HandlerUtils.postDelayed(delayCheckRunnable, timeOut);
        }
    }

    private void loadAdFailed() {
        notifyCloseAd();
    }

    /**
     * The dp3 wrapper has to exist before attachTo, because the posted attach task reports with
     * it.
     */
    private void loadAdSucceed(AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo, ViewGroup viewGroup) {
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(mAdAnchorRichMediaItem.extraReportItem,
                mAdAnchorRichMediaItem.orderItem, adAnchorItem, adRequestInfo);

        final IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onReceiveAd(mAnchorId);
            attachTo(viewGroup);
        }
    }

    /**
     * Shared close path for the timeout, onAdHide, load failure, MRAID creation failure and click
     * type 7. The listener always gets onAdCompleted(false), but event 10002 is sent only when an
     * order item was decoded.
     */
    private void notifyCloseAd() {
        final IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onAdCompleted(mAnchorId, false);
        }

        if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
            sendEvent(10002, new QAdAnchorAdInfo(getAdType(),
                    mAdAnchorRichMediaItem.orderItem.orderId, mAnchorId));
        }
    }

    /**
     * Fires the standard exposure with an encrypted request id. It uses the same retry flag as the
     * click reports and passes no callback.
     */
    private void doOriginExposureReport() {
        if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
            // 曝光上报
            QAdStandardExposureReportInfo standardExpInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    mAdAnchorRichMediaItem.orderItem, 1000, 
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);
            standardExpInfo.setNeedRetry(needRetryReport());
            standardExpInfo.sendReport(null);
        }
    }

    /**
     * Needs the order item's adAction, because its actionType goes into the report info. If
     * isOnlyClick is true, only the click event is reported; otherwise the fuller click report is
     * sent.
     */
    private void doRichMediaClickReport(AdInsideAnchorRichMediaItem adAnchorRichMediaItem, boolean isOnlyClick) {
        if (adAnchorRichMediaItem != null && adAnchorRichMediaItem.orderItem != null
                && adAnchorRichMediaItem.orderItem.adAction != null) {
            QAdReportBaseInfo baseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(
                    adAnchorRichMediaItem.orderItem, getRequestId(), null, adAnchorRichMediaItem.orderItem.adAction
                            .actionType, 1014);
            if (isOnlyClick) {
                // 只上报点击事件
                QAdReporter.reportOnlyClickEvent(baseInfo, needRetryReport(), null);
            } else {
                QAdReporter.reportClickEvent(baseInfo, needRetryReport(), null);
            }
        }
    }

    /**
     * False whenever the item, its extra report item or the flag itself is missing, so a partial
     * payload never turns on retries.
     */
    private boolean needRetryReport() {
        return mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.extraReportItem != null
                && mAdAnchorRichMediaItem.extraReportItem.needRetryReport;
    }

    /**
     * With a null item the returned info is empty. Even adRequestInfo is left unset, because all
     * three fields are filled only inside the null check.
     */
    private QAdAnchorRichMediaInfo getRichMediaAnchorInfo(AdInsideAnchorRichMediaItem adAnchorRichMediaItem,
            QAdRequestInfo adRequestInfo) {
        QAdAnchorRichMediaInfo QAdAnchorRichMediaInfo = new QAdAnchorRichMediaInfo();
        if (adAnchorRichMediaItem != null) {
            QAdAnchorRichMediaInfo.adOrderItem = adAnchorRichMediaItem.orderItem;
            QAdAnchorRichMediaInfo.adRequestInfo = adRequestInfo;
            QAdAnchorRichMediaInfo.adRichMediaItem = adAnchorRichMediaItem.richMediaItem;
        }
        return QAdAnchorRichMediaInfo;
    }

    /**
     * Only the first template item is read. viewType 7 is decoded as rich media. viewType 3 goes
     * to handleEmptyAdResponse and still returns null, so loadAd fails. Any other type, or a
     * missing or empty list, also returns null.
     */
    private AdInsideAnchorRichMediaItem getAdResponse(AdAnchorItem adAnchorItem) {
        if (adAnchorItem != null && adAnchorItem.templetItemList != null
                && !adAnchorItem.templetItemList.isEmpty()
                && adAnchorItem.templetItemList.get(0) != null) {
            switch (adAnchorItem.templetItemList.get(0).viewType) {
            case 7: {
                // 0为默认展示的广告
                return handleRichMediaAdResponse(adAnchorItem.templetItemList.get(0));
            }

            case 3: {
                // 空广告套样式类型
                handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                break;
            }

            default:
                break;
            }
        }
        return null;
    }

    /**
     * A decoding exception is logged and swallowed. The resulting null makes loadAd call
     * loadAdFailed.
     */
    private AdInsideAnchorRichMediaItem handleRichMediaAdResponse(AdTempletItem adTempletItem) {
        AdInsideAnchorRichMediaItem richMediaAdResponse = null;
        try {
            richMediaAdResponse = Utils.bytesToJce(adTempletItem.data, new AdInsideAnchorRichMediaItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

        return richMediaAdResponse;
    }

    private void onRichMediaViewFailed() {
        notifyCloseAd();
    }

    /**
     * An empty URL, or the literal text "undefined", clicks with the original item. Any other URL
     * clicks with a clone built from that URL and clickType, so the stored item is not changed.
     */
    private void onJump(String url, int clickType, AdInsideAnchorRichMediaItem adAnchorRichMediaItem) {
        QAdLog.d(TAG, "onRichMediaJump --> url = " + url);

        if (TextUtils.isEmpty(url) || "undefined".equals(url)) {
            doClick(adAnchorRichMediaItem);
        } else {
            AdInsideAnchorRichMediaItem cloneRichAdItem = QAdAnchorDataHelper.getCloneAdAnchorRichMediaItem(url,
                    clickType, adAnchorRichMediaItem);
            doClick(cloneRichAdItem);
        }

    }

    /**
     * Builds a core action from the item and lets the factory choose a handler. If no handler is
     * returned, the click is neither performed nor reported. The anonymous listener relays
     * landing-page stages to the anchor listener and the rich-media view manager.
     */
    private void doClick(AdInsideAnchorRichMediaItem adAnchorRichMediaItem) {
        if (adAnchorRichMediaItem == null) {
            return;
        }
        // 执行点击事件
        QADCoreActionInfo actionInfo = QAdAnchorDataHelper.makeCoreAction(adAnchorRichMediaItem.orderItem,
                adAnchorRichMediaItem.shareItem, adAnchorRichMediaItem.extraReportItem, getRequestId());
        QAdActionHandler actionHandler = QAdActionHandlerFactory
                .buildActionHandleWithActionInfo(actionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        QAdAnchorClickHandler clickHandler = new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {

            @Override
            public void onHalfLandingPageOpen() {
                // The exit-full-screen request is made only in landscape. In portrait the half
                // landing page opens over the current layout.
                if (Utils.isLandscape(mContext)) {
                    IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                    if (iAnchorAdListener != null) {
                        iAnchorAdListener.onExitFullScreenClick(mAnchorId);
                    }
                }
            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }

            @Override
            public void onLandingPageWillPresent() {
                // The listener notice and the manager's resign-active call run in a posted task.
                // The land-page callback below is registered at once and removes itself on its
                // first publish.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                        if (iAnchorAdListener != null) {
                            iAnchorAdListener.onLandingViewWillPresent(mAnchorId);
                        }

                        if (mAnchorRichMediaView != null && mAnchorRichMediaView.getRichMediaViewManager() != null) {
                            mAnchorRichMediaView.getRichMediaViewManager().onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.LANDING_PAGE);
                        }
                    }
                });
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onLandingPageClose() {
                // Mirrors onLandingPageWillPresent: it tells the listener and then lets the
                // rich-media view manager know the landing page closed.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                        if (iAnchorAdListener != null) {
                            iAnchorAdListener.onLandingViewClosed(mAnchorId);
                        }

                        if (mAnchorRichMediaView != null && mAnchorRichMediaView.getRichMediaViewManager() != null) {
                            mAnchorRichMediaView.getRichMediaViewManager().onLandingPageClosed();
                        }
                    }
                });
            }

            @Override
            public void onWisdomReport(String postBody) {
                
            }

            @Override
            public void onJumpLandingPageSuccess() {
                IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                if (iAnchorAdListener != null) {
                    iAnchorAdListener.onLandingViewPresented(mAnchorId);
                }
            }
        }, mQAdRequestInfo, adAnchorRichMediaItem.orderItem, adAnchorRichMediaItem.extraReportItem);
        actionHandler.setActionHandlerEventListener(clickHandler);

        // Unlike doRichMediaClickReport, which passes 1014, this report passes 0 and uses the
        // action type from the built action info. The retry flag is applied only if report info
        // was created.
        QAdReportBaseInfo reportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(
                adAnchorRichMediaItem.orderItem, getRequestId(), null, actionInfo.eAdActionType, 0);
        if (reportInfo != null) {
            reportInfo.setNeedRetry(needRetryReport());
        }
        actionHandler.doClick(reportInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    /**
     * Dispatches on the click type the view sends: 1 and 2 jump, 4 sends the full click report, 5
     * sends only the click event, 6 marks the view as pinged and starts reporting, and 7 completes
     * and closes. Any other value is only logged.
     */
    private void onRichMediaViewClick(String url, int clickType) {
        switch (clickType) {
        case 1:
        case 2: {
            // 这两种情况一起处理，均为跳转
            onJump(url, clickType, mAdAnchorRichMediaItem);
            break;
        }

        case 4: {
            doRichMediaClickReport(mAdAnchorRichMediaItem, false);
            break;
        }

        case 5: {
            doRichMediaClickReport(mAdAnchorRichMediaItem, true);
            break;
        }

        case 6: {
            // Set before anything else in this case, so a timeout that fires later sees the ping
            // and leaves the ad open.
            isRichMediaPinged = true;
            // 发曝光
            doOriginExposureReport();
            if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
                sendEvent(10001, new QAdAnchorAdInfo(getAdType(),
                        mAdAnchorRichMediaItem.orderItem.orderId, mAnchorId));
            }
            doDp3reportStartAd(mDp3ReportWrapper, null);
            break;
        }

        case 7: {
            // The complete report is sent before notifyCloseAd, so it goes out even though the ad
            // then closes.
            doDp3reportCompleteAd(mDp3ReportWrapper);
            notifyCloseAd();
            break;
        }

        default:
            QAdLog.d(TAG, "onRichMediaViewClick --> wrong type！ " + clickType + " , url = " + url);
            break;
        }
    }

    private String getOrderId() {
        if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
            return mAdAnchorRichMediaItem.orderItem.orderId;
        }
        return null;
    }

    /**
     * Bridges view callbacks to this controller. Besides clicks and MRAID failure, it answers
     * queries from the view about play position and anchor data.
     */
    private QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener mRichMediaListener = new QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener() {
        @Override
        public void onRichMediaClick(String url, int clickType) {
            onRichMediaViewClick(url, clickType);
            QAdLog.d(TAG, "AnchorRichMediaView Click url：" + url + " ClickType：" + clickType);
        }

        @Override
        public void onCreateMraidViewFailed() {
            onRichMediaViewFailed();
        }

        @Override
        public void onCustomCommand(String command, Object data) {
            final IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onCustomCommand(mAnchorId, command, data);
            }
        }

        @Override
        public int getPlayedPosition() {
            final IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            // The listener's position value is cast to int. Without a listener, 0 is returned.
            return iAnchorAdListener != null ? (int) iAnchorAdListener.getPlayedPosition(mAnchorId) : 0;
        }

        @Override
        public String getAnchorInfoJson() {
            // Builds JSON with the anchor time and an index that is always 0. It returns null when
            // no anchor item or point item is kept. If put throws, the error is logged and
            // whatever was already added is still returned.
            if (mAdAnchorItem != null && mAdAnchorItem.pointItem != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("time", mAdAnchorItem.pointItem.anchorTime);
                    jsonObject.put("index", 0);
                } catch (JSONException e) {
                    QAdLog.e(TAG, e);
                }
                return jsonObject.toString();
            } else {
                return null;
            }
        }
    };

    /**
     * Registered each time a landing page is about to present. It unregisters itself on the first
     * publish and does nothing else with the page info.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
        }
    };
}
