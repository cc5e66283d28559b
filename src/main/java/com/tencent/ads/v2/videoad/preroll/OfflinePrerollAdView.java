/*
 * Adds an offline path to the preroll view for requests flagged as offline CPD; all other requests
 * use PrerollAdView's normal loading. The offline path takes its response from OfflineManager
 * instead of the network. On success, it copies the request's video duration, vid and cid onto
 * that response and passes it to the normal response handling; otherwise it reports an error. Each
 * monitor ping also updates OfflineManager with the current request.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.offline.OfflineResponse;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

public class OfflinePrerollAdView extends PrerollAdView {

    private static final String TAG = OfflinePrerollAdView.class.getSimpleName();

    public OfflinePrerollAdView(Context context) {
        super(context);
    }

    @Override
    protected void loadNormalAd(AdRequest request) {
        if (request.isOfflineCPD()) {
            loadOfflineAd(request);
        } else {
            super.loadNormalAd(request);
        }
    }

    private void loadOfflineAd(AdRequest request) {
        SLog.d(TAG, "CPD!!! Play");
        // Checked before any lookup. When the vid was last played within the interval, the request
        // fails with 120 and no offline response is fetched. A vid never played is not refused.
        if (AdPlayController.getInstance().getLastPlayedInfo(request.getVid()) != null
                && !AdPlayController.getInstance().isLastPlayExpired(request.getVid(), mAdConfig.getVidPlayInterval())) {
            mErrorCode = new ErrorCode(120, "no ad for continued play.");
            fireFailedEvent(mErrorCode);
            return;
        }
        // From here on, loading counts as finished whatever the outcome, and the response is
        // attached to the request even when it is null.
        OfflineResponse offResp = OfflineManager.getAdResponse(request);
        isAdLoadingFinished = true;
        request.setAdResponse(offResp);
        ErrorCode errorCode;
        if (offResp != null) {
            // The duration, vid and cid are taken from mAdRequest, not from the request parameter.
            offResp.setVideoDuration(mAdRequest.getVideoDura());
            offResp.setVid(mAdRequest.getVid());
            offResp.setCid(mAdRequest.getCid());
            errorCode = offResp.getErrorCode();
        } else {
            // A missing offline response becomes error 505.
            errorCode = new ErrorCode(505, "Something happened wrong internally.");
        }
        // Success requires both a response and no error code of its own; otherwise the error is
        // stored in mErrorCode and reported.
        if (offResp != null && errorCode == null) {
            handlerAdResponse(offResp);
        } else {
            mErrorCode = errorCode;
            fireFailedEvent(mErrorCode);
        }
    }

    @Override
    protected void handleMonitorPing() {
        super.handleMonitorPing();
        // Runs after the base ping, so OfflineManager is updated only once the usual monitor
        // handling is done.
        OfflineManager.update(mAdRequest);
    }
}
