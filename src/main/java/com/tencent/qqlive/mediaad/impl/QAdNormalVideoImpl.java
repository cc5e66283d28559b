package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * A roll that the player asks for by itself (pre and post roll): loadAd builds the request and
 * hands it to the controller, unless it may not be sent.
 */
public abstract class QAdNormalVideoImpl extends QAdBaseVideoImpl {

    public QAdNormalVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Without user or video info the roll ends at once.
     */
    public synchronized void loadAd() {
        notifyAdRequestBegin();
        if (mQAdUserInfo == null || mQAdVideoInfo == null) {
            QAdLog.i(TAG, "loadAd, params is null");
            notifyAdComplete();
            return;
        }
        AdInsideVideoRequest request = makeRequest();
        QAdVideoHelper.setQAdConfig(mQAdUserInfo);
        mQAdVideoController.updateMonitorReport(request, mQAdVideoInfo.getVideoDuration());
        ErrorCode errorCode = mQAdVideoController.checkShouldLoadAd();
        if (errorCode == null) {
            mQAdVideoController.loadAd(request);
        } else {
            QAdLog.i(TAG, "loadAd, not need to show ad, code = " + errorCode.getCode());
            mQAdVideoController.reportDP3IfNotRequestAd(errorCode.getCode());
            // It ends once loadAd has returned: the manager keeps this roll as its current one after loadAd, and the
            // roll's end clears that (ended now, the manager would keep an ended roll and start no other, no post-roll).
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    mQAdVideoController.notifyFailed(errorCode);
                }
            }, 0);
        }
    }
}
