/*
 * Adapts a QAdAnchorCenterController to the IQAdFrameAd contract. The host first supplies video
 * info, user info and definition through the update methods, then calls load, which builds a
 * QAdRequestInfo, runs a load check and hands the request to the controller. The controller
 * reports back through the AnchorAdListener methods here, which mostly log and relay the event to
 * the current IFrameAdListener. If load finds video info, user info or the controller missing, it
 * reports completion for ad type 1 and sends nothing. release detaches and drops the controller
 * and clears the context, after which load only reports that completion and the other controller
 * calls do nothing.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorCenterController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

public class QAdAnchorAdImpl implements IQAdFrameAd, AnchorAdListener {

    private static final String TAG = "TVKQADAnchorAdImpl";

    /**
     * Used to build the controller and passed to the load checker. It is volatile and set to null
     * by release.
     */
    private volatile Context mContext;
    private ViewGroup mParentView;

    /**
     * Receives every relayed callback. It is volatile because it may be replaced through
     * setFrameAdListener at any time, and each user reads it into a local first.
     */
    private volatile IFrameAdListener mFrameAdListener;
    /**
     * Set once by initAdController and cleared by release. Unsynchronized readers take a local
     * copy through getController, so a concurrent release cannot null it between the check and the
     * use.
     */
    private volatile QAdAnchorCenterController mController;
    /**
     * This field and the two below are request inputs, written by the synchronized update methods
     * and read by the synchronized load.
     */
    private String mDefinition;
    private QAdVideoInfo mQAdVideoInfo;
    private QAdUserInfo mQAdUserInfo;

    /**
     * Creates the controller immediately. If either argument is null, initAdController returns
     * early and nothing retries it later, so such an instance never sends a request.
     */
    public QAdAnchorAdImpl(Context pContext, ViewGroup pParentView) {
        mContext = pContext;
        mParentView = pParentView;
        initAdController();
    }

    private QAdAnchorCenterController getController() {
        return mController;
    }

    private void initAdController() {
        if (mContext == null || mParentView == null) {
            QAdLog.i(TAG, "initAdController fail: context is null ");
            return;
        }

        // Keeps an existing controller rather than replacing it.
        if (mController != null) {
            QAdLog.i(TAG, "initAdController fail: mController is not null ");
            return;
        }

        mController = new QAdAnchorCenterController(mContext);
        // Registers this object so that the controller's results come back through the
        // AnchorAdListener methods below.
        mController.setAnchorAdListener(this);

    }

    /**
     * Returns null only when there is no controller. load checks the controller first, so it never
     * receives null from here.
     */
    private QAdRequestInfo initAdRequestInfo(QAdVideoInfo videoInfo, String definition, QAdUserInfo userInfo) {
        QAdAnchorCenterController pController = getController();
        if (pController == null) {
            return null;
        }

        QAdRequestInfo requestInfo = new QAdRequestInfo();
        // The controller's request id is stored in mRequestId and is also used to build the
        // platform and SDK request info.
        requestInfo.mRequestId = pController.getRequestId();
        requestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition);
        requestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        requestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        requestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(pController.getRequestId());
        requestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(pController.getRequestId());
        requestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        requestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, definition);
        // Dereferences videoInfo directly, so it must be non-null. load guarantees this by
        // returning early when mQAdVideoInfo is null.
        requestInfo.mVideoDuraion = videoInfo.getVideoDuration();
        requestInfo.sessionId = QAdVideoHelper.getSessionId(videoInfo);
        return requestInfo;
    }

    @Override
    public void close() {
        QAdAnchorCenterController pController = getController();
        if (pController != null) {
            pController.closeAd();
        }
    }

    /**
     * Returns the same parent view for every adType.
     */
    @Override
    public ViewGroup getParentView(int adType) {
        return mParentView;
    }

    /**
     * Synchronized with the update methods, so the three stored inputs are read as one consistent
     * set.
     */
    @Override
    public synchronized void load() {
        QAdAnchorCenterController pController = getController();
        // Missing input or a missing controller is reported as an immediate completion for ad type
        // 1, not as an error.
        if (mQAdVideoInfo == null || mQAdUserInfo == null || pController == null) {
            QAdLog.i(TAG, "load frame Ad, param invalid ");
            IFrameAdListener listener = mFrameAdListener;
            if (listener != null) {
                listener.onAdCompletion(1);
            }
            return;
        }

        QAdRequestInfo requestInfo = initAdRequestInfo(mQAdVideoInfo, mDefinition, mQAdUserInfo);
        // The checker returns null when the request may be sent. Otherwise its code and message go
        // to onGetFrameAdError with ad type 1, and the controller never sees the request.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(0).check(mContext, requestInfo);
        if (errorCode == null) {
            pController.loadInsideAnchorRequest(requestInfo);
        } else {
            IFrameAdListener listener = mFrameAdListener;
            if (listener != null) {
                listener.onGetFrameAdError(1, errorCode.getCode(), errorCode.getMsg());
            }
        }
    }

    /**
     * Relays a close from the controller. The boolean returned by onCloseFrameAd is ignored.
     */
    @Override
    public void onAnchorAdClose(int adType) {
        QAdLog.i(TAG, "onAnchorAdClose: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onCloseFrameAd(adType);
        }
    }

    /**
     * Destruction of the anchor ad is reported to the host as completion for that ad type.
     */
    @Override
    public void onAnchorAdDestoryed(int adType) {
        QAdLog.i(TAG, "onAnchorAdDestoryed: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onAdCompletion(adType);
        }
    }

    /**
     * The argument order differs between the two interfaces: key, value and adType arrive here and
     * leave as adType, key, value. Without a listener the result is null.
     */
    @Override
    public Object onCustomCommand(String key, Object value, int adType) {
        IFrameAdListener listener = mFrameAdListener;
        if (listener == null) {
            QAdLog.e(TAG, "onCustomCommand, mFrameAdListener is null");
            return null;
        }
        return listener.onCustomCommand(adType, key, value);
    }

    @Override
    public void onEvent(int event, int type, int arg1, String arg2, Object obj) {
        QAdAnchorCenterController pController = getController();
        if (pController != null) {
            pController.onEvent(event, type, arg1, arg2, obj);
        }
    }

    @Override
    public void onExitFullScreenClick(int adType) {
        QAdLog.i(TAG, "onExitFullScreenClick: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onExitFullScreenClick(adType);
        }
    }

    /**
     * A null error code is dropped silently, before any logging.
     */
    @Override
    public void onFailed(ErrorCode errorCode, int adType) {
        if (errorCode == null) {
            return;
        }

        IFrameAdListener listener = mFrameAdListener;
        QAdLog.e(TAG, "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());
        if (listener == null) {
            QAdLog.e(TAG, "onFailed, mFrameAdListener is null");
            return;
        }

        listener.onGetFrameAdError(adType, errorCode.getCode(), errorCode.getMsg());
    }

    @Override
    public void onInteractAdPlaying(int adType, boolean playStarted) {
        QAdLog.i(TAG, "onInteractAdPlaying: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onInteractAdPlaying(adType, playStarted);
        }
    }

    @Override
    public void onLandingViewClosed(int adType) {
        QAdLog.i(TAG, "onLandingViewClosed: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onLandingViewClosed(adType);
        }
    }

    /**
     * Empty, so a presented landing view is not relayed, unlike will-present and closed.
     */
    @Override
    public void onLandingViewPresented(int adType) {

    }

    @Override
    public void onLandingViewWillPresent(int adType) {
        QAdLog.i(TAG, "onLandingViewWillPresent: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onLandingViewWillPresent(adType);
        }
    }

    @Override
    public void onPauseAdApplied(int adType) {
        QAdLog.i(TAG, "onPauseAdApplied: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onPauseAdApplied(adType);
        }
    }

    /**
     * The AdAnchorItem is passed on as the listener's untyped adItemDataList.
     */
    @Override
    public void onReceiveAd(AdAnchorItem adAnchorItem, int adType) {
        IFrameAdListener listener = mFrameAdListener;
        QAdLog.i(TAG, "onReceiveAd, ivb ad: " + adType);
        if (listener == null) {
            QAdLog.e(TAG, "onReceiveAd, mFrameAdListener is null");
            return;
        }

        listener.onReceivedFrameAd(adType, adAnchorItem);
    }

    @Override
    public void onResumeAdApplied(int adType) {
        QAdLog.i(TAG, "onResumeAdApplied: ");
        IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            listener.onResumeAdApplied(adType);
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // Delegates touch handling to the controller. Without a controller, for example after
        // release, it returns false.
        QAdAnchorCenterController mAdView = getController();
        if (mAdView == null) {
            QAdLog.e(TAG, "onTouchEvent, mAdView is null");
            return false;
        }
        return mAdView.onTouchEvent(view, event);
    }

    /**
     * Always returns false, so key events are never consumed by this ad.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Detaches this object as listener before releasing, so the controller cannot call back into
     * it during or after its release. mParentView and the frame-ad listener are kept.
     */
    @Override
    public synchronized void release() {
        if (mController != null) {
            mController.setAnchorAdListener(null);
            mController.release();
            mController = null;
        }
        mContext = null;

    }

    /**
     * Narrows the listener's long position to int, so values outside int range wrap. Returns 0
     * when no listener is set.
     */
    @Override
    public int reportPlayPosition(int adType) {
        IFrameAdListener listener = mFrameAdListener;
        return listener != null ? (int) listener.onGetPlayerPosition(adType) : 0;
    }

    /**
     * Not synchronized. The volatile field makes the new listener visible to callbacks running on
     * other threads.
     */
    @Override
    public void setFrameAdListener(IFrameAdListener frameAdListener) {
        mFrameAdListener = frameAdListener;
    }

    @Override
    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public synchronized void updateUserInfo(QAdUserInfo qaduserinfo) {
        mQAdUserInfo = qaduserinfo;
    }

    @Override
    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

}
