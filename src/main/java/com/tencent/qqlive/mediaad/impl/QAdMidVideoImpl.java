/*
 * Plays a type-3 mid-roll ad. loadAd requests it through a QAdMidrollController. When the ad
 * player is prepared, a countdown runs before playback, ticking every 200 ms through
 * ThreadManager. Each tick lowers the remaining time, reports it to mIQAdMgrListener, updates the
 * optional own view and posts the next tick. When the time runs out, the view is removed,
 * lifecycle callbacks are unregistered, completion is reported, and handleAdPlayerPrepared runs
 * again, this time handing off to the base playback. Activity stop and resume pause and restart
 * the countdown. Most methods are synchronized because posted ticks share these flags.
 */
package com.tencent.qqlive.mediaad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdMidrollController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.QAdCountView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.ThreadManager;

/**
 * 贴片广告处理类
 */
public class QAdMidVideoImpl extends QAdBaseVideoImpl {
    // 内部展示广告倒计时View
    private QAdCountView mAdCountdownView;
    /**
     * Non-null exactly while registered with the application, which keeps registration to one at a
     * time.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallback;
    /**
     * Gates creation of mAdCountdownView in createAndAddCountDownView; it starts false.
     */
    private boolean mUseOwnMidAdCountDownView = false;

    /**
     * Remaining countdown in milliseconds. The configured seconds are cast to long before the
     * multiply, so a setting of 5 gives 5000 without int overflow.
     */
    private long mMidPlayCountdownTimes = (long) QAdInsideConfigHelper.getMidrollCountDownDuration() * 1000;
    private boolean mIsPausedCountdown = false;
    /**
     * Set on the first tick that still has time left, so the start notification and view creation
     * happen once.
     */
    private boolean mIsCountDownFirstStart = false;
    /**
     * True from posting a tick until it runs, so a second startCountDown call (such as from
     * onActivityResumed) cannot start a parallel tick chain.
     */
    private boolean mIsCountDownTickPosted = false;

