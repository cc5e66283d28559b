/*
 * Uploads watch-history items of type XQECidHistoryItem in one add request. The request is built
 * from the list stored by the inherited uploadData and sent through the shared protobuf protocol
 * manager, and replies are decoded with XQECidHistoryAddReply.ADAPTER.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryAddReply;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryAddRequest;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.utils.Utils;

public class CidHistoryAddModel extends BaseHistoryModel<XQECidHistoryAddRequest,
        XQECidHistoryAddReply, XQECidHistoryItem> {
    @Override
    protected ProtoAdapter<XQECidHistoryAddReply> getProtoAdapter() {
        return XQECidHistoryAddReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // Returns null without sending when no list is stored, for example if sendRequest runs
        // before any uploadData call.
        if (Utils.isEmpty(mHistoryList)) return null;
        XQECidHistoryAddRequest request = new XQECidHistoryAddRequest.Builder()
                .cid_history_list(mHistoryList)
                .build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null also when the send threw; the exception is only printed.
        return requestId;
    }
}
