/*
 * Post-roll ad of type 4. It requests through a QAdPostrollController but plays only after the
 * main video ends. handleVideoComplete sets the completion flag. If the request status is not 0 or
 * 1 and the player is ready, it reports the first-prepared funnel and goes through
 * handleAdPlayerPrepared; otherwise it follows the request-timeout path. handleAdPlayerPrepared
 * passes to the base playback only when the flag is set and the player is ready.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPostrollController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 片尾广告处理类
 */
public class QAdPostVideoImpl extends QAdNormalVideoImpl {
    /**
     * Starts false and is only ever set to true here, so once the main video has ended, later
     * prepared events may go on to play.
     */
    private boolean mIsVideoComplete = false;

    public QAdPostVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        QAdPostrollController postrollController = new QAdPostrollController(context);
        postrollController.setAdListener(this);
        mQAdVideoController = postrollController;
    }

    @Override
    public int getAdType() {
        return 4;
    }

    @Override
    protected AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition, mQAdUserInfo,
                mQAdVideoController.getRequestId(), 2, false);
    }

    @Override
    protected synchronized void handleAdPlayerPrepared() {
        QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 1, mIsVideoComplete = " + mIsVideoComplete);
        // A preparation that arrives before the main video ends is ignored here.
        if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 2, call super handleAdPlayerPrepared");
            super.handleAdPlayerPrepared();
        }
    }

    @Override
    protected void handleError101() {
        ((QAdPostrollController) mQAdVideoController).informVideoFinished();
    }

    @Override
    public synchronized void handleVideoComplete() {
        mIsVideoComplete = true;
        // Status 0 or 1 takes the timeout path, which matches the log. Any other status tries to
        // play now.
        if (mQAdVideoStatus != 0
                && mQAdVideoStatus != 1) {
            // The flag was just set, so only player readiness decides whether to play. If the
            // player is not ready, nothing happens in this call.
            if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
                QAdLog.i(TAG, "handleVideoComplete, ready to play");
                reportFirstPreparedFunnel();
                handleAdPlayerPrepared();
            }
        } else {
            QAdLog.i(TAG, "handleVideoComplete, request time out");
            handleAdRequestTimeout();
        }
    }
}
