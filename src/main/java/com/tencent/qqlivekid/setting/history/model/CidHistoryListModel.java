/*
 * Requests the history list from the server with a request that sets no fields, through the shared
 * protobuf protocol manager, and decodes the reply with XQECidHistoryListReply.ADAPTER.
 * needPrintLog returns false, so the base class is told not to print logs for this model.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListRequest;

public class CidHistoryListModel extends CommonPbModel<XQECidHistoryListRequest, XQECidHistoryListReply> {
    @Override
    protected ProtoAdapter<XQECidHistoryListReply> getProtoAdapter() {
        return XQECidHistoryListReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        XQECidHistoryListRequest request = new XQECidHistoryListRequest.Builder().build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the send threw.
        return requestId;
    }

    @Override
    protected boolean needPrintLog() {
        return false;
    }
}
