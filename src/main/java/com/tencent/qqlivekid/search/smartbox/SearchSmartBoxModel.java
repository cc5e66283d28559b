/*
 * Fetches search suggestions for a keyword through the protobuf protocol manager and decodes
 * replies with SmartboxReply's adapter. loadData either replays the held data for a repeated
 * keyword or cancels any pending request and sends a new one. sendRequest builds the query from
 * the keyword stored by loadData.
 */
package com.tencent.qqlivekid.search.smartbox;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxRequest;

import java.util.ArrayList;

public class SearchSmartBoxModel extends CommonPbModel<SmartboxRequest, SmartboxReply> {

    private ArrayList<String> mItemList = new ArrayList<String>();
    private String mKeyWord;


    @Override
    protected ProtoAdapter<SmartboxReply> getProtoAdapter() {
        return SmartboxReply.ADAPTER;
    }

    public void loadData(String keyWord) {
        synchronized (this) {
            // A replay needs all three conditions: the same non-null keyword, a non-empty
            // mItemList and held data. Otherwise a new request is sent.
            if (keyWord != null && keyWord.equals(mKeyWord) && mItemList.size() > 0 && mData != null) {
                sendMessageToUI(this, 0, true, mData);
            } else {
                mKeyWord = keyWord;
                // The earlier request is cancelled before mRequest is replaced by the new one.
                if (mRequest != null) {
                    cancelRequest(mRequest);
                }
                mRequest = sendRequest();
            }
        }
    }

    @Override
    protected Object sendRequest() {
        // Always asks for the first page with up to 15 suggestions.
        SmartboxRequest request = new SmartboxRequest.Builder()
                .query(mKeyWord)
        .page_num(0)
        .page_size(15)
        .build();
        // If sending throws, the result is null, so mRequest becomes null and there is nothing to
        // cancel next time.
        Integer reqID = null;
        try {
            reqID = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqID;
    }
}
