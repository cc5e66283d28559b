/*
 * Sends a live corner ad request over JCE with context and reports the outcome to one callback.
 * doRequest stores the request and returns the id from sendRequest, or 0 when the request is null.
 * onLoadFinish keeps a successful response, notifies the callback, and only then persists the
 * response's ad cookie, so the callback runs before the cookie is saved.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdLiveCornerModel extends AdCommonModel<AdInsideLiveCornerResponse>
        implements AbstractModel.IModelListener {
    private static final String TAG = "QAdLiveCornerModel";
    private OnModelLoadFinishCallback mListener = null;
    private AdInsideLiveCornerResponse mResponse = null;
    private AdInsideLiveCornerRequest mRequest = null;

    public QAdLiveCornerModel(OnModelLoadFinishCallback listener) {
        mListener = listener;

        // Registering itself routes finished loads into onLoadFinish.
        register(this);
    }

    public interface OnModelLoadFinishCallback {
        void onLoadFinish(int errCode, boolean isCache, AdInsideLiveCornerResponse response);
    }

    private void saveCookie(AdInsideLiveCornerResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public int doRequest(AdInsideLiveCornerRequest req) {
        QAdLog.i(TAG, "doRequest");
        // Returned unchanged as 0 when req is null and nothing is sent.
        int requestId = 0;

        if (req != null) {
            mRequest = req;
            // The cast assumes the helper returns a boxed Integer id.
            requestId = (Integer) sendRequest();
        }

        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object response) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // A failed or mistyped result leaves mResponse as it was, so the callback may get a
        // previous response, or null, with the error code.
        boolean succeed = false;
        if (errCode == 0 && response != null
                && response instanceof AdInsideLiveCornerResponse) {
            mResponse = (AdInsideLiveCornerResponse) response;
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
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

}
