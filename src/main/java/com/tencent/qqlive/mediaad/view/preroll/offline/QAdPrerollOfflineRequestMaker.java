/*
 * Sends one preroll ad request marked for offline use and reports the outcome through
 * RequestOfflineAdListener. requestOfflineAdInfo sets the request's offline video type and issues
 * the request through a new QAdPrerollModel. The model's load callback then routes the result to
 * onRequestAdSuccess or to onRequestAdFail.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPrerollOfflineRequestMaker {
    private static final String TAG = "AnchorRequestMaker";

    public interface RequestOfflineAdListener {
        void onRequestAdFail(int errCode);

        void onRequestAdSuccess(AdInsideVideoResponse adInsideVideoResponse);
    }

    public static void requestOfflineAdInfo(AdInsideVideoRequest adInsideVideoRequest, final RequestOfflineAdListener requestOfflineAdListener) {
        // When the request or its adOfflineInfo is null, or the network is unavailable, the method
        // returns without calling the listener, so callers cannot rely on a callback arriving.
        if (adInsideVideoRequest != null && adInsideVideoRequest.adOfflineInfo != null && AdCoreSystemUtil.isNetworkAvailable()) {
            // The caller's request object is changed in place and keeps this value after the call.
            adInsideVideoRequest.adOfflineInfo.offlineVideoType = 4;
            QAdLog.i(TAG, "requestOfflineAdInfo");
            new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
                @Override
                public void onLoadFinish(int errCode, boolean isCache, AdInsideVideoResponse adInsideVideoResponse) {
                    QAdLog.i(QAdPrerollOfflineRequestMaker.TAG, "[PreOffline] onLoadFinish, response=" + QADUtil.toJson(adInsideVideoResponse));
                    // Success needs both the model's errCode and the response's own errCode to be
                    // 0. In every other case the model's errCode is passed on. For example,
                    // errCode 0 with a null response, or with a response errCode of 5, reaches
                    // onRequestAdFail(0).
                    if (errCode == 0 && adInsideVideoResponse != null && adInsideVideoResponse.errCode == 0) {
                        if (requestOfflineAdListener != null) {
                            requestOfflineAdListener.onRequestAdSuccess(adInsideVideoResponse);
                        }
                    } else if (requestOfflineAdListener != null) {
                        requestOfflineAdListener.onRequestAdFail(errCode);
                    }
                }
            }, false).doRequest(adInsideVideoRequest);
        }
    }
}
