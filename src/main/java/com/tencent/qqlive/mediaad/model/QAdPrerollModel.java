/*
 * Requests pre-roll video ads over JCE, with or without context as chosen at construction, and
 * reports to one callback. doRequest returns the id from sendRequest: 0 when req is null, and -1
 * when sending ran out of memory. onLoadFinish keeps a successful response, notifies the callback,
 * then persists the ad cookie. cancel detaches the callback, so later results reach no listener.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdPrerollModel extends AdCommonModel<AdInsideVideoRequest> implements
        AbstractModel.IModelListener {
    private static final String TAG = "QAdPrerollModel";
    private OnModelLoadFinishCallback mListener;
    private AdInsideVideoResponse mResponse = null;
    private AdInsideVideoRequest mRequest = null;
    /**
     * true sends through sendJceRequest, false through sendJceRequestNoContext.
     */
    private boolean mHoldContext;

    public QAdPrerollModel(OnModelLoadFinishCallback listener, boolean holdContext) {
        mListener = listener;
        mHoldContext = holdContext;

        register(this);
    }

    public interface OnModelLoadFinishCallback {
        void onLoadFinish(int errCode, boolean isCache, AdInsideVideoResponse response);
    }

    private void saveCookie(AdInsideVideoResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public int doRequest(AdInsideVideoRequest req) {
        QAdLog.i(TAG, "doRequest");
        int requestId = 0;

        if (req != null) {
            mRequest = req;
            // The -1 from the OutOfMemoryError branch is boxed as an Integer, so this cast also
            // holds on that path.
            requestId = (Integer) sendRequest();
        }

        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object response) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // On failure mResponse keeps its previous value, so the callback may get an earlier
        // response, or null, with the error code.
        boolean succeed = false;
        if (errCode == 0 && response != null
                && response instanceof AdInsideVideoResponse) {
            mResponse = (AdInsideVideoResponse) response;
            succeed = true;
        }

        if (mListener != null) {
            mListener.onLoadFinish(errCode, isCache, mResponse);
        }

        if (succeed) {
            saveCookie(mResponse);
        }
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        Object requestId;

        try {
            requestId = mHoldContext ? QAdRequestHelper.sendJceRequest(mRequest, this) : QAdRequestHelper
                    .sendJceRequestNoContext(mRequest, this);
        } catch (OutOfMemoryError e) {
            requestId = -1;
        }
        return requestId;
    }

    private void fakeResponse() {
        final AdInsideVideoResponse response = new AdInsideVideoResponse();
        // Drives the success path of onLoadFinish with a new empty response, reported as not from
        // cache and with errCode 0.
        onLoadFinish(this, 0, false, response);
    }

    @Override
    public synchronized void cancel() {
        super.cancel();
        mListener = null;
    }
}
