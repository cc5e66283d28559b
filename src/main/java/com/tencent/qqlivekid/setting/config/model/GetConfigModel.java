/*
 * Fetches configuration entries from the server for a list of ConfigCMD values, through the shared
 * protobuf protocol manager, and decodes replies with GetConfigReply.ADAPTER. getConfig stores the
 * list, cancels any request still held in the inherited mRequest, then calls sendRequest. The id
 * that sendRequest returns becomes the new mRequest.
 */
package com.tencent.qqlivekid.setting.config.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.setting.ConfigCMD;
import com.tencent.qqlivekid.protocol.pb.setting.GetConfigReply;
import com.tencent.qqlivekid.protocol.pb.setting.GetConfigRequest;

import java.util.ArrayList;
import java.util.List;

public class GetConfigModel extends CommonPbModel<GetConfigRequest, GetConfigReply> {
    private List<ConfigCMD> mCmdList;

    public void getConfig(List<ConfigCMD> cmdList) {
        mCmdList = cmdList;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    @Override
    protected ProtoAdapter<GetConfigReply> getProtoAdapter() {
        return GetConfigReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // A null or empty list becomes a request for ALL_CONFIG. The default is added to the
        // stored list itself, so a caller's empty list ends up holding it.
        if (mCmdList == null) mCmdList = new ArrayList<>();
        if (mCmdList.size() == 0) {
            mCmdList.add(ConfigCMD.ALL_CONFIG);
        }
        GetConfigRequest request = new GetConfigRequest.Builder().cmdlist(mCmdList).build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
