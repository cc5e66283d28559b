/*
 * Runs one interactive anchor ad during video playback, with the ad page hosted by an interact
 * interface from the service handler. loadAd picks the interactive item from the anchor response,
 * creates that interface and starts preloading the H5 page into the container. The page reports
 * readiness through event 10012. Each position passed to doRepeatedWork is checked against the
 * anchor range, and past the start plus one margin the ad is shown once if the page is ready, or
 * skipped if not. Every end path (leaving the range, poller timeout, close or error events,
 * portrait or picture-in-picture) goes through notifyCloseAd, while closeAd tears down the
 * interface, poller and lifecycle registration.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdInteractInfo;
import com.tencent.qqlive.mediaad.manager.QAdInteractPollerManager;
import com.tencent.qqlive.mediaad.poll.AdAnchorPollManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.interactAd.IQAdInteractInterface;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.utility.ActivityLifeCycleDispatcher;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdInteractFunnelMTAReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 互动广告Controller
 */
public class QAdInteractController extends QAdAnchorBaseController {

    public static final String TAG = "[QAd]QAdInteractController";

    /**
     * Margin on the anchor range: the ad is shown only from rangeBegin plus this value, and the
     * range still counts as active up to rangeEnd plus this value, in the same units as play
     * positions.
     */
    private static final int TIME_RANGE = 1000;

    /**
     * Set to null by closeAd, so other code reads it through getQAdInteractPollerManager and
     * checks for null, especially inside posted runnables that may run after closing.
     */
    private volatile QAdInteractPollerManager mQAdInteractPollerManager;

    // SDK内部展示广告的容器
    private ViewGroup mRootView;

    // 互动广告交互接口
    private volatile IQAdInteractInterface mIQAdInteractInterface;

    // 互动广告数据实体
    private AdInsideInteractVideoItem mAdInsideInteractVideoItem;

    // 互动广告运行状态
    private volatile boolean mIsAdInitial;
    // H5是否加载完成
    private volatile boolean mIsH5Ready = false;

    /**
     * Copied from item.pointItem in loadAd; both stay 0 when the item has no point item.
     */
    private long mAnchorRangeBeginTime;
    private long mAnchorRangeEndTime;

    // mtareport
    private AdOrderItem mAdOrderItem;

    // 控制显示流程的变量
    private boolean mCanCloseAd = true;

    /**
     * Captured once at construction; the lifecycle callbacks react only to this exact instance, so
     * pauses of any other activity are ignored.
     */
    private FragmentActivity mCurrentActivity;

    // 上个进度
    private long mLastPlayPosition = -1;
    // 当前进度
    private long mCurrentPlayPosition = -1;
    // 当前累计时长
    private long mCurAccTime;

