/*
 * Uploads knowledge-card history items of type XQEKnowledgeHistoryItem in one add request. The
 * request is built from the list stored by the inherited uploadData and sent through the shared
 * protobuf protocol manager, and replies are decoded with XQEKnowledgeCardHistoryAddReply.ADAPTER.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeCardHistoryAddReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeCardHistoryAddRequest;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeHistoryItem;
import com.tencent.qqlivekid.utils.Utils;

public class KnowledgeCardHistoryAddModel
        extends BaseHistoryModel<XQEKnowledgeCardHistoryAddRequest,
        XQEKnowledgeCardHistoryAddReply, XQEKnowledgeHistoryItem> {
    @Override
    protected ProtoAdapter<XQEKnowledgeCardHistoryAddReply> getProtoAdapter() {
        return XQEKnowledgeCardHistoryAddReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // Returns null without sending when no list is stored, for example if sendRequest runs
        // before any uploadData call.
        if (Utils.isEmpty(mHistoryList)) return null;
        XQEKnowledgeCardHistoryAddRequest request = new XQEKnowledgeCardHistoryAddRequest.Builder()
                .knowledgecard_history_list(mHistoryList)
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
