/*
 * Shows a corner ad over video playback. handleCornerResponse decodes the template bytes into the
 * corner item and fills the order, resource, player range and DP3 report fields. doRepeatedWork
 * then checks each play time against that range and attaches the view once through doReceiveAd.
 * While the view exists, screen on/off broadcasts, app front/back switches and landing page events
 * pause or resume it. Clicks build an action handler plus a click report, and exposure sends a
 * standard exposure report. Player events, mutex ads and completion remove the ad through
 * notifyCloseAd, and closeAd unregisters the screen receiver and the switch listener.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.QAdCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 角标广告\logo广告
 */
public class QAdCornerController extends QAdCornerBaseController {

    private static final String TAG = "[QAd][Anchor]QAdCornerController";


    /**
     * Created and registered at most once, in registerScreenLockReceiver; it is set back to null
     * only after a successful unregister.
     */
    private BroadcastReceiver mScreenLockReceiver;//息屏通知

    private QAdAppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener;

    /**
     * Filled by handleCornerResponse; stays null until a response decodes, so onCornerClick,
     * needRetryReport and onAdExposure check it first.
     */
    private AdInsideNormalCornerItem mNormalCornerItem;//角标广告item

    /**
     * Becomes true the first time handlerAdPlay attaches the view, so later ticks inside the range
     * never call doReceiveAd again; nothing here resets it.
     */
    private boolean isInitView = false;//判断view是否加载

