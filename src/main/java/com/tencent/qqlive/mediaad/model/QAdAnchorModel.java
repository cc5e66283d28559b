/*
 * Requests inside-anchor ad data over JCE and passes the result to one callback. doRequest stores
 * the request and the offline flag, then sendRequest sends it with or without context, depending
 * on the constructor flag, and the returned id goes back to the caller. When the load finishes,
 * onLoadFinish passes the error code, the cache flag, the response and the stored offline flag to
 * the callback. Only after that does it persist any ad cookie from a successful response.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdAnchorModel extends AdCommonModel<AdInsideAnchorResponse> implements
        AbstractModel.IModelListener {
    private static final String TAG = "QAdAnchorModel";
    private OnModelLoadFinishCallback mListener = null;
    private AdInsideAnchorResponse mResponse = null;
    private AdInsideAnchorRequest mRequest = null;
    /**
     * Chosen at construction: true sends with sendJceRequest, false with sendJceRequestNoContext.
     */
    private boolean mHoldContext;
    private boolean mIsOffLineRequest;

    public QAdAnchorModel(OnModelLoadFinishCallback listener, boolean holdContext) {
        mListener = listener;
        mHoldContext = holdContext;

        // Registering itself is what routes finished loads into onLoadFinish below.
        register(this);
    }

    public interface OnModelLoadFinishCallback {
        void onInsideAnchorLoadFinish(int errCode, boolean isCache, AdInsideAnchorResponse response, boolean isOfflineRequest);
    }

    private void saveCookie(AdInsideAnchorResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public int doRequest(AdInsideAnchorRequest req, boolean isOffLineRequest) {
        QAdLog.i(TAG, "doRequest");
        // Stays 0 when req is null, in which case nothing is sent and the stored request and
        // offline flag are left unchanged.
        int requestId = 0;

        if (req != null) {
            mRequest = req;
            mIsOffLineRequest = isOffLineRequest;
            // The cast assumes the helper returns a boxed Integer id.
            requestId = (Integer) sendRequest();
        }

        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object response) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // On failure mResponse is not cleared, so the callback gets the last successful response,
        // or null if there was none, together with the non-zero errCode.
        boolean succeed = false;
        if (errCode == 0 && response != null
                && response instanceof AdInsideAnchorResponse) {
            mResponse = (AdInsideAnchorResponse) response;
            succeed = true;
        }

        if (mListener != null) {
            mListener.onInsideAnchorLoadFinish(errCode, isCache, mResponse, mIsOffLineRequest);
        }

        if (succeed) {
            saveCookie(mResponse);
        }
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        return mHoldContext ? QAdRequestHelper.sendJceRequest(mRequest, this) : QAdRequestHelper
                .sendJceRequestNoContext(mRequest, this);
    }
}
