/*
 * Requests recommendation data over the protobuf channel. sendRequest builds an empty
 * GetRecommendRequest and passes it to the shared protocol manager, with this model as the
 * callback. getProtoAdapter supplies the decoder for the GetRecommendReply.
 */
package com.tencent.qqlivekid.babycenter.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetRecommendReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetRecommendRequest;

public class GetRecommendModel extends CommonPbModel<GetRecommendRequest, GetRecommendReply> {
    @Override
    protected ProtoAdapter<GetRecommendReply> getProtoAdapter() {
        return GetRecommendReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        GetRecommendRequest request = new GetRecommendRequest.Builder()
                .build();

        // Stays null when sending throws, so the caller gets null instead of a request id.
        Integer res = null;
        try {
            res = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
