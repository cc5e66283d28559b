/*
 * Defines the GetTagList call for one app. It gives BasePBModel the Wire reply adapter, the
 * request class, a request that carries only the app name set at construction, and the method,
 * package and service name strings. The package and service strings are the same as the other
 * game-channel models use.
 */
package com.tencent.qqlivekid.game.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListRequest;

public class GetTagListModel extends BasePBModel<GetTagListRequest, GetTagListReply> {
    private final AppName appName;
    private GetTagListReply reply = null;

    public GetTagListModel(AppName appName) {
        this.appName = appName;
    }
    @Override
    protected ProtoAdapter<GetTagListReply> getProtoAdapter() {
        return GetTagListReply.ADAPTER;
    }

    @Override
    protected Class<GetTagListRequest> getRequestClass() {
        return GetTagListRequest.class;
    }

    @Override
    protected GetTagListRequest createRequest() {
        // A new request is built on each call with only app_name set, so any other request fields
        // stay unset.
        return new GetTagListRequest.Builder()
                .app_name(appName)
                .build();
    }

    @Override
    protected String getMethodName() {
        return "GetTagList";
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
