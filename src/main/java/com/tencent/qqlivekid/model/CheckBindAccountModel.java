/*
 * Process-wide holder of the last bind-account check result. refreshData sends a
 * CheckBindAccountRequest with this model as listener, the reply is cached in mInfo, and the UI is
 * notified through sendMessageToUI. logout drops the cache.
 */
package com.tencent.qqlivekid.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.CheckBindAccountRequest;
import com.tencent.qqlivekid.protocol.jce.CheckBindAccountResponse;

public class CheckBindAccountModel extends BaseModel implements IProtocolListener {
    /**
     * Volatile because it is written in the protocol callback and read through
     * getCheckBindAccountInfo, possibly on another thread.
     */
    private volatile  CheckBindAccountInfo mInfo;

    private static CheckBindAccountModel sInstance = null;

    public static CheckBindAccountModel getInstance() {
        if (sInstance == null) {
            synchronized (CheckBindAccountModel.class) {
                if (sInstance == null) {
                    sInstance = new CheckBindAccountModel();
                }
            }
        }
        return sInstance;
    }

    public CheckBindAccountInfo getCheckBindAccountInfo() {
        return mInfo;
    }

    public void logout() {
        mInfo = null;
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        if (errCode == 0 && response != null) {
            CheckBindAccountResponse dataResponse = (CheckBindAccountResponse)response;
            if (dataResponse.errCode == 0) {
                mInfo = new CheckBindAccountInfo(dataResponse);
            } else {
                // A non-zero server errCode replaces the transport code 0 in the notification.
                errCode = dataResponse.errCode;
            }
        }
        if (mInfo != null) {//有数据时重新赋值
            errCode = 0;
        }
        sendMessageToUI(this, errCode, true, false);
    }

    public void refreshData(){
        int requestId = ProtocolManager.createRequestId();
        CheckBindAccountRequest request = new CheckBindAccountRequest();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
    }
}