    public QAdMidVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        QAdMidrollController midrollController = new QAdMidrollController(context);
        midrollController.setAdListener(this);
        mQAdVideoController = midrollController;
    }

    public synchronized void loadAd(AdAnchorItem adAnchorItem) {
        notifyAdRequestBegin();
        // If any required input is missing, the ad finishes at once; the begin notification above
        // has already been sent.
        if (mQAdUserInfo == null || mQAdVideoInfo == null || adAnchorItem == null) {
            QAdLog.i(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = "
                    + mQAdVideoInfo + ", mDefinition = " + mDefinition);
            notifyAdComplete();
            return;
        }

        AdInsideVideoRequest adInsideVideoRequest = makeRequest();
        mQAdVideoStatus = 1;
        QAdVideoHelper.setQAdConfig(mQAdUserInfo);
        mQAdVideoController.updateMonitorReport(adInsideVideoRequest, mQAdVideoInfo.getVideoDuration());
        // A null ErrorCode means the checks passed. A non-null one is reported and the load fails
        // through the controller without sending a request.
        ErrorCode errorCode = mQAdVideoController.checkShouldLoadAd();
        if (errorCode == null) {
            QAdLog.i(TAG, "loadAd, ready to request");
            ((QAdMidrollController) mQAdVideoController).loadAd(adInsideVideoRequest, adAnchorItem);
        } else {
            QAdLog.i(TAG, "loadAd, not need to show ad");
            mQAdVideoController.reportDP3IfNotRequestAd(errorCode.getCode());
            mQAdVideoController.notifyFailed(errorCode);
        }
    }

    @Override
    protected AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition, mQAdUserInfo,
                mQAdVideoController.getRequestId(), 4, false);
    }

    @Override
    protected synchronized void handleAdPlayerPrepared() {
        // While countdown time remains, preparation starts the countdown instead of playback. When
        // handleCountDown brings the time to zero, it calls this again and the second branch
        // plays. If the player is not ready at that moment, nothing happens here.
        if (mMidPlayCountdownTimes > 0) {
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 1");
            startCountDown();
            // Registration happens only when a countdown starts, so stopping the activity can
            // pause it.
            registerActivityLifecycleCallback();
        } else if (mMidPlayCountdownTimes <= 0 && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 2");
            super.handleAdPlayerPrepared();
        }
    }

    private void handleActivityBackground(Activity activity) {
        // Identity comparison: only events for the Activity that is this object's context pause or
        // restart the countdown.
        if (activity == mContext) {
            QAdLog.i(TAG, "handleActivityBackground, ad activity background, call pauseCountDown");
            pauseCountDown();
        }
    }

    private void handleActivityForeground(Activity activity) {
        if (activity == mContext) {
            QAdLog.i(TAG, "handleActivityForeground, ad activity foreground, call startCountDown");
            startCountDown();
        }
    }

    private synchronized void handleCountDown() {
        // Cleared first so that startCountDown, called below, can post the next tick. A paused
        // tick returns without posting, which ends the chain until startCountDown is called again.
        mIsCountDownTickPosted = false;
        if (mIsPausedCountdown) {
            QAdLog.i(TAG, "handleCountDown, pause count down");
            return;
        }
        final int COUNDOWN_PERIOD = 200;
        // Starting from 5000, the first tick leaves 4800, and the 25th tick reaches 0 and takes
        // the completion branch.
        mMidPlayCountdownTimes -= COUNDOWN_PERIOD;
        if (mMidPlayCountdownTimes > 0) {
            // Anything under a second is reported as 1000. For example, 800 or 200 remaining shows
            // 1000, so the displayed value never falls below one second before completion.
            int countDown = mMidPlayCountdownTimes < 1000 ? 1000 : (int) mMidPlayCountdownTimes;
            if (!mIsCountDownFirstStart) {
                startCountDownFirstTime(countDown);
            }

            if (mAdCountdownView != null) {
                mAdCountdownView.setCountDown(countDown);
            }

            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDown(getAdType(), countDown, mAllAdDuration);
            }
            // Posts the next tick, continuing the loop.
            startCountDown();
        } else {
            QAdLog.i(TAG, "handleCountDown, mid ad count down complete");
            closeCountDownView();
            unregisterActivityLifecycleCallback();

            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDownCompletion(getAdType());
            }

            // The remaining time is now 0 or less, so this call takes the playback branch if the
            // player is ready.
            handleAdPlayerPrepared();
        }
    }

    private synchronized void createAndAddCountDownView() {
        // A view is created only when the own-view flag is set and there is a parent to attach it
        // to.
        if (mUseOwnMidAdCountDownView && mParentView != null) {
            QAdLog.i(TAG, "createAndAddCountDownView");
            mAdCountdownView = new QAdCountView(mContext);
            mAdCountdownView.attachTo(mParentView);
        }
    }

    private synchronized void closeCountDownView() {
        if (mAdCountdownView != null) {
            QAdLog.i(TAG, "closeCountDownView");
            mAdCountdownView.close();
            mAdCountdownView = null;
        }
    }

    private synchronized void registerActivityLifecycleCallback() {
        if (mParentView != null && mActivityLifecycleCallback == null) {
            QAdLog.i(TAG, "registerActivityLifecycleCallback");
            mActivityLifecycleCallback = new BaseActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    handleActivityForeground(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    handleActivityBackground(activity);
                }
            };
            // Registered on the application context, so callbacks arrive for every activity and
            // handleActivity* filters them.
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        }
    }

    private synchronized void unregisterActivityLifecycleCallback() {
        if (mActivityLifecycleCallback != null) {
            QAdLog.i(TAG, "unregisterActivityLifecycleCallback");
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallback);
            mActivityLifecycleCallback = null;
        }
    }

    /**
     * Only sets the flag. A pending tick sees it and stops without decrementing or reposting.
     */
    private synchronized void pauseCountDown() {
        QAdLog.i(TAG, "pauseCountDown");
        mIsPausedCountdown = true;
    }

    /**
     * Clears the pause flag and, unless a tick is already pending, posts a single tick 200 ms
     * ahead. The repeating comes from handleCountDown calling back here.
     */
    private synchronized void startCountDown() {
        QAdLog.i(TAG, "startCountDown");
        mIsPausedCountdown = false;
        if (mIsCountDownTickPosted) {
            return;
        }
        mIsCountDownTickPosted = true;
        final int COUNDOWN_PERIOD = 200;
        ThreadManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleCountDown();
            }
        }, COUNDOWN_PERIOD);
    }

    /**
     * duration is the value the first tick computed, for example 4800.
     */
    private synchronized void startCountDownFirstTime(long duration) {
        QAdLog.i(TAG, "startCountDownFirstTime");
        mIsCountDownFirstStart = true;
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onMidAdCountDownStart(getAdType(), duration, mAllAdDuration);
        }
        createAndAddCountDownView();
    }

    @Override
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        QAdLog.i(TAG, "updatePlayerView");
        // The view is closed and created again so the countdown view moves to the new parent
        // before the base class updates the player view.
        mParentView = viewGroup;
        closeCountDownView();
        createAndAddCountDownView();
        super.updatePlayerView(viewGroup);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void release() {
        // Pausing makes any pending tick return without reposting. The view and lifecycle callback
        // are then torn down.
        super.release();
        pauseCountDown();
        closeCountDownView();
        unregisterActivityLifecycleCallback();
    }
}
