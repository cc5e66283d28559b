/*
 * Fetches the server list with an NACRequest and turns each returned entry that has an ip into a
 * ServerSwitchManager.ServerInfo on port "80". The result is kept in mDataList for getServerList.
 * Only the reply to the latest loadData call is applied and reported to the UI.
 */
package com.tencent.qqlivekid.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.jce.NACRequest;
import com.tencent.qqlivekid.protocol.jce.NACResponse;
import com.tencent.qqlivekid.protocol.jce.ServerInfo;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

public class NACServerInfoModel extends BaseModel implements IProtocolListener{

    /**
     * Created once in the constructor and afterwards only cleared and refilled; getServerList
     * hands out this same list object.
     */
    private ArrayList<ServerSwitchManager.ServerInfo> mDataList = null;

    private static final String TAG = "NACServerInfoModel";

    private int mLastTaskId = -1;

    public NACServerInfoModel() {
        mDataList = new ArrayList<>();
    }

    public ArrayList<ServerSwitchManager.ServerInfo> getServerList() {
        return mDataList;
    }

    public void loadData() {
        // A pending earlier request is cancelled before a new id is taken, so only one load is
        // tracked at a time.
        if (mLastTaskId != -1) {
            ProtocolManager.getInstance().cancelRequest(mLastTaskId);
        }
        mLastTaskId = ProtocolManager.createRequestId();
        NACRequest request = new NACRequest();
        ProtocolManager.getInstance().sendRequest(mLastTaskId, request, this);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        ArrayList<ServerInfo> serverinfos = null;
        // Replies carrying any older request id are ignored, with no UI notification.
        if (requestId == mLastTaskId) {
            if (errCode == 0 && response != null) {
                NACResponse dataResponse = (NACResponse)response;
                serverinfos = dataResponse.serverList;
                // A null list keeps the previous servers, while a non-null one replaces them. For
                // example, three entries where one is null and one has an empty ip leave one
                // server.
                if (null != serverinfos) {
                    mDataList.clear();
                    int length = serverinfos.size();
                    for (int i = 0; i < length; i++) {
                        ServerInfo netinfo = serverinfos.get(i);
                        if (null == netinfo || TextUtils.isEmpty(netinfo.ip)) {
                            continue;
                        }
                        ServerSwitchManager.ServerInfo info = new ServerSwitchManager.ServerInfo(netinfo.ip, "80", 3);
                        mDataList.add(info);
                    }
                }
            }
            sendMessageToUI(this, errCode, true, false);
            LogService.d(TAG, "onProtocolRequestFinish errorCode:" + errCode);
        }
    }
}
