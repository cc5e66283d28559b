/*
 * Runs two payment operations and reports each to one IPayModelListener on the main thread.
 * getTickListInfo registers this object with LoginManager and asks it for the ticket total;
 * onGetTickTotalFinish then unregisters, reads the total and posts it. ticketTrade sends a
 * TicketTradeRequest through ProtocolManager and remembers its id in mTicketTradeRequestId.
 * onProtocolRequestFinish turns the response into a code and message before the id is reset to -1.
 * ticketTrade and onProtocolRequestFinish lock on this object, so a result and a new send do not
 * interleave.
 */
package com.tencent.qqlivekid.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.TicketTradeRequest;
import com.tencent.qqlivekid.protocol.jce.TicketTradeResponse;

public class TicketTradeModel implements IProtocolListener, LoginManager.LoginListener {

    public interface IPayModelListener {
        /**
         * 拉取点券数回调
         *
         * @param errorCode 错误码
         */
        void onTickListInfoLoadFinish(int errorCode, int ticketCount);

        /**
         * 兑换回调
         *
         * @param requestID 兑换请求编号
         * @param errorCode 错误码
         */
        void onTicketTradeLoadFinish(int requestID, int errorCode, String msg);
    }

    /**
     * -1 means no trade is outstanding. Only the most recent trade id is kept, so cancle and
     * results refer to that one.
     */
    private int mTicketTradeRequestId = -1;
    private Handler mUIHandler;
    private IPayModelListener mListener;


    public TicketTradeModel() {
        // Main-looper handler: both listener callbacks are posted here so they run on the UI
        // thread.
        mUIHandler = new Handler(Looper.getMainLooper());
        mListener = null;
    }

    private void onTickListInfoRequestFinishSendMessage(final int errorCode, final int ticketCount) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onTickListInfoLoadFinish(errorCode, ticketCount);
                }
            }
        });
    }

    private void onTicketTradeLoadRequestFinishSendMessage(final int requestID, final int errorCode, final String msg) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onTicketTradeLoadFinish(requestID, errorCode, msg);
                }

            }
        });
    }

    public void cancle() {
        if (mTicketTradeRequestId != -1) {
            ProtocolManager.getInstance().cancelRequest(mTicketTradeRequestId);
        }
        mTicketTradeRequestId = -1;
    }

    public void getTickListInfo() {
        AppLogger.log(getClass().getSimpleName(), "getTickListInfo");
        LoginManager.getInstance().addLoginListener(this);
        // The result arrives later through onGetTickTotalFinish, which is why the listener is
        // registered first.
        LoginManager.getInstance().requestTickTotal();
    }


    @Override
    public void onGetTickTotalFinish(int errorCode) {
        // Unregistering here makes each registration last for one total result.
        LoginManager.getInstance().removeLoginListener(this);
        if (errorCode != 0) {
            onTickListInfoRequestFinishSendMessage(errorCode, 0);
        } else {
            int count = LoginManager.getInstance().getTickTotal();
            // A negative total is reported as 0; for example, -1 becomes 0. On error the count is
            // also 0.
            if (count < 0) {
                count = 0;
            }
            onTickListInfoRequestFinishSendMessage(errorCode, count);
        }
    }

    private void onTicketTradeRequestFinish(int requestId, int errorCode, JceStruct request, JceStruct response) {
        if (errorCode == 0 && response != null) {
            TicketTradeResponse ticketTradeResponse = (TicketTradeResponse) response;
            int ret = ticketTradeResponse.errCode;
            if (ret == 0) {
                // On success the server's errMsg is passed on. Every failure path passes a null
                // message.
                onTicketTradeLoadRequestFinishSendMessage(mTicketTradeRequestId, ret, ticketTradeResponse.errMsg);
            } else {
                // -11 is treated as an expired login and reported to LoginManager before the
                // failure is posted.
                if (ret == -11) {
                    LoginManager.getInstance().notifyLoginExpired("TicketTradeModel.onTicketTradeRequestFinish");
                }
                onTicketTradeLoadRequestFinishSendMessage(mTicketTradeRequestId, ret, null);
            }
        } else {
            onTicketTradeLoadRequestFinishSendMessage(mTicketTradeRequestId, errorCode, null);
        }
        // Runs after the post, which has already captured the id, so the listener still sees the
        // finished request's id.
        mTicketTradeRequestId = -1;
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct request,  JceStruct response) {
        synchronized (this) {
            onTicketTradeRequestFinish(requestId, errorCode, request, response);
        }
    }

    public void setListener(IPayModelListener listener) {
        mListener = listener;
    }

    public int ticketTrade(String cartoonId, String collId, String videoId, int type) {
        AppLogger.log(getClass().getSimpleName(), "ticketTrade");
        synchronized (this) {
            // Returns -1 without sending only when all three ids are null. An empty string passes
            // this check but is then not copied into the request.
            if (cartoonId == null && collId == null && videoId == null) {
                return -1;
            }

            TicketTradeRequest ticketTradeRequest = new TicketTradeRequest();
            if (!TextUtils.isEmpty(cartoonId)) {
                ticketTradeRequest.lid = cartoonId;
            }

            if (!TextUtils.isEmpty(collId)) {
                ticketTradeRequest.cid = collId;
            }

            if (!TextUtils.isEmpty(videoId)) {
                ticketTradeRequest.vid = videoId;
            }

            ticketTradeRequest.type = type;

            mTicketTradeRequestId = ProtocolManager.createRequestId();
            ProtocolManager.getInstance().sendRequest(mTicketTradeRequestId, ticketTradeRequest, this);
            // The returned id lets callers match onTicketTradeLoadFinish's requestID to this
            // trade.
            return mTicketTradeRequestId;
        }

    }

    /**
     * The LoginListener callbacks below do nothing; only onGetTickTotalFinish is acted on.
     */
    @Override
    public void onLoginFinish(boolean isSuccess, int loginType, int errorCode, String errorMsg, LoginSource source) {

    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int logoutType, int reason) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int request, int errorCode) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isSuccess, int refreshType, int errorCode) {

    }

    @Override
    public void onLoginCancel(boolean isFromUser, int sourceType) {

    }
}
