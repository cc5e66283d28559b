/*
 * Sends a video pay-info JCE request through ProtocolManager and reports its result on the main
 * thread. getVideoPayInfo builds the request and keeps its id so that cancle can abort it.
 * onProtocolRequestFinish is the protocol callback: it sorts out the error code, then posts the
 * outcome to the current listener. The stored id is reset to -1 once that request's result
 * arrives.
 */
package com.tencent.qqlivekid.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.GetVideoPayInfoRequest;
import com.tencent.qqlivekid.protocol.jce.GetVideoPayInfoResponse;

public class GetVideoPayModel implements IProtocolListener {

    public interface IVideoPayInfoModelListener {
        void onVideoPayInfoLoadFinish(int requestId, int errorCode, GetVideoPayInfoResponse response);
    }

    /**
     * -1 means there is no outstanding request for cancle to abort. Only the most recent request
     * id is held, so earlier ones cannot be cancelled through this model.
     */
    private int mVideoPayInfoRequestId = -1;
    private Handler mUIHandler;
    private IVideoPayInfoModelListener mListener;

    public GetVideoPayModel() {
        // Because this Handler is bound to the main looper, listener callbacks always run on the
        // UI thread, whatever thread the protocol layer finishes on.
        mUIHandler = new Handler(Looper.getMainLooper());
        mListener = null;
    }

    public void setListener(IVideoPayInfoModelListener listener) {
        mListener = listener;
    }

    public void cancle() {
        if (mVideoPayInfoRequestId != -1) {
            ProtocolManager.getInstance().cancelRequest(mVideoPayInfoRequestId);
        }
    }

    /**
     * Returns the new request id, or -1 when cid and vid are both null. An empty cid with a null
     * vid still passes this check and sends a request with neither field set.
     */
    public int getVideoPayInfo(String cid,String vid, int optionType, int needControlPay) {
        AppLogger.i("GetVideoPayModel", "getVideoPayInfo：cid:" + cid + ",vid:" + vid + ",optionType:" + optionType);
        // Locking covers creating the id and storing it, so two concurrent calls cannot mix up
        // which id ends up in mVideoPayInfoRequestId.
        synchronized (this) {
            if (cid == null && vid == null) {
                return -1;
            }
            GetVideoPayInfoRequest request = new GetVideoPayInfoRequest();
            if (!TextUtils.isEmpty(cid)) {
                request.cid = cid;
            }
            if (!TextUtils.isEmpty(vid)) {
                request.vid = vid;
            }
            request.type = optionType;
            request.payStatus = needControlPay;

            // Results are reported with the sequence the callback receives, which is the id
            // created here.
            mVideoPayInfoRequestId = ProtocolManager.createRequestId();
            ProtocolManager.getInstance().sendRequest(mVideoPayInfoRequestId, request, this);
            return mVideoPayInfoRequestId;
        }
    }

    @Override
    public void onProtocolRequestFinish(int sequence, int error, JceStruct request, JceStruct response) {
        AppLogger.i("GetVideoPayModel", "onProtocolRequestFinish：errorCode:" + error);
        // A transport success with a body forwards the server's own errCode together with the
        // response. A transport failure, or success with no body, forwards a null response.
        if (error == 0 && response != null) {
            GetVideoPayInfoResponse rsp = (GetVideoPayInfoResponse) response;
            if (rsp.errCode == 0) {
                videoPayInfoLoadFinishSendMessage(sequence, rsp.errCode, rsp);
            } else {
                // errCode -11 also marks the login token as expired before the error reaches the
                // listener.
                if (rsp.errCode == -11) {
                    LoginManager.getInstance().tokenOverdue("TicketTradeModel.onVideoPayInfoRequestFinish");
                    AppLogger.i("GetVideoPayModel", "TicketTradeModel.onVideoPayInfoRequestFinish 票据失效");
                }
                videoPayInfoLoadFinishSendMessage(sequence, rsp.errCode, rsp);
            }
        } else {
            if (error == 0 && response == null) {
                // A success code with no response body is turned into -861, so the listener never
                // sees error 0 with a null response.
                error = -861;
            }
            videoPayInfoLoadFinishSendMessage(sequence, error, null);
        }
        // Cleared after the result of the stored request, so a later cancle() does not cancel a
        // finished request.
        if (sequence == mVideoPayInfoRequestId) {
            mVideoPayInfoRequestId = -1;
        }
    }

    private void videoPayInfoLoadFinishSendMessage(final int sequence, final int errorCode, final GetVideoPayInfoResponse rsp) {
        AppLogger.i("GetVideoPayModel", "videoPayInfoLoadFinishSendMessage：errorCode:" + errorCode);
        // mListener is read when the Runnable runs, not when it is posted. Clearing the listener
        // before then drops the result.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onVideoPayInfoLoadFinish(sequence, errorCode, rsp);
                }
            }
        });
    }
}