    public QAdCornerController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);


        // Dispatches to the overriding initController, so the corner view exists and the listeners
        // are registered as soon as construction finishes.
        initController();
    }


    /**
     * 角标广告点击
     *
     * @param doClickType 角标广告点击type
     */
    private void doClick(int doClickType) {
        // Relies on onCornerClick having rejected a null order item or corner item; the same
        // coreActionInfo feeds the handler and supplies the action type for the click report.
        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mNormalCornerItem.shareItem, mNormalCornerItem.extraReportItem, getRequestId());

        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, mContext);

        // Without a handler the click does nothing: no landing page and no click report.
        if (actionHandler == null) {
            return;
        }

        // Bridges landing page events to the anchor listener and to the view, pausing it while a
        // page is shown and resuming it on close.
        QAdAnchorClickHandler qAdAnchorClickHandler = new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onHalfLandingPageOpen() {
                //半屏打开时，如果处于横屏，先退出全屏
                if (Utils.isLandscape(mContext)) {
                    IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                    if (iAnchorAdListener != null) {
                        iAnchorAdListener.onExitFullScreenClick(mAnchorId);
                    }
                }
            }

            @Override
            public void onJumpLandingPageSuccess() {
                QAdLog.d(TAG, "[WJ] onJumpLandingPageSuccess");
                IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                if (iAnchorAdListener != null) {
                    iAnchorAdListener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onLandingPageClose() {
                QAdLog.d(TAG, "[WJ] onLandingPageClose");
                IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                if (iAnchorAdListener != null) {
                    iAnchorAdListener.onLandingViewClosed(mAnchorId);
                }

                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onLandingPageWillPresent() {
                QAdLog.d(TAG, "[WJ] onLandingPageWillPresent");
                IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                if (iAnchorAdListener != null) {
                    iAnchorAdListener.onLandingViewWillPresent(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }

                // Registered each time a page will present; mLandPageInfoCallback unregisters
                // itself on its first publish.
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);

            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }

            @Override
            public void onWisdomReport(String s) {

            }
        }, mQAdRequestInfo, mAdOrderItem, mNormalCornerItem.extraReportItem);

        actionHandler.setActionHandlerEventListener(qAdAnchorClickHandler);

        //创建上报数据
        QAdReportBaseInfo adClickReportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem, mRequestId, null, coreActionInfo.eAdActionType, doClickType);
        if (adClickReportInfo != null) {

            adClickReportInfo.setNeedRetry(needRetryReport());
        } else {
            // If no report info can be built, the click stops here, so neither the action nor the
            // report runs even though a handler exists.
            return;
        }
        actionHandler.doClick(adClickReportInfo, null);

        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    /**
     * 落地页信息回调，收到后反注册
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(this);
        }
    };

    /**
     * Gives the extra report item's retry flag, or false when the corner item or its extra report
     * item is missing; click and exposure reports both use it.
     */
    private boolean needRetryReport() {
        if (mNormalCornerItem != null) {
            if (mNormalCornerItem.extraReportItem != null) {
                return mNormalCornerItem.extraReportItem.needRetryReport;
            }
        }
        return false;
    }

    /**
     * 处理广告播放状态
     */
    private void handlerAdPlay(long playTime) {
        // Every condition must hold: player info present, ad loaded, position changed, play status
        // zero or below, view not yet attached, and play time strictly inside the range. With a
        // range of 10000 to 20000, 15000 passes while 10000 and 20000 fail.
        if (mPlayerInfo != null && isAdLoadFinish && isPositionChange(playTime) && playTime > mPlayerInfo.getRangeBegin() && playTime < mPlayerInfo.getRangeEnd() && mPlayerInfo.getPlayStatus() <= 0 && !isInitView) {
            if (mDispView != null) {
                // Returning before isInitView is set means the check runs again on later ticks, so
                // the ad can still appear once the display view stops reporting miniscape.
                if (QAdAnchorUtils.isMiniscape(mContext, mDispView.getWidth(), mDispView.getHeight())) {
                    QAdLog.d(TAG, "[WJ] corner ad only show in Landscape");
                    return;
                }
            }
            isInitView = true;
            QAdLog.d(TAG, "[WJ] doReceiveAd : start attach view");
            doReceiveAd();
        }
    }


    /**
     * 注册息屏广播
     */
    private void registerScreenLockReceiver() {
        // The null check makes repeated calls register only once; if registerReceiver throws, the
        // field stays set and no retry happens.
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter filter = new IntentFilter();

                // USER_PRESENT is received, but onReceive acts only on SCREEN_ON and SCREEN_OFF.
                filter.addAction(Intent.ACTION_USER_PRESENT);

                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);

                mContext.registerReceiver(mScreenLockReceiver, filter);
                QAdLog.d(TAG, "[WJ] registerScreenLockReceiver:");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }


    /**
     * 注册前后台切换监听
     */
    private void registerFrontBackListener() {

        // Each call replaces the field with a new listener; initController calls this once per
        // controller.
        mFrontBackListener = new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
            @Override
            public void onSwitchFront() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchFront");
                    mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onReSwitchFont() {

            }

            @Override
            public void onSwitchBackground() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchBackground");
                    mQAdAnchorBaseView.pause();
                }
            }
        };

        QAdAppSwitchObserver.register(mFrontBackListener);
    }

    /**
     * 息屏广播处理
     */
    private class ScreenLockReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast overwrites the stored action before it is compared.
            action = intent.getAction();

            QAdLog.d(TAG, "[WJ] ScreenLock received:" + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
            }
        }

    }

    /**
     * 反注册息屏及前后台切换监听
     */
    private void unRegisterReceiver() {
        if (mScreenLockReceiver != null) {
            try {
                // The field is cleared only after this succeeds; a thrown error is logged and the
                // field keeps the receiver.
                mContext.unregisterReceiver(mScreenLockReceiver);
                mScreenLockReceiver = null;
            } catch (Throwable e) {
                QAdLog.d(TAG, "[WJ] unRegisterScreenLockReceiver exception : " + e.getMessage());
            }
        }

        if (mFrontBackListener != null) {
            // The listener field is not cleared, so a later call unregisters the same listener
            // again.
            QAdAppSwitchObserver.unregister(mFrontBackListener);
        }

    }


    @Override
    protected void initController() {
        // Base setup runs first, before the view is created and listeners are registered.
        super.initController();

        mQAdAnchorBaseView = new QAdCornerView(mContext);
        // The controller itself receives the view's events, including onCornerClick and
        // onAdExposure.
        mQAdAnchorBaseView.setEventListener(this);

        registerScreenLockReceiver();//注册息屏监听
        registerFrontBackListener();
    }

    @Override
    public void closeAd() {
        super.closeAd();

        unRegisterReceiver();
    }

    @Override
    public void doRepeatedWork(long playTime) {
        // Base per-tick work runs before the show check for the same play time.
        super.doRepeatedWork(playTime);

        handlerAdPlay(playTime);
    }

    @Override
    public int getAdType() {
        // Matches the corner ad type set on the player info in handleCornerResponse and one of the
        // types isMutexAd treats as conflicting.
        return 7;
    }

    @Override
    public void onAdHide() {
        // The visibility change is posted rather than applied inline, and the view null check runs
        // only when the runnable executes.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] onAdHide");
                    mQAdAnchorBaseView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        // Posted in the same way as onAdHide, so a hide and a show run in the order they were
        // posted.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] onAdShow");
                    mQAdAnchorBaseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCornerClick(int xInScreen, int yInScreen) {//角标广告点击
        QAdLog.d(TAG, "[WJ] onCornerClick");
        // Both items come from handleCornerResponse; a click that arrives before the response is
        // only logged.
        if (mAdOrderItem == null || mNormalCornerItem == null) {
            QAdLog.w(TAG, "[WJ] click not work: orderitem is null ");
            return;
        }
        doClick(1014);
        // The DP3 click report is sent even when doClick returned early for lack of a handler or
        // report info.
        QAdAnchorDp3Helper.reportClickDp3(mContext, xInScreen, yInScreen, true, mDp3ReportWrapper);
    }

    @Override
    public void onAdExposure() {
        if (mNormalCornerItem != null && mNormalCornerItem.orderItem != null){
            QAdLog.d(TAG, "[WJ] onAdExposure, orderId is: " + mNormalCornerItem.orderItem.orderId);
            // The request id is encrypted before it goes into the exposure info; a missing order
            // item skips exposure entirely.
            QAdStandardExposureReportInfo adExposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(mNormalCornerItem.orderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);

            adExposureReportInfo.setNeedRetry(needRetryReport());

            adExposureReportInfo.sendReport(null);
        }
    }

    @Override
    public void onAdComplete() {
        // Base completion handling runs first, then the ad is removed, then the DP3 complete
        // report is sent.
        super.onAdComplete();

        //广告播放完成后：下掉广告
        notifyCloseAd();

        // 上报Dp3Complete
        doDp3reportCompleteAd(mDp3ReportWrapper);

    }

    @Override
    public void onEvent(int eventId, IQAdEventObject eventObject) {
        super.onEvent(eventId, eventObject);

        // Events 4, 5, 6 and 10003 remove the ad; 10004 and 10005 only hide or show the view and
        // leave it in place.
        switch (eventId) {
            case 4:
            case 5:
            case 6:
                //主窗播放、插广：下掉角标
                QAdLog.i(TAG, "[WJ] media player inform ad close, close corner ad");
                notifyCloseAd();
                break;
            case 10003:
                //播放器pause，插广：下掉广告
                QAdLog.i(TAG, "[WJ] corner ad receive pause, close corner ad");
                notifyCloseAd();
                break;
            case 10004:
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                onAdHide();
                break;
            case 10005:
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                onAdShow();
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo anchorAdInfo) {
        // A null info or ad type 0 never counts as mutex.
        if (anchorAdInfo == null || anchorAdInfo.adType == 0) {
            return false;
        }

        if (mAdOrderItem != null) {//如果当前展示广告和正在请求/展示广告相同，不需要处理
            // The same order on the same anchor is this ad itself and is not treated as a
            // conflict. For example, with order A on anchor X, an incoming type 13 ad with order B
            // returns true.
            if (mAdOrderItem.orderId.equals(anchorAdInfo.orderId) && mAnchorId.equals(anchorAdInfo.anchorId)) {
                return false;
            }
            // Only types 13 and 7 conflict, and only while an order is loaded; with no current
            // order nothing is mutex.
            if (anchorAdInfo.adType == 13 || anchorAdInfo.adType == 7) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void handleMutexAdShow() {
        super.handleMutexAdShow();

        // 中窗打断，关闭角标
        QAdLog.i(TAG, "[WJ] handleMutexAdShow, corner should close");

        // Base mutex handling runs first, then the corner ad is removed.
        notifyCloseAd();
    }

    @Override
    protected void handleCornerResponse(AdTempletItem adTempletItem) {

        try {
            // If decoding throws, the previous corner item and fields remain; an exception later
            // in the block leaves the fields already assigned.
            mNormalCornerItem = Utils.bytesToJce(adTempletItem.data, new AdInsideNormalCornerItem());

            if (mNormalCornerItem != null) {
                QAdLog.d(TAG, "[WJ] mNormalCornerItem is not null");
                mAdOrderItem = mNormalCornerItem.orderItem;
                mAdCornerResourceInfo = mNormalCornerItem.resourceInfo;

                // This player info supplies the range and play status that handlerAdPlay checks on
                // each tick.
                mPlayerInfo = QAdAnchorDataHelper.createCornerPlayerInfo(mAdAnchorPointItem, mNormalCornerItem);

                if (mPlayerInfo != null) {
                    mPlayerInfo.setCornerAdType(7);
                    mPlayerInfo.setWhole(false);
                }

                // Prepares the DP3 data that the click and complete reports later use through
                // mDp3ReportWrapper.
                initDP3Params(mNormalCornerItem.extraReportItem, mNormalCornerItem.orderItem, mAdAnchorItem, mQAdRequestInfo);

            } else {
                QAdLog.w(TAG, "[WJ] mNormalCornerItem is null");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

    }
}
