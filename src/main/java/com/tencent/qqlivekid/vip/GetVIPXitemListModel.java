/*
 * Sets up a protobuf call for the VIP xitem list. It supplies BasePBModel with the reply adapter,
 * the request class, a request to send, and the package, service and method names that the base
 * class uses to address the remote call.
 */
package com.tencent.qqlivekid.vip;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetVIPXitemListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetVIPXitemListRequest;

public class GetVIPXitemListModel extends BasePBModel<GetVIPXitemListRequest, GetVIPXitemListReply> {

    @Override
    protected ProtoAdapter<GetVIPXitemListReply> getProtoAdapter() {
        return GetVIPXitemListReply.ADAPTER;
    }

    @Override
    protected Class<GetVIPXitemListRequest> getRequestClass() {
        return GetVIPXitemListRequest.class;
    }

    @Override
    protected GetVIPXitemListRequest createRequest() {
        // No fields are set, so every call sends the same empty request.
        GetVIPXitemListRequest pageRequest = new GetVIPXitemListRequest.Builder().build();
        return pageRequest;
    }

    @Override
    protected String getMethodName() {
        return "GetVIPXitemList";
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
