/*
 * Requests a price token for a collection or video and hands the result to one listener on the
 * main thread. priceCloud builds a PriceCloudRequest, stores its new id in mPriceCloudRequestId
 * and sends it through ProtocolManager with this object as the callback. onProtocolRequestFinish
 * turns the response into an error code plus token and URL parameters, posts them via mUIHandler,
 * and resets the id to -1. cancle uses the same stored id, so only the latest request can be
 * cancelled.
 */
package com.tencent.qqlivekid.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.PriceCloudRequest;
import com.tencent.qqlivekid.protocol.jce.PriceCloudResponse;

public class PriceCloudModel implements IProtocolListener {

    /**
     * -1 marks that no request is outstanding. It is set by priceCloud and cleared after a result
     * or a cancel.
     */
    private int mPriceCloudRequestId = -1;
    private Handler mUIHandler;
    private IPriceCloudListener mListener;


    public PriceCloudModel() {
        // Bound to the main looper so listener callbacks run on the UI thread, whatever thread
        // delivers the protocol result.
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public interface IPriceCloudListener {
        void onPriceCloudLoadFinish(int requestID, int errorCode, String token, String params);
    }

    private void PriceCloudRequestFinishSendMessage(final int requestId, final int errorCode,
                                                    final String token, final String params) {
        // The arguments are final and captured now, so resetting mPriceCloudRequestId after this
        // call does not change the id the listener receives. The listener is read only when the
        // runnable runs, so a listener set to null before then gets nothing.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPriceCloudLoadFinish(requestId, errorCode, token, params);
                }

            }
        });
    }

    public void cancle() {
        if (mPriceCloudRequestId != -1) {
            ProtocolManager.getInstance().cancelRequest(mPriceCloudRequestId);
        }
        mPriceCloudRequestId = -1;
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct request, JceStruct response) {
        if (errorCode == 0 && response != null) {
            PriceCloudResponse pollResponse = (PriceCloudResponse) response;
            // errCode is the server's own result. A transport-level errorCode of 0 only means a
            // response arrived.
            int ret = pollResponse.errCode;
            if (ret == 0) {
                PriceCloudRequestFinishSendMessage(mPriceCloudRequestId, ret, pollResponse.token, pollResponse.url_params);
            } else {
                // -11 is handled as an expired login: LoginManager is told before the failure is
                // posted with null token and params.
                if (ret == -11) {
                    LoginManager.getInstance().tokenOverdue("TicketTradeModel.onPriceCloudRequestFinish");
                }
                PriceCloudRequestFinishSendMessage(mPriceCloudRequestId, ret, null, null);
            }
        } else {
            PriceCloudRequestFinishSendMessage(mPriceCloudRequestId, errorCode, null, null);
        }
        mPriceCloudRequestId = -1;
    }

    public int priceCloud(String collId, String videoId, int type) {
        AppLogger.log(getClass().getSimpleName(), "priceCloud");
        synchronized (this) {
            if (collId == null && videoId == null) {
                return -1;
            }

            PriceCloudRequest priceCloudRequest = new PriceCloudRequest();
            if (!TextUtils.isEmpty(collId)) {
                priceCloudRequest.cid = collId;
            }

            if (!TextUtils.isEmpty(videoId)) {
                priceCloudRequest.vid = videoId;
            }

            priceCloudRequest.type = type;

            int loginType = LoginTypeManager.getInstance().getMajorLoginType();
            // Login types 2 and 1 each get their own offerId. Any other type leaves offerId unset
            // on the request.
            if(loginType == 2){
                priceCloudRequest.offerId = "YOUR_OFFER_ID_2";
            }else if(loginType == 1){
                priceCloudRequest.offerId = "YOUR_OFFER_ID_1";
            }

            mPriceCloudRequestId = ProtocolManager.createRequestId();
            ProtocolManager.getInstance().sendRequest(mPriceCloudRequestId, priceCloudRequest, this);
            // The returned id lets callers match onPriceCloudLoadFinish's requestID to this
            // request. -1 is returned instead when both ids are null.
            return mPriceCloudRequestId;
        }

    }

    public void setListener(IPriceCloudListener i) {
        mListener = i;
    }
}
