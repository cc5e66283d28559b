/*
 * Runs a video pause ad. It decodes the ad response into a pause item list, keeps the first item
 * and its order, and hands wrapped items to the pause listener on the UI thread. The constructor
 * registers network, screen-off, activity-lifecycle and ad-event listeners, and those events drive
 * pauseAd and startAd, which check three flags before acting. The first startAd launches a
 * CountDownRunnable that polls the play position, fires time-based exposure reports from two
 * pending lists and detects the video looping. closeAd removes the registrations, flushes
 * unreached origin exposures as skip reports, stops the timer and sends a closing play report.
 */
package com.tencent.qqlive.mediaad.pause;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.event.IQAdEventObserver;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdPauseClickHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.exposure.QAdSkipVideoExposureReport;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.BaseTimerRunnable;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 负责返回数据处理处理
 */
public class QAdPauseVideoBusinessHandler extends QAdPauseBaseBusinessHandler implements IQAdEventObserver.IQAdEventListener {

    /**
     * Minimum gap in milliseconds between two handled clicks. For example, clicks at 1000 ms and
     * 1300 ms differ by 300, so handleClick drops the second one.
     */
    private static final int CLICK_INTERVAL_TIME = 500;
    public static final String TAG = "[QAd]QAdPauseVideoBusinessHandler";

    /**
     * Activity that was on top when the handler was built. The lifecycle callbacks react only to
     * this exact instance, compared by reference.
     */
    private FragmentActivity mCurrentActivity;

    /**
     * Network cell type last recorded. QADConnectionChangeReceiver compares each new reading
     * against it.
     */
    private int mCurrentNetworkCellType = 0;
    private BroadcastReceiver mScreenLockReceiver;

    private long mLastClickTime;

    private BroadcastReceiver mConnectionChangeReceiver;
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * Last play position in milliseconds seen by the timer. It is written on the timer's thread
     * and read by play reports and closeAd elsewhere, hence volatile.
     */
    private volatile long mVideoTimeOffSet;
    /**
     * True from a successful startAd until pauseAd. It makes both calls no-ops when repeated, so
     * each transition is reported once.
     */
    private volatile boolean mIsAdVideoPlaying;
    /**
     * Cleared when the player's slide event hides the ad and set again when it shows. startAd
     * refuses to run while it is false.
     */
    private volatile boolean enableAdPlay = true;

    /**
     * Created by the first startAd and nulled in closeAd. Being non-null also means playback
     * began, which gates the final skip flush in closeAd.
     */
    private CountDownRunnable mCountDownRunnable;
    /**
     * Origin exposure reports not yet sent. Each one is removed once sent, so it fires at most
     * once. Access synchronizes on the list itself because the timer drains it while a response
     * may refill it.
     */
    private ArrayList<AdReport> mCurLeftOriginExposureReports = new ArrayList<>();
    /**
     * Effect exposure reports not yet sent, handled the same way as the origin list.
     */
    private ArrayList<AdReport> mCurLeftEffectExposureReports = new ArrayList<>();

    private AdInsideVideoPauseItemList mAdInsideVideoPauseItemList;
    private AdInsideVideoPauseItem mAdInsideVideoPauseItem;

    /**
     * True while a dialog raised by a click's action handler is on screen. startAd refuses to run
     * meanwhile.
     */
    private volatile boolean isDialogShow;

    /**
     * All listeners are registered here, before any response arrives. closeAd is the only path
     * that unregisters them.
     */
    public QAdPauseVideoBusinessHandler(Context context, FrameLayout contentView, String actionId, QAdRequestInfo requestInfo){
        super(context, contentView, actionId, requestInfo);
        initListener();
        mCurrentActivity = QADUtilsConfig.getServiceHandler().getTopActivity();
    }

