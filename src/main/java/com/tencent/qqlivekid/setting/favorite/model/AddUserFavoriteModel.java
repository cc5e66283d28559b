/*
 * Adds content ids to the user's favorites on the server by sending them together in one
 * AddUserFavoriteRequest through the shared protobuf protocol manager. addFavorite stores the ids
 * and sends at once. It does not cancel an earlier request; the new id simply replaces mRequest.
 */
package com.tencent.qqlivekid.setting.favorite.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.favorite.AddUserFavoriteReply;
import com.tencent.qqlivekid.protocol.pb.favorite.AddUserFavoriteRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class AddUserFavoriteModel extends CommonPbModel<AddUserFavoriteRequest, AddUserFavoriteReply> {
    private List<String> mList;

    public void addFavorite(List<String> cidList) {
        if (Utils.isEmpty(cidList)) return;
        mList = cidList;
        mRequest = sendRequest();
    }

    @Override
    protected ProtoAdapter<AddUserFavoriteReply> getProtoAdapter() {
        return AddUserFavoriteReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // Repeats the empty check so that a call made before any ids are stored returns null
        // instead of sending.
        if (Utils.isEmpty(mList)) return null;
        AddUserFavoriteRequest request = new AddUserFavoriteRequest.Builder()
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
