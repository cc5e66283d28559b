/*
 * Defines the GetXitemList call, which asks for the item list of one tag within one app. It gives
 * BasePBModel the Wire reply adapter, the request class, a request built from the app name and tag
 * id stored at construction, and the method, package and service name strings.
 */
package com.tencent.qqlivekid.game.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListRequest;

public class GetXitemListModel extends BasePBModel<GetXitemListRequest, GetXitemListReply> {

    private final AppName appName;
    /**
     * Sent as game_tag; GamePagerFragment passes its Tag's id here.
     */
    private final long gameTag;

    public GetXitemListModel(AppName appName, long gameTag) {
        this.appName = appName;
        this.gameTag = gameTag;
    }

    @Override
    protected ProtoAdapter<GetXitemListReply> getProtoAdapter() {
        return GetXitemListReply.ADAPTER;
    }

    @Override
    protected Class<GetXitemListRequest> getRequestClass() {
        return GetXitemListRequest.class;
    }

    @Override
    protected GetXitemListRequest createRequest() {
        // Both fields are fixed per instance, so a different tag or app needs a new model.
        return new GetXitemListRequest.Builder()
                .app_name(appName)
                .game_tag(gameTag)
                .build();
    }

    @Override
    protected String getMethodName() {
        return "GetXitemList";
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
