/*
 * Describes the GetXcidWithCid call of TrpcGameChannel for BasePBModel. It sends the cid given at
 * construction and decodes a GetXcidWithCidReply with the Wire adapter.
 * GetCollectionDetailModelProxy uses it to find an xcid when only a cid is known.
 */
package com.tencent.qqlivekid.finger.game;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXcidWithCidReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXcidWithCidRequest;

public class GetXcidWithCidModel extends BasePBModel<GetXcidWithCidRequest, GetXcidWithCidReply> {
    private final String cid;

    public GetXcidWithCidModel(String cid) {
        this.cid = cid;
    }

    @Override
    protected ProtoAdapter<GetXcidWithCidReply> getProtoAdapter() {
        return GetXcidWithCidReply.ADAPTER;
    }

    @Override
    protected Class<GetXcidWithCidRequest> getRequestClass() {
        return GetXcidWithCidRequest.class;
    }

    @Override
    protected GetXcidWithCidRequest createRequest() {
        final GetXcidWithCidRequest.Builder builder = new GetXcidWithCidRequest.Builder();
        // The cid is set as given, including null.
        builder.cid(cid);
        return builder.build();
    }

    @Override
    protected String getMethodName() {
        return "GetXcidWithCid";
    }

    @Override
    protected String getPackageName() {
        return "trpc.qq_live_kid.trpc_game_channel";
    }

    @Override
    protected String getServiceName() {
        return "TrpcGameChannel";
    }
}
