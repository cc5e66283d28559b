/*
 * Removes content ids from the user's favorites on the server, sending them together in one
 * DelUserFavoriteRequest through the shared protobuf protocol manager. deleteFavorite stores the
 * ids and sends at once without cancelling a request already held in mRequest. mRequest is
 * replaced by the new id, or by null if the send threw.
 */
package com.tencent.qqlivekid.setting.favorite.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.favorite.DelUserFavoriteReply;
import com.tencent.qqlivekid.protocol.pb.favorite.DelUserFavoriteRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class DelUserFavoriteModel extends CommonPbModel<DelUserFavoriteRequest, DelUserFavoriteReply> {
    private List<String> mList;

    public void deleteFavorite(List<String> cidList) {
        if (Utils.isEmpty(cidList)) return;
        mList = cidList;
        mRequest = sendRequest();
    }

    @Override
    protected ProtoAdapter<DelUserFavoriteReply> getProtoAdapter() {
        return DelUserFavoriteReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // Returns null, with no send, when no ids have been stored.
        if (Utils.isEmpty(mList)) return null;
        DelUserFavoriteRequest request = new DelUserFavoriteRequest.Builder()
                .cid_list(mList)
                .build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
