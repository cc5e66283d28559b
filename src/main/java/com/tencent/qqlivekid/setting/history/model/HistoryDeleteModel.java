/*
 * Deletes history on the server, either by listed ids or by a whole category chosen by a
 * DeleteType. Each uploadData overload records the type and its list, then calls sendRequest,
 * which copies into the request only the list that matches the type. String ids go to cid_list,
 * and Long ids go to work_list or card_list. The two DEL_ALL types send only the type.
 */
package com.tencent.qqlivekid.setting.history.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.history.DeleteType;
import com.tencent.qqlivekid.protocol.pb.history.XQEHistoryDeleteReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEHistoryDeleteRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class HistoryDeleteModel extends CommonPbModel<XQEHistoryDeleteRequest,
        XQEHistoryDeleteReply> {
    protected List<String> mHistoryList;
    protected List<Long> mKnowledgeList;
    protected List<Long> mWorkList;
    private DeleteType mDeleteType;

    @Override
    protected ProtoAdapter<XQEHistoryDeleteReply> getProtoAdapter() {
        return XQEHistoryDeleteReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        XQEHistoryDeleteRequest.Builder builder = new XQEHistoryDeleteRequest.Builder();
        // The branches are checked in order. A listed type with a non-empty list fills its field.
        // Any other type that is not one of the two DEL_ALL types returns null without sending,
        // for example DEL_WORK_TYPE with an empty work list, or a null type.
        if (mDeleteType == DeleteType.DEL_CID_TYPE && !Utils.isEmpty(mHistoryList)) {
            builder.cid_list(mHistoryList);
        } else if (mDeleteType == DeleteType.DEL_KNOWLEDGE_CARD_TYPE && !Utils.isEmpty(mKnowledgeList)) {
            builder.card_list(mKnowledgeList);
        } else if (mDeleteType == DeleteType.DEL_WORK_TYPE && !Utils.isEmpty(mWorkList)) {
            builder.work_list(mWorkList);
        } else if (mDeleteType != DeleteType.DEL_ALL_KNOWLEDGECARD_AND_WORK_TYPE &&
                mDeleteType != DeleteType.DEL_ALL_CID_TYPE) {
            return null;
        } else {
            builder.del_type(mDeleteType);
        }
        // del_type is set here on every request that reaches this point, including the ones that
        // carry a list.
        XQEHistoryDeleteRequest request = builder.del_type(mDeleteType).build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    public void uploadData(List<String> historyList) {
        synchronized (this) {
            if (Utils.isEmpty(historyList)) return;
            mHistoryList = historyList;
            mDeleteType = DeleteType.DEL_CID_TYPE;
            mRequest = sendRequest();
        }
    }

    public void uploadData(List<Long> historyList, DeleteType deleteType) {
        mDeleteType = deleteType;
        synchronized (this) {
            // An empty list leaves the stored list for that type unchanged. For the DEL_ALL types,
            // sendRequest does not read any list.
            if (!Utils.isEmpty(historyList)) {
                if (deleteType == DeleteType.DEL_WORK_TYPE) {
                    mWorkList = historyList;
                } else if (deleteType == DeleteType.DEL_KNOWLEDGE_CARD_TYPE) {
                    mKnowledgeList = historyList;
                }
            }

            mRequest = sendRequest();
        }
    }
}
