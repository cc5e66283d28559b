/*
 * Sends a list of ConfigItem values to the server to be written, through the shared protobuf
 * protocol manager, and decodes replies with WriteConfigReply.ADAPTER. setConfig is the entry
 * point: it stores the items, cancels any request still held in mRequest and sends a fresh one.
 */
package com.tencent.qqlivekid.setting.config.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.setting.ConfigItem;
import com.tencent.qqlivekid.protocol.pb.setting.WriteConfigReply;
import com.tencent.qqlivekid.protocol.pb.setting.WriteConfigRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class WriteConfigModel extends CommonPbModel<WriteConfigRequest, WriteConfigReply> {
    private List<ConfigItem> mCmdList;

    @Override
    protected ProtoAdapter<WriteConfigReply> getProtoAdapter() {
        return WriteConfigReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        WriteConfigRequest request = new WriteConfigRequest.Builder().item_list(mCmdList).build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the send threw, and setConfig stores that null as mRequest.
        return requestId;
    }

    public void setConfig(List<ConfigItem> cmdList) {
        // An empty list sends nothing and keeps the earlier request and items. sendRequest has no
        // such check of its own, so it depends on this guard.
        if (Utils.isEmpty(cmdList)) return;
        mCmdList = cmdList;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }
}
