/*
 * Defines a single protobuf call that fetches the collection cover list for one app. It gives
 * BasePBModel the Wire adapter that decodes the reply, the request class, a request built from the
 * stored app name, and the method, package and service name strings. The request carries only the
 * app name, so every send from one instance asks for the same list.
 */
package com.tencent.qqlivekid.game.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListRequest;

public class GetCollectionCoverListModel extends BasePBModel<GetCollectionCoverListRequest,
        GetCollectionCoverListReply> {

    /**
     * Fixed at construction; createRequest copies it into every request it builds.
     */
    private final AppName appName;

    public GetCollectionCoverListModel(AppName appName) {
        this.appName = appName;
    }

    @Override
    protected ProtoAdapter<GetCollectionCoverListReply> getProtoAdapter() {
        return GetCollectionCoverListReply.ADAPTER;
    }

    @Override
    protected Class<GetCollectionCoverListRequest> getRequestClass() {
        return GetCollectionCoverListRequest.class;
    }

    @Override
    protected GetCollectionCoverListRequest createRequest() {
        return new GetCollectionCoverListRequest.Builder()
                .app_name(appName)
                .build();
    }

    @Override
    protected String getMethodName() {
        return "GetCollectionCoverList";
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
