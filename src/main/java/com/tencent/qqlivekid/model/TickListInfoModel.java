/*
 * Keeps a process-wide ticket total fetched with GetTicketListRequest. refreshTickListInfo sends
 * at most one request at a time, and onProtocolRequestFinish stores the total on success and
 * notifies listeners through BaseModel.sendMessageToUI. logOut resets the total, and -1 means no
 * total is known. Every field is read and written under the instance lock.
 */
package com.tencent.qqlivekid.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.GetTicketListRequest;
import com.tencent.qqlivekid.protocol.jce.GetTicketListResponse;
import com.tencent.qqlivekid.raft.log.LogService;

public class TickListInfoModel extends BaseModel implements IProtocolListener {

    private static final String TAG = "TickListInfoModel";
    private static TickListInfoModel sInstance = null;
    /**
     * Id of the in-flight request, or -1; while it is set, refreshTickListInfo does nothing, and
     * the completion callback clears it.
     */
    private int mTickListInfoRequestId = -1;
    private int mTicketTotal = -1;

    private TickListInfoModel() {

    }

    public static synchronized TickListInfoModel getInstance() {
        if (sInstance == null) {
            sInstance = new TickListInfoModel();
        }
        return sInstance;
    }

    public int getTicketTotal() {
        synchronized (this) {
            LogService.i(TAG, "getTicketTotal:" + mTicketTotal);
            return mTicketTotal;
        }
    }

    public void logOut() {
        LogService.i(TAG, "logOut");
        synchronized (this) {
            mTicketTotal = -1;
        }
    }

    @Override
    public void onProtocolRequestFinish(int nSeqId, int nErrCode, JceStruct jceReq, JceStruct jceRsp) {
        LogService.i(TAG, "onProtocolRequestFinish:" + nErrCode);
        synchronized (this) {
            mTickListInfoRequestId = -1;
            // Transport errors or a missing response report nErrCode and leave the last total in
            // place.
            if ((0 != nErrCode) || (null == jceRsp)) {
                sendMessageToUI(TickListInfoModel.this, nErrCode, true, false);
                return;
            }

            GetTicketListResponse response = (GetTicketListResponse) jceRsp;
            // A nonzero server errCode also keeps the previous total, but it is still passed to
            // listeners.
            if (0 == response.errCode) {
                mTicketTotal = response.total;
            }

            sendMessageToUI(TickListInfoModel.this, response.errCode, true, false);
        }
    }

    public void refreshTickListInfo() {
        LogService.i(TAG, "refreshTickListInfo");
        synchronized (this) {
            if (mTickListInfoRequestId != -1) {
                return;
            }
            GetTicketListRequest req = new GetTicketListRequest();
            mTickListInfoRequestId = ProtocolManager.createRequestId();
            ProtocolManager.getInstance().sendRequest(mTickListInfoRequestId, req, this);
        }
    }
}
