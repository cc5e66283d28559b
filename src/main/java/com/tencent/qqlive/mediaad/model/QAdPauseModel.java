/*
 * Sends a pause ad request over JCE and reports the result to one callback. doRequest ignores a
 * null request and discards the request id. The ad cookie is saved in onProtocolRequestFinish
 * before the result is passed on to the base class. onLoadFinish keeps the latest successful
 * response and passes it to the callback with the error code and the cache flag.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdPauseModel extends AdCommonModel<AdPauseResponse>
        implements AbstractModel.IModelListener {
    private static final String TAG = "QAdPauseModel";
    private onModelLoadFinishCallback mListener;
    private AdPauseResponse mResponse;
    private AdPauseRequest mRequest = null;

    public QAdPauseModel(onModelLoadFinishCallback listener) {
        mListener = listener;

        // Registering itself routes finished loads into onLoadFinish.
        register(this);
    }

    public interface onModelLoadFinishCallback {
        void onLoadFinish(int errCode, boolean isCache, AdPauseResponse response);
    }

    private void saveCookie(AdPauseResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public void doRequest(AdPauseRequest request) {
        QAdLog.i(TAG, "doRequest");
        if (request != null) {
            mRequest = request;
            // The request id returned here is not kept or returned.
            sendRequest();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object response) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // A failed result leaves mResponse unchanged, so the callback may receive an earlier
        // response, or null, alongside the error code.
        if (errCode == 0 && response != null
                && response instanceof AdPauseResponse) {
            mResponse = (AdPauseResponse) response;
        }

        if (mListener != null) {
            mListener.onLoadFinish(errCode, isCache, mResponse);
        }
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request,
            JceStruct response) {
        QAdLog.i(TAG, "onProtocolRequestFinish requestId = " + request + " errCode = " + errCode);
        // The cookie is saved only for errCode 0 and a response of the expected type; instanceof
        // is false for null, so a null response is skipped.
        if (errCode == 0 && response instanceof AdPauseResponse) {
            saveCookie((AdPauseResponse) response);
        }

        // The base class is called in every case, after any cookie has been saved.
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }

}