    @Override
    public void handlePauseAdResponse(AdTempletItem tempInfo) {
        // Only viewType 14 is decoded here. Other types, and a null item or payload, go straight
        // to the base handler below.
        if (null != tempInfo && null != tempInfo.data) {
            switch (tempInfo.viewType) {
                case 14:
                    mAdInsideVideoPauseItemList = PauseAdUtils.bytesToJce(tempInfo.data, new AdInsideVideoPauseItemList());
                    if (null != mAdInsideVideoPauseItemList && null != mAdInsideVideoPauseItemList.itemList && mAdInsideVideoPauseItemList.itemList.size() > 0) {
                        // Only the first item drives playback, reports and clicks, though every
                        // item is still passed to the listener as wrappers.
                        mAdInsideVideoPauseItem = mAdInsideVideoPauseItemList.itemList.get(0);
                        if (null !=  mQAdPauseVideoView) {
                            mQAdPauseVideoView.setVideoData(mAdInsideVideoPauseItem);
                        }
                        if (null != mAdInsideVideoPauseItem && null != mAdInsideVideoPauseItem.pauseOrderItem) {
                            // The order is replaced only when the item carries a pauseOrderItem.
                            // Otherwise the previous mAdOrderItem stays in place.
                            mAdOrderItem = mAdInsideVideoPauseItem.pauseOrderItem.orderItem;
                            if (null != mAdOrderItem) {
                                if (null != mAdOrderItem.exposureItem) {
                                    if (null != mAdOrderItem.exposureItem.originExposureReportList) {
                                        synchronized (mCurLeftOriginExposureReports) {
                                            // The lists are cleared before filling, so a new
                                            // response resets the pending exposures instead of
                                            // appending to old ones.
                                            mCurLeftOriginExposureReports.clear();
                                            mCurLeftOriginExposureReports.addAll(mAdOrderItem.exposureItem.originExposureReportList);
                                        }
                                    }
                                    if (null != mAdOrderItem.exposureItem.exposureReportList) {
                                        synchronized (mCurLeftEffectExposureReports) {
                                            mCurLeftEffectExposureReports.clear();
                                            mCurLeftEffectExposureReports.addAll(mAdOrderItem.exposureItem.exposureReportList);
                                        }
                                    }

                                    // The empty report is sent at once, independent of play
                                    // position.
                                    if (null != mAdOrderItem.exposureItem.emptyReport) {
                                        doEmptyItemReport(mAdOrderItem);
                                    }

                                }
                            }
                        }

                        // Wrappers are built on the calling thread; only the listener callback is
                        // posted to the UI thread.
                        final ArrayList<AdPauseVideoItemWrapper> mList = QAdPauseDataHelper.convertItemWrapper(mAdInsideVideoPauseItemList.itemList, mRequestInfo);
                        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(null !=  mPauseAdListener){
                                    mPauseAdListener.onReceiveAd(mList, true);
                                }
                            }
                        });
                    }
                    break;
            }
        }
        // The base handler runs for every response, including ones with other view types or null
        // data.
        super.handlePauseAdResponse(tempInfo);
    }

    @Override
    public void attachTo(ViewGroup adParent) {
        // With no parent nothing happens at all, and the download and mini-game registration is
        // skipped as well.
        if(null == adParent){
            return;
        }
        if(null != mQAdPauseVideoView){
            mQAdPauseVideoView.attachTo(adParent);
        }
        // This needs mAdOrderItem, so it does something only if a response was handled before
        // attaching.
        registerDownloadWorkAndMinGameEvent();
    }

    @Override
    public void closeAd() {
    super.closeAd();
    // View detaching is posted to the UI thread, and any error from it is swallowed so the rest of
    // closeAd still runs.
    QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
        @Override
        public void run() {
            if (mQAdPauseVideoView != null) {
                try {
                    mQAdPauseVideoView.detachView();
                } catch (Throwable e) {
                }
            }
        }
    });
    unRegisterConnectionChangeReceiver();
    unRegisterReceiver();
    unregisterActivityLifecycleCallback();
    unRegisterQAdEventListener();
    // Origin exposures not yet reached are flushed as skip reports at the last known position;
    // effect exposures are left unsent. For example, an origin report due at 5000 ms with the
    // position at 3000 is sent as a skip report carrying 3000. This runs only if the timer was
    // ever started.
    if (mCountDownRunnable != null) {
        doExposureReport(mVideoTimeOffSet, true, true);
    }
    try {
        if (mCountDownRunnable != null) {
            mCountDownRunnable.stop();
        }
    } catch (Throwable e) {
        QAdLog.e(TAG, e);
    } finally {
        // Nulled in finally so that a later startAd builds a fresh timer even if stop threw.
        mCountDownRunnable = null;
    }
    if (null != mAdOrderItem) {
        // Closing play report with code 10 and the last position.
        QAdPauseVideoViewUtils.playReport(mAdOrderItem, 10, mVideoTimeOffSet, 0);
    }

}

    @Override
    public void onTrafficPlayClick() {
        super.onTrafficPlayClick();
        // Starts playback after a traffic click. The false argument makes startAd report code 1
        // with offset 0, as a fresh start rather than a resume.
        startAd(false);
    }

    @Override
    public void onScreenVertical() {
        super.onScreenVertical();
        if(null != mPauseAdListener){
            // A switch to vertical screen asks the listener to close the ad.
            mPauseAdListener.onClose();
        }
    }

    @Override
    public void onErrorRetryClick() {
        super.onErrorRetryClick();
        if(null != mPauseAdListener){
            // Rebuilds wrappers from the stored response list and asks the listener to reopen the
            // ad with them.
            ArrayList<AdPauseVideoItemWrapper> mList = QAdPauseDataHelper.convertItemWrapper(mAdInsideVideoPauseItemList.itemList, mRequestInfo);
            mPauseAdListener.reOpenAd(mList);
        }
    }

    @Override
    public void onAdOriginExposure() {

    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        if(null !=  mAdOrderItem){
            // Poster clicks use the order's own action with position 1014. Button clicks below use
            // the item's button action with 1021, which also changes dialog handling in
            // makeQADCoreActionInfo.
            handleClick(mAdOrderItem.adAction, 1014, clickExtraInfo);
        }
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        handleClick(QAdPauseDataHelper.getVideoButtonAction(mAdInsideVideoPauseItem), 1021, clickExtraInfo);
    }

    /**
     * Picks the origin list with event 1000 or the effect list with event 1001. Each pending
     * report whose reportTime is at or below videoTimeslot is sent as a standard exposure and
     * removed. When isSkip is true, every report not yet reached is sent as a skip report and
     * removed; otherwise it waits for a later call. For example, with reports at 0, 3000 and 10000
     * and a slot of 4000 without skip, the first two are sent and 10000 stays.
     */
    private void doExposureReport(final long videoTimeslot, boolean isSkip, boolean shouldReportOriginExposure) {
        final ArrayList<AdReport> curLeftExposureReport;
        final int eventCode;
        if(shouldReportOriginExposure){
            curLeftExposureReport = mCurLeftOriginExposureReports;
            eventCode = 1000;
        }else{
            curLeftExposureReport = mCurLeftEffectExposureReports;
            eventCode = 1001;
        }

        // The empty check runs outside the lock as a quick exit. Without an order no report can be
        // built, so pending reports are kept.
        if (Utils.isEmpty(curLeftExposureReport) || null == mAdOrderItem) {
            return;
        }
        // Locks the same list object that handlePauseAdResponse locks while refilling it.
        synchronized (curLeftExposureReport) {
            final Iterator<AdReport> iterator = curLeftExposureReport.iterator();
            while(iterator.hasNext()) {
                AdReport adReport = iterator.next();
                if (videoTimeslot >= adReport.reportTime) {
                    // 执行曝光逻辑
                    HashMap<String, String> extraParams = getPlayReportParams();
                    extraParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mRequestInfo));
                    QAdStandardExposureReportInfo dtReportInfo = QAdStandardExposureReportInfo.createExposureInfo(adReport, mAdOrderItem, eventCode, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), videoTimeslot, extraParams);
                    if (dtReportInfo != null) {
                        dtReportInfo.setNeedRetry(needRetryReport());
                        dtReportInfo.setDp3Scenario(0);
                        dtReportInfo.sendReport(null);
                    }
                    // Removed whether or not a report object was built, so a report due at a given
                    // time is never retried by later ticks.
                    iterator.remove();
                } else if (isSkip) {
                    // 执行跳播逻辑
                    int reportTime = videoTimeslot > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) videoTimeslot;
                    QAdSkipVideoExposureReport skipReportInfo = QAdSkipVideoExposureReport.createExposureInfo(adReport, mAdOrderItem, eventCode, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), reportTime);
                    if (skipReportInfo != null) {
                        skipReportInfo.setNeedRetry(needRetryReport());
                        skipReportInfo.setDp3Scenario(0);
                        skipReportInfo.sendReport(null);
                    }
                    // Skipped reports are removed too, leaving the list empty after a skip flush.
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Builds the extra report parameters from the current order. adReportParams and adReportKey
     * default to empty strings only when exposureItem is absent, a null orderId becomes an empty
     * adId, and clipDuration is added only when a video item exists. With no order the map is
     * empty.
     */
    private HashMap<String, String> getPlayReportParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (null != mAdOrderItem) {
            AdInSideVideoExposureItem exposureItem = mAdOrderItem.exposureItem;
            String reportKey = "";
            String reportParams = "";
            if (null != exposureItem) {
                reportParams = exposureItem.adReportParams;
                reportKey = exposureItem.adReportKey;
            }
            params.put("adReportParams", reportParams);
            params.put("adReportKey", reportKey);
            String adId = mAdOrderItem.orderId;
            if (adId == null) {
                adId = "";
            }
            params.put("adId", adId);

            if (null != mAdInsideVideoPauseItem && null != mAdInsideVideoPauseItem.videoItem) {
                params.put("clipDuration", String.valueOf(mAdInsideVideoPauseItem.videoItem.duration));
            }

        }
        return params;
    }


    @Override
    public void onQAdEventListener(int type, int value) {
       // Events from the service handler, registered in the constructor, are routed through
       // onEvent.
       onEvent(type,value);
    }

    @Override
    public void onEvent(int type, int value) {
        // Dispatches by event type to the handlers below. Any type not listed is ignored.
        switch (type) {
            case 0:
                handleAdPlayerComplete();
                break;
            case 2:
                handleAdPlayerErrorStuck(value);
                break;
            case 3:
                handleAdPlayerErrorFail(value);
                break;
            case 1:
                handlePlayerPrepared();
                break;
            case 10001:
                handlePlayerSlideHide(value);
                break;
        }

    }

    /**
     * A value of 0 disables playback and pauses. Any other value re-enables it and resumes with
     * isInnerPause true, so the play report carries the current offset.
     */
    private void handlePlayerSlideHide(int value) {
        if(value == 0){
            QAdLog.i(TAG,"handlePlayerSlideHide, hide");
            enableAdPlay = false;
            pauseAd();
        }else{
            QAdLog.i(TAG,"handlePlayerSlideHide, show");
            enableAdPlay = true;
            startAd(true);
        }
    }

    private void handlePlayerPrepared() {
        QAdLog.i(TAG,"handlePlayerPrepared");
        // Runs on the UI thread. It applies the item's mute setting and then decides whether to
        // autoplay, and it does both only when a listener is set.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != mPauseAdListener){
                    mPauseAdListener.setOutputMute(QAdPauseDataHelper.isMutePlay(mAdInsideVideoPauseItem));
                    handleNetWorkStatus();
                }
            }
        });
    }

    private void handleAdPlayerComplete() {

    }


    private void handleAdPlayerErrorStuck(int arg1) {
        // A stall only shows the loading view; playback state and reports are untouched.
        QAdLog.i(TAG,"handleAdPlayerErrorStuck --> errMsg = "+arg1);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null !=  mQAdPauseVideoView){
                    mQAdPauseVideoView.showLoadView();
                }
            }
        });
    }


    private void handleAdPlayerErrorFail(int errMsg) {
        QAdLog.i(TAG,"handleAdPlayerErrorFail --> errMsg = "+errMsg);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != mQAdPauseVideoView){
                    mQAdPauseVideoView.showErrorView();
                }
            }
        });

        // Failure play report with code 6, the last position and the player's error value.
        if (null != mAdOrderItem) {
            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 6, mVideoTimeOffSet, errMsg);
        }
    }


    private void handleNetWorkStatus() {

        // Playback starts on its own only on a free network with autoplay enabled. Otherwise the
        // traffic view is shown and the player is paused until onTrafficPlayClick.
        if (QADUtilsConfig.getServiceHandler().isFreeNet() && QAdPauseDataHelper.isAutoPlay(mAdInsideVideoPauseItem)) {
            handleFreeNetStatus();
        } else {
            QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                @Override
                public void run() {
                 if(null != mQAdPauseVideoView){
                     mQAdPauseVideoView.showTrafficView();
                 }

                 if(null != mPauseAdListener){
                     mPauseAdListener.pauseAd();
                 }
                }
            });
        }

    }


    private void handleFreeNetStatus() {
        startAd(false);
    }

    private boolean isCurrentActivity(Activity activity) {
        return mCurrentActivity != null && mCurrentActivity == activity;
    }

    private void pauseAd() {
        // Screen-off, activity pause, slide hide and dialog open can all arrive together. This
        // guard makes only the first one pause and report.
        if (!mIsAdVideoPlaying) {
            return;
        }
        mIsAdVideoPlaying = false;
        QAdLog.i(TAG, "pauseAd");
        // The flag is cleared even without a listener, but the pause and its code 2 report happen
        // only with one.
        if (mPauseAdListener != null) {
            // 暂停广告播放
            mPauseAdListener.pauseAd();
            if (null != mAdOrderItem) {
                QAdPauseVideoViewUtils.playReport(mAdOrderItem, 2, mVideoTimeOffSet, 0);
            }
        }
    }

    private void startAd(boolean isInnerPause) {
        // Playback starts only when it is not already running, slide-hide has not disabled it, and
        // no click dialog is open.
        if ((mIsAdVideoPlaying || !enableAdPlay || isDialogShow)) {
            QAdLog.i(TAG, "could not startAd, enableAdPlay = " + enableAdPlay + ",isDialogShow = "+ isDialogShow);
            return;
        }
        QAdLog.i(TAG, "startAd");
        // The flag is set before any callback so that a nested startAd triggered by them returns
        // early.
        mIsAdVideoPlaying = true;
        if (mPauseAdListener != null) {
            // 开始广告播放
            mPauseAdListener.startAd();
        }

        if (null != mQAdPauseVideoView) {
            mQAdPauseVideoView.startPlay();
        }

        // One timer serves the whole ad; later resumes reuse it until closeAd nulls it.
        if (null == mCountDownRunnable) {
            mCountDownRunnable = new CountDownRunnable();
            QAdThreadManager.INSTANCE.execTask(mCountDownRunnable);
        }

        if (null != mAdOrderItem) {
            // A resume reports code 3 with the current offset; a fresh start reports code 1 with
            // offset 0.
            QAdPauseVideoViewUtils.playReport(mAdOrderItem, isInnerPause ? 3 : 1, isInnerPause ? mVideoTimeOffSet : 0, 0);
        }
    }

    private void initListener() {
        // The network type is read before the receiver is registered. A connectivity broadcast
        // arriving right after registration then finds the type unchanged and does not close the
        // ad.
        updateCurrentNetStatus();
        registerConnectionChangeReceiver();
        registerScreenLockReceiver();
        registerActivityLifecycleCallback();
        registerQAdEventListener();

    }



    private void registerQAdEventListener() {
        QADUtilsConfig.getServiceHandler().register(this);
    }

    private void unRegisterQAdEventListener() {
        QADUtilsConfig.getServiceHandler().unregister(this);
    }


    /**
     * Registers at most once and only with a context; a failure to register is logged and not
     * rethrown.
     */
    private void registerConnectionChangeReceiver() {
        if (mContext == null) {
            return;
        }

        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new QADConnectionChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                mContext.registerReceiver(mConnectionChangeReceiver, filter);
                QAdLog.d(TAG, "registerConnectionChangeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Registered on the application context so that pauses and resumes of the tracked activity are
     * seen. The callback is created only once.
     */
    private void registerActivityLifecycleCallback() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    if (isCurrentActivity(activity)) {
                        QAdLog.i(TAG, "onActivityPaused");
                        pauseAd();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    if (isCurrentActivity(activity)) {
                        QAdLog.i(TAG, "onActivityResumed");
                        startAd(true);
                    }
                }
            };
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    private void unregisterActivityLifecycleCallback() {
        if (activityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    private void updateCurrentNetStatus() {
        mCurrentNetworkCellType = QAdDeviceUtils.getNetworkCellType();
    }

    /**
     * Listens for three screen actions, but only screen-off is acted on by ScreenLockReceiver.
     */
    private void registerScreenLockReceiver() {
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                mContext.registerReceiver(mScreenLockReceiver, filter);
                QAdLog.d(TAG, "registerScreenLockReceiver:");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * The field is nulled only after a successful unregister; a failure is logged at debug level.
     */
    private void unRegisterReceiver() {
        try {
            if (mScreenLockReceiver != null) {
                mContext.unregisterReceiver(mScreenLockReceiver);
                mScreenLockReceiver = null;
            }

        } catch (Throwable e) {
            QAdLog.d(TAG, "unRegisterScreenLockReceiver exception : " + e.getMessage());
        }
    }

    /**
     * Mirrors registerConnectionChangeReceiver: no context or no receiver means nothing to undo.
     */
    private void unRegisterConnectionChangeReceiver() {
        if (mContext == null) {
            return;
        }

        if (mConnectionChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
                QAdLog.d(TAG, "unRegisterConnectionChangeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Periodic task started by startAd. Each tick reads the play position, sends due origin and
     * effect exposures, and updates the progress view. A position lower than the previous one is
     * treated as the video looping, so completion and restart reports go out and all exposures up
     * to the full duration are flushed.
     */
    class CountDownRunnable extends BaseTimerRunnable {

        @Override
        protected void doPreparation() {

        }

        @Override
        protected void doRepeatedWork() {

            if (null != mPauseAdListener) {
                long timeOffSet = mPauseAdListener.getCurrentPositionMs();
                doExposureReport(timeOffSet, false, true);
                doExposureReport(timeOffSet, false, false);
                if (null != mQAdPauseVideoView) {
                    mQAdPauseVideoView.updateProgress(timeOffSet);
                }
                // Example: with a 15 s duration, a previous position of 14800 and a current one of
                // 200, code 4 is reported with 15000, code 5 with 0, and any exposure due up to
                // 15000 is sent.
                if (timeOffSet < mVideoTimeOffSet) {
                    if (null != mAdOrderItem) {
                        if (null != mQAdPauseVideoView) {
                            // The duration is multiplied by 1000 to match the millisecond
                            // positions the reports use elsewhere.
                            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 4, mQAdPauseVideoView.getDuration() * 1000, 0);
                        }

                        QAdPauseVideoViewUtils.playReport(mAdOrderItem, 5, 0, 0);
                    }

                    if (null != mQAdPauseVideoView) {
                        doExposureReport(mQAdPauseVideoView.getDuration() * 1000, false, true);
                        doExposureReport(mQAdPauseVideoView.getDuration() * 1000, false, false);
                    }
                }
                // Stored after the comparison so that the next tick compares against this one.
                mVideoTimeOffSet = timeOffSet;
            }
        }

    }

    /**
     * Handles a click: it throttles, builds action info and a handler, and attaches a listener
     * that pauses playback while a dialog is shown. It then sends the click report through
     * doClick. Without a context, action info, handler or order, nothing is sent.
     */
    private void handleClick(final AdAction adAction, final int reportClickPosition, final QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        if (mContext == null) {
            return;
        }
        long clickTime = System.currentTimeMillis();
        if (clickTime - mLastClickTime < CLICK_INTERVAL_TIME) {
            QAdLog.d(TAG, "return due to click-wait");
            return;
        }
        // The click time is recorded before the action info is checked, so even a click that ends
        // with no action still starts the throttle window.
        mLastClickTime = clickTime;
        QADCoreActionInfo actionInfo = makeQADCoreActionInfo(adAction, reportClickPosition);
        if (null != actionInfo) {
            QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
            if (actionHandler != null) {
                if (null != mQAdPauseVideoView) {
                    // 将视频默认的静音状态传入到actionhandle中
                    actionHandler.addExtraData("isVideoDefaultMute", mQAdPauseVideoView.isMute());
                }
                // Parsing is requested only when the action info needs it and either the handler
                // is an open-app handler, or it is a download handler reached from an
                // action-button position.
                boolean needParse = actionInfo.isNeedParse && ((QADInsideDataHelper.isDownloadable(actionHandler) && QADInsideDataHelper.isActionButton(reportClickPosition)) || actionHandler instanceof QAdOpenAppActionHandler);
                if (null != mAdOrderItem) {
                    final HashMap<String, String> extraReportParams = getPlayReportParams();
                    extraReportParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mRequestInfo));
                    // The report helper takes a video item, so the current order is wrapped in a
                    // new AdInsideVideoItem.
                    AdInsideVideoItem videoItem = new AdInsideVideoItem();
                    videoItem.orderItem = mAdOrderItem;
                    // Dialog callbacks toggle isDialogShow, which blocks startAd, and then pause
                    // or resume playback with isInnerPause true.
                    actionHandler.setActionHandlerEventListener(new QAdPauseClickHandler(new QAdPauseClickHandler.QAdPauseUIListener() {
                        @Override
                        public void onDialogPresent() {
                            QAdLog.i(TAG, "onDialogPresent --> pauseAd");
                            isDialogShow = true;
                            pauseAd();
                        }

                        @Override
                        public void onDialogDisappear() {
                            QAdLog.i(TAG, "onDialogDisappear --> startAd");
                            isDialogShow = false;
                            startAd(true);
                        }
                    }, mAdOrderItem));
                    QAdReportBaseInfo reportBaseInfo = QADInsideDataHelper.makeInsidePlayClickReportInfo(videoItem,
                            mRequestId, clickExtraInfo, needParse, reportClickPosition, extraReportParams);
                    // The click action and its report run only when a report info was built.
                    if (null != reportBaseInfo) {
                        reportBaseInfo.setNeedRetry(needRetryReport());
                        reportBaseInfo.setDp3Scenario(0);
                        actionHandler.doClick(reportBaseInfo, null);
                        QAdLog.d(TAG, "[CLICK] 执行点击事件");
                    }
                }
            }

        }
    }

    /**
     * Copies the fields of the action, order and item into one action info. It returns null when
     * any of the three is missing, which makes handleClick skip the click.
     */
    private QADCoreActionInfo makeQADCoreActionInfo(final AdAction adAction, int clickPosition) {
        if (mAdOrderItem == null || mAdInsideVideoPauseItem == null || adAction == null) {
            return null;
        }
        QADCoreActionInfo actionInfo = new QADCoreActionInfo();
        actionInfo.adActionItem = adAction.actionItem;
        actionInfo.eAdActionType = adAction.actionType;
        actionInfo.pageType = adAction.pageType;
        actionInfo.adHalfPageItem = adAction.adHalfPageItem;
        actionInfo.adShareItem = mAdInsideVideoPauseItem.shareItem;

        actionInfo.adType = mAdOrderItem.adType;
        actionInfo.oid = actionInfo.adid = mAdOrderItem.orderId;

        actionInfo.requestId = mRequestId;
        // Only parseType 1 marks the action as needing a parse.
        actionInfo.isNeedParse = (null != actionInfo.adActionItem && actionInfo.adActionItem.parseType == 1);

        actionInfo.effectReport = adAction.actionReport != null ? adAction.actionReport.effectReport : null;
        // Action types 2 and 4 map to from = 3; every other type maps to 1.
        actionInfo.from = (adAction.actionType != 2 && adAction.actionType != 4) ? 1 : 3;
        actionInfo.useOpenFailedAction = true;
        // The parse dialog is suppressed only for a parse-requiring click at position 1021, the
        // path used by onActionButtonClick.
        if (actionInfo.isNeedParse && clickPosition == 1021) {
            actionInfo.isNeedShowDialogWhenNeedParse = false;
        } else {
            actionInfo.isNeedShowDialogWhenNeedParse = true;
        }
        actionInfo.reportActionType = clickPosition;

        if (mAdInsideVideoPauseItem.extraReportItem != null) {
            actionInfo.soid = mAdInsideVideoPauseItem.extraReportItem.soid;
        }

        if (null != mAdOrderItem.adExperiment) {
            actionInfo.adExperimentMap = mAdOrderItem.adExperiment;
        }

        if(null != mAdOrderItem.positionItem) {
            actionInfo.adPos = mAdOrderItem.positionItem.adSpace;
        }
        return actionInfo;
    }

    /**
     * True only when the item carries an extra report item with needRetryReport set; the result is
     * applied to exposure and click reports.
     */
    private boolean needRetryReport() {
        if (null != mAdInsideVideoPauseItem && null != mAdInsideVideoPauseItem.extraReportItem &&
                mAdInsideVideoPauseItem.extraReportItem.needRetryReport) {
            return true;
        }
        return false;
    }

    private class ScreenLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            QAdLog.d(TAG, "ScreenLock received:" + action);
            // Screen-on and user-present are logged but do not resume; resuming comes from
            // activity resume, slide show or dialog dismissal.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                QAdLog.i(TAG, "ScreenLockReceiver off");
                pauseAd();
            }
        }
    }


    private class QADConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                int curNetType = QAdDeviceUtils.getNetworkCellType();
                // The ad closes only when the type has changed and the new type is neither 0 nor
                // 1. For example, a change from 1 to 3 updates the stored type and closes the ad,
                // while a change from 3 to 1 does neither.
                if (curNetType != mCurrentNetworkCellType) {
                    if (curNetType != 0 &&
                            curNetType != 1) {
                        updateCurrentNetStatus();
                        closeAd();
                    }
                }
            }
        }
    }

    /**
     * Called from attachTo and does nothing until a response has set mAdOrderItem. After
     * registering the receivers it also preloads any mini program referenced by the order's
     * action.
     */
    public void registerDownloadWorkAndMinGameEvent() {
        QAdLog.d(TAG, "registerDownloadWorkAndMinGameEvent");
        if (mAdOrderItem == null || mContext == null) {
            return;
        }
        // The receiver and listener are registered before the downloaded state is read, so a
        // change that lands right after the read is still seen.
        registerInstallReceiver();
        registerDownloadListener();
        updateApkDownloadedState();

        // 微信小程序和微信小游戏预拉取
        WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(mAdOrderItem.adAction, 0);
    }
}
