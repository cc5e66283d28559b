/*
 * Defines the GetTheaterCoverList call. It gives BasePBModel the Wire adapter for the reply, the
 * request class, a request keyed by a theater type rather than an app name, and the method,
 * package and service name strings. One instance always asks for the theater type it was created
 * with.
 */
package com.tencent.qqlivekid.game.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterType;

public class GetTheaterCoverListModel extends BasePBModel<GetTheaterCoverListRequest,
        GetTheaterCoverListReply> {

    private GetTheaterCoverListReply reply = null;
    /**
     * Set once in the constructor; it is the only field the request carries.
     */
    private final TheaterType theaterType;

    public GetTheaterCoverListModel(TheaterType theaterType) {
        this.theaterType = theaterType;
    }

    @Override
    protected ProtoAdapter<GetTheaterCoverListReply> getProtoAdapter() {
        return GetTheaterCoverListReply.ADAPTER;
    }

    @Override
    protected Class<GetTheaterCoverListRequest> getRequestClass() {
        return GetTheaterCoverListRequest.class;
    }

    @Override
    protected GetTheaterCoverListRequest createRequest() {
        // A fresh request object comes from the stored type on every call, so the same instance
        // can be sent again unchanged.
        return new GetTheaterCoverListRequest.Builder()
                .theater_type(theaterType)
                .build();
    }

    @Override
    protected String getMethodName() {
        return "GetTheaterCoverList";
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