    public QAdInteractController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        // mOnInteractAdPollListener is a field initializer, so it is already assigned when the
        // constructor body runs here and the poller receives a non-null listener.
        mQAdInteractPollerManager = new QAdInteractPollerManager(mOnInteractAdPollListener);
        registerActivityLifecycleCallback();
        mCurrentActivity = QADUtilsConfig.getServiceHandler().getTopActivity();
    }


    /**
     * Worked case with rangeBegin 10000 and rangeEnd 20000: a changed position of 11200 inside the
     * window reaches onInAnchorRange and passes its 11000 gate. A position of 21500 is above
     * 21000, is not 0, and closes the ad.
     */
    @Override
    public void doRepeatedWork(long currentPosition) {
        super.doRepeatedWork(currentPosition);
        // The first call and any repeated identical position only record the position and stop
        // here, so a stalled player causes neither showing nor closing.
        if (!checkPositionChange(currentPosition)) {
            return;
        }

        mCurrentPlayPosition = currentPosition;
        if (currentPosition >= mAnchorRangeBeginTime - AdAnchorPollManager.BEGIN_PRELOAD_INTERVAL
                && currentPosition <= mAnchorRangeEndTime + TIME_RANGE) {
            onInAnchorRange();
            return;
        }

        // A position of exactly 0 outside the window is ignored rather than treated as leaving the
        // range.
        if (currentPosition == 0) {
            return;
        }
        QAdLog.i(TAG, new StringBuilder("onOutAnchorRange, curpos = ").append(mCurrentPlayPosition)
                .append(", mAnchorRangeBeginTime = ").append(mAnchorRangeBeginTime)
                .append(", mAnchorRangeEndTime = ").append(mAnchorRangeEndTime).toString());

        onOutAnchorRange();
    }


    @Override
    public void closeAd() {
        // The playing-false callback goes out first, then the H5 is destroyed and the poller
        // released before the references are cleared. After the clearing, pending pause, resume
        // and start runnables find null and skip their work.
        super.closeAd();
        QAdLog.i(TAG, "closeAd");
        // 广告播放结束
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            listener.onInteractAdPlaying(mAnchorId, false);
        }
        IQAdInteractInterface iQAdInteractInterface = getIQAdInteractInterface();
        if (iQAdInteractInterface != null) {
            iQAdInteractInterface.onDestroy();
        }
        mQAdInteractPollerManager.release();

        unregisterActivityLifecycleCallback();

        mQAdInteractPollerManager = null;
        mIQAdInteractInterface = null;
        mIsH5Ready = false;
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        // Built the same way as the payloads of events 10001 and 10002, with type 3 and the order
        // id of the current interactive item.
        return new QAdAnchorAdInfo(getAdType(), QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem), mAnchorId);
    }

    public int getAdType() {
        return 3;
    }

    @Override
    protected void loadAd(ViewGroup container, AdAnchorItem item, QAdRequestInfo adRequestInfo) {
        // The steps must run in this order: the container is saved, the enable flag and response
        // are checked, the range is copied, the interface is created and then the URL is loaded.
        // loadAdUrl needs both mRootView and mIQAdInteractInterface.
        QAdLog.i(TAG, "loadAd");
        super.loadAd(container, item, adRequestInfo);
        mRootView = container;
        // mEnableInteractAd comes from inside-ad config when the controller is constructed. When
        // it is off, the ad is closed without touching the response.
        if (!mEnableInteractAd) {
            QAdLog.i(TAG, "UnEnable to show Interact Ad");
            notifyCloseAd();
            return;
        }
        // Null for any first template other than view type 12, so empty or unsupported responses
        // end here through notifyCloseAd.
        mAdInsideInteractVideoItem = getAdResponse(item);
        if (mAdInsideInteractVideoItem == null) {
            notifyCloseAd();
            return;
        }
        if (item.pointItem != null) {
            mAnchorRangeBeginTime = item.pointItem.rangeBegin;
            mAnchorRangeEndTime = item.pointItem.rangeEnd;
        }
        mAdOrderItem = mAdInsideInteractVideoItem.orderItem;
        // The interface gets the shared event handler, so H5 events such as ready, close, jump and
        // error come back through onEvent.
        mIQAdInteractInterface = QADUtilsConfig.getServiceHandler().newAdInteractInterface(mContext, mAdInsideInteractVideoItem, mEventHandler);
        loadAdUrl();
    }

    /**
     * 进度是否发生变化
     */
    private boolean checkPositionChange(long currentPosition) {
        // Worked sequence: from -1 a position of 500 is stored and returns false, 500 again
        // returns false, and then 1500 returns true. The stored value is updated on every call.
        long lastPlayPosition = mLastPlayPosition;
        if (lastPlayPosition != -1 && currentPosition != lastPlayPosition) {
            mLastPlayPosition = currentPosition;
            return true;
        }
        mLastPlayPosition = currentPosition;
        return false;
    }

    /**
     * 是否满足加载广告的条件
     */
    private boolean checkShouldLoadAd() {
        // Each failure sends its close reason (8 for no network, 7 for picture-in-picture) before
        // returning false. The caller then closes the ad.
        if (!AppNetworkUtils.isNetworkActive()) {
            QAdLog.i(TAG, "checkShouldLoadAd --> no NetWork");
            doCloseMTAReport(8);
            return false;
        }
        if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()) {
            QAdLog.i(TAG, "checkShouldLoadAd --> ScreenMode is PicMode");
            doCloseMTAReport(7);
            return false;
        }
        return true;
    }

    /**
     * 点击事件
     */
    private void doClick() {
        // Builds the click action from the order item at call time, so a URL swapped in by
        // replaceJumpUrl just before is part of this click.
        if (mAdInsideInteractVideoItem == null) {
            return;
        }
        // 获取点击信息
        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdInsideInteractVideoItem.orderItem, null, mAdInsideInteractVideoItem.extraReportItem, getRequestId());
        // 构建点击上报事务
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        // Every callback is empty, so landing page, dialog and wisdom report events trigger
        // nothing in this controller.
        QAdAnchorClickHandler.QAdRichMediaUIListener clickListener = new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onLandingPageWillPresent() {

            }

            @Override
            public void onJumpLandingPageSuccess() {

            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onHalfLandingPageOpen() {

            }

            @Override
            public void onWisdomReport(String actionInfoJson) {

            }
        };
        QAdAnchorClickHandler mQAdAnchorClickHandler = new QAdAnchorClickHandler(clickListener, mQAdRequestInfo, mAdInsideInteractVideoItem.orderItem, mAdInsideInteractVideoItem.extraReportItem);
        actionHandler.setActionHandlerEventListener(mQAdAnchorClickHandler);
        // The action type from the built core action is reused so the click report matches the
        // action that is run. The retry flag follows extraReportItem through needRetryReport.
        QAdReportBaseInfo baseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdInsideInteractVideoItem.orderItem, getRequestId(), null, coreActionInfo.eAdActionType, 0);
        if (baseInfo != null) {
            baseInfo.setNeedRetry(needRetryReport());
        }
        actionHandler.doClick(baseInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    /**
     * 页面关闭上报
     */
    private void doCloseMTAReport(IQAdEventObject params) {
        // A null params or one that is not QAdInteractInfo sends no close report. A valid one
        // forwards its closeReason to the int overload.
        if (params != null && params instanceof QAdInteractInfo) {
            QAdInteractInfo info = (QAdInteractInfo) params;
            doCloseMTAReport(info.closeReason);
        }
    }

    /**
     * 播放失败上报
     */
    private void doErrorPlayMTAReport(IQAdEventObject params) {
        // The failure report carries the accumulated play time from the poller ticks (0 if none
        // arrived) and the error code from the event payload.
        if (params != null && params instanceof QAdInteractInfo) {
            QAdInteractInfo errorInfo = (QAdInteractInfo) params;
            QAdInteractFunnelMTAReport.doAdPlayFailReport(mQAdRequestInfo, mAdOrderItem, mCurAccTime, errorInfo.errorCode);
        }
    }

    /**
     * 跳转
     */
    private void doJump(IQAdEventObject eventObject) {
        if (eventObject != null && eventObject instanceof QAdInteractInfo) {
            StringBuilder builder = new StringBuilder("onEvent --> doJump, url = ");
            QAdInteractInfo interactInfo = (QAdInteractInfo) eventObject;
            builder.append(interactInfo.url);
            QAdLog.i(TAG, builder.toString());

            // The URL must be written into the order item before doClick, because doClick reads
            // the click report data from that same order item.
            replaceJumpUrl(interactInfo.url);
            doClick();
        }
    }

    /**
     * Sends the standard exposure report for the order, tagged with the encrypted request id.
     * Nothing is sent when no order item was loaded.
     */
    private void doOriginExposure() {
        if (mAdOrderItem != null) {
            QAdLog.d(TAG, "doOriginExprose");
            QAdStandardExposureReportInfo exposureReportInfo = QAdStandardExposureReportInfo
                    .createExposureInfo(mAdOrderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);
            exposureReportInfo.setNeedRetry(needRetryReport());
            exposureReportInfo.sendReport(null);
        }
    }

    /**
     * 互动广告预加载成功上报
     */
    private void doPreloadSuccessMTAReport() {
        QAdInteractFunnelMTAReport.doPreloadSuccessReport(mQAdRequestInfo, mAdOrderItem);
    }

    /**
     * 关闭广告上报
     */
    private void doCloseMTAReport(int closeReason) {
        // Used both for reasons from the H5 and for the reasons chosen in this class (3 timeout, 4
        // portrait, 7 picture-in-picture, 8 no network). mCurAccTime is the last polled time.
        QAdLog.i(TAG, "doCloseMTAReport ,closeReason = " + closeReason);
        QAdInteractFunnelMTAReport.doAdPlayCompletedReport(mQAdRequestInfo, mAdOrderItem, mCurAccTime, closeReason);
    }

    /**
     * 获取互动广告数据
     */
    private AdInsideInteractVideoItem getAdResponse(AdAnchorItem anchorAdItem) {
        // Only the first template item is examined; later entries are ignored.
        if (anchorAdItem != null && anchorAdItem.templetItemList != null
                && !anchorAdItem.templetItemList.isEmpty()
                && anchorAdItem.templetItemList.get(0) != null) {
            int viewType = anchorAdItem.templetItemList.get(0).viewType;
            switch (viewType) {
                // 空广告
                case 3:
                    handleEmptyAdResponse(anchorAdItem.templetItemList.get(0));
                    break;
                // 互动视频广告
                case 12:
                    return QAdAnchorDataHelper.handleAdInteractVideoResponse(anchorAdItem.templetItemList.get(0));
                default:
                    break;
            }
        }
        return null;
    }

    private IQAdInteractInterface getIQAdInteractInterface() {
        return mIQAdInteractInterface;
    }

    private QAdInteractPollerManager getQAdInteractPollerManager() {
        return mQAdInteractPollerManager;
    }

    /**
     * Strictly greater: if the config gives 15, mInteractMaxShowTime is 15000, so a tick of 15000
     * keeps the ad and 15001 times it out.
     */
    private boolean isAdDisplayTimeOut(long time) {
        return time > mInteractMaxShowTime;
    }

    private boolean isCurrentActivity(Activity act) {
        // Identity comparison; when no top activity was available at construction, no activity
        // matches and lifecycle events are ignored.
        return mCurrentActivity != null && mCurrentActivity == act;
    }

    /**
     * 加载广告URL
     */
    private void loadAdUrl() {
        // 获取互动广告url
        String baseUrl = QAdAnchorDataHelper.getInteractAdUrl(mAdInsideInteractVideoItem);
        // An empty URL ends the ad before any preload report, so the funnel only records a preload
        // start for URLs that can be loaded.
        if (TextUtils.isEmpty(baseUrl)) {
            QAdLog.i(TAG, "richMediaUrl is null");
            notifyCloseAd();
            return;
        }
        QAdLog.i(TAG, "onLoadUrlSuccess ,baseUrl = " + baseUrl);
        // 创建互动广告UI
        IQAdInteractInterface qAdInteractInterface = getIQAdInteractInterface();
        // Both the interface and the container are required to create the H5 view. If either is
        // missing, the ad closes.
        if (qAdInteractInterface == null || mRootView == null) {
            notifyCloseAd();
            return;
        }
        // 开始预加载h5页面
        QAdInteractFunnelMTAReport.doStartPreloadReport(mQAdRequestInfo, mAdOrderItem);
        // 生成H5页面
        qAdInteractInterface.onViewCreated(mRootView, baseUrl);
    }

    private boolean needRetryReport() {
        // False unless the item and its extra report item exist, in which case that item's flag
        // decides.
        if (mAdInsideInteractVideoItem == null) {
            return false;
        }
        if (mAdInsideInteractVideoItem.extraReportItem != null) {
            return mAdInsideInteractVideoItem.extraReportItem.needRetryReport;
        }
        return false;
    }

    /**
     * 通知广告结束展示
     */
    private void notifyCloseAd() {
        // The close is posted through HandlerUtils rather than run inline, so callers on any
        // thread (poller ticks, events, lifecycle) can use it. Each call posts its own completion
        // callback and event 10002.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "notifyCloseAd");
                IAnchorAdListener listener = getIAnchorAdListener();
                if (listener != null) {
                    listener.onAdCompleted(mAnchorId, false);
                }

                // 互动广告事件回调
                sendEvent(10002, new QAdAnchorAdInfo(getAdType(), QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem), mAnchorId));
            }
        });
    }

    private void onInAnchorRange() {
        // Runs only from rangeBegin plus TIME_RANGE onward and only once. Because mIsAdInitial is
        // set before the load checks, a failed attempt is not retried on later ticks.
        if (mCurrentPlayPosition < mAnchorRangeBeginTime + TIME_RANGE || mIsAdInitial) {
            return;
        }

        QAdLog.i(TAG, "onInAnchorRange ");
        mIsAdInitial = true;

        if (!checkShouldLoadAd()) {
            notifyCloseAd();
            return;
        }

        // 开始计时
        QAdInteractPollerManager qAdInteractPollerManager = getQAdInteractPollerManager();
        if (qAdInteractPollerManager != null) {
            qAdInteractPollerManager.startTiming();
        }

        IQAdInteractInterface qAdInteractInterface = getIQAdInteractInterface();
        // h5已经准备
        if (qAdInteractInterface != null && mIsH5Ready) {
            QAdLog.i(TAG, "onShowH5 ");
            qAdInteractInterface.onShowH5();
            // 曝光上报
            doOriginExposure();
            QAdInteractFunnelMTAReport.doAdExprosureReport(mQAdRequestInfo, mAdOrderItem);
            // Event 10001 carries the same anchor info payload as the close event 10002.
            sendEvent(10001, new QAdAnchorAdInfo(getAdType(), QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem), mAnchorId));
            // 互动广告开始播放
            onInteractAdPlaying(true);
        } else {
            QAdLog.i(TAG, "skip Ad ----> H5 is no ready");
            QAdInteractFunnelMTAReport.doPreloadFailReport(mQAdRequestInfo, mAdOrderItem);
            notifyCloseAd();
        }
    }

    /**
     * 互动广告播放/停止
     */
    private void onInteractAdPlaying(final boolean isPlaying) {
        // Posted like notifyCloseAd so that the listener is called through the handler whatever
        // thread triggered the show.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onInteractAdPlaying");
                IAnchorAdListener listener = getIAnchorAdListener();
                if (listener != null) {
                    listener.onInteractAdPlaying(mAnchorId, isPlaying);
                }
            }
        });
    }

    private void onLayoutChange() {
        // Screen changes are ignored before the ad has started and while the tracked activity is
        // paused, since mCanCloseAd is false between pause and resume.
        if (!mIsAdInitial || !mCanCloseAd) {
            QAdLog.i(TAG, "onLayoutChange, ad no initial");
            return;
        }

        // Picture-in-picture is checked before orientation. It reports reason 7, portrait reports
        // reason 4, and any other orientation leaves the ad running.
        if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()) {
            doCloseMTAReport(7);
            notifyCloseAd();
            return;
        }

        if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            doCloseMTAReport(4);
            QAdLog.i(TAG, "onLayoutChange ScreenMode --> PORTRAIT");
            notifyCloseAd();
        }
    }

    private void onOutAnchorRange() {
        notifyCloseAd();
    }

    /**
     * Each tick stores the poller's time for later reports and, once past the configured maximum,
     * reports reason 3 and closes the ad.
     */
    private QAdInteractPollerManager.OnInteractAdPollListener mOnInteractAdPollListener = new QAdInteractPollerManager.OnInteractAdPollListener() {
        @Override
        public void onTimeTick(long polledTime) {
            mCurAccTime = polledTime;
            if (isAdDisplayTimeOut(polledTime)) {
                QAdLog.i(TAG, "isAdDisplayTimeOut");
                doCloseMTAReport(3);
                notifyCloseAd();
            }
        }
    };

    /**
     * Pause and resume act only on the captured activity and only after the ad has started. They
     * toggle mCanCloseAd, which gates onLayoutChange.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {

        @Override
        public void onActivityResumed(Activity activity) {
            if (isCurrentActivity(activity) && mIsAdInitial) {
                QAdLog.i(TAG, "onActivityResumed");
                mCanCloseAd = true;
                onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isCurrentActivity(activity) && mIsAdInitial) {
                QAdLog.i(TAG, "onActivityPaused");
                mCanCloseAd = false;
                onPause();
            }
        }
    };

    /**
     * 切后台事件
     */
    private void onPause() {
        // Posted through HandlerUtils. The H5 and the timer may already be released by closeAd
        // when this runs, hence the null checks.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onPause");
                IQAdInteractInterface iQAdInteractInterface = getIQAdInteractInterface();
                if (iQAdInteractInterface != null) {
                    iQAdInteractInterface.onPause();
                }
                //停止计时
                QAdInteractPollerManager qAdInteractPollerManager = getQAdInteractPollerManager();
                if (qAdInteractPollerManager != null) {
                    qAdInteractPollerManager.pause();
                }
            }
        });
    }

    /**
     * 切前台事件
     */
    private void onResume() {
        // Mirrors onPause: the H5 is resumed and the poller continues timing from where it was
        // paused.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onResume");
                IQAdInteractInterface iQAdInteractInterface = getIQAdInteractInterface();
                if (iQAdInteractInterface != null) {
                    iQAdInteractInterface.onResume();
                }
                QAdInteractPollerManager qAdInteractPollerManager = getQAdInteractPollerManager();
                if (qAdInteractPollerManager != null) {
                    qAdInteractPollerManager.resume();
                }
            }
        });
    }

    /**
     * 监听生命周期
     */
    private void registerActivityLifecycleCallback() {
        // Called from the constructor; the matching unregister happens only in closeAd.
        ActivityLifeCycleDispatcher.INSTANCE.register(mActivityLifecycleCallbacks);
    }

    @Override
    public void onEvent(int eventId, IQAdEventObject params) {
        // The base class handles the event first. This switch then covers close (10011), H5 ready
        // (10012), jump (10009), play error (10010) and screen switch (10013), and ignores other
        // ids.
        super.onEvent(eventId, params);
        switch (eventId) {
            case 10011:
                QAdLog.i(TAG, "onEvent --> CloseA");
                doCloseMTAReport(params);
                notifyCloseAd();
                break;
            case 10012:
                QAdLog.i(TAG, "onEvent --> H5Ready");
                // This flag is read only by onInAnchorRange, so a ready event arriving after the
                // show attempt has no effect.
                mIsH5Ready = true;
                // 预加载成功上报
                doPreloadSuccessMTAReport();
                break;
            case 10009:
                doJump(params);
                break;
            case 10010:
                QAdLog.i(TAG, "onEvent --> playError");
                doErrorPlayMTAReport(params);
                // 关闭广告
                notifyCloseAd();
                break;
            case 10013:
                QAdLog.i(TAG, "onEvent --> SWITCH_SCREEN");
                onLayoutChange();
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the click report URL in the order item in place, so later clicks and reports
     * built from this item use the new URL. An empty URL or any missing link in the chain leaves
     * the item unchanged.
     */
    private void replaceJumpUrl(String toUrl) {
        if (TextUtils.isEmpty(toUrl)) {
            return;
        }
        if (mAdInsideInteractVideoItem != null && mAdInsideInteractVideoItem.orderItem != null && mAdInsideInteractVideoItem.orderItem.adAction != null
                && mAdInsideInteractVideoItem.orderItem.adAction.actionReport != null
                && mAdInsideInteractVideoItem.orderItem.adAction.actionReport.clickReport != null) {
            mAdInsideInteractVideoItem.orderItem.adAction.actionReport.clickReport.url = toUrl;
        }
    }

    /**
     * 注销监听
     */
    private void unregisterActivityLifecycleCallback() {
        // Removes the callbacks registered in the constructor so the dispatcher no longer reaches
        // this controller after closing.
        ActivityLifeCycleDispatcher.INSTANCE.unregister(mActivityLifecycleCallbacks);
    }

    //===================Parameters =================================
    // 互动广告最大展示时间
    private long mInteractMaxShowTime = QAdInsideConfigHelper.getInteractAdVideoMaxShowInterval() * 1000L;
    // 是否允许播放互动广告
    private boolean mEnableInteractAd = QAdInsideConfigHelper.isEnableInteractVideoAd();
}
