/*
 * Describes the GetCollectionDetail call of TrpcGameChannel in package
 * trpc.qq_live_kid.trpc_game_channel for BasePBModel. It builds a GetCollectionDetailRequest from
 * the xcid and app name fixed at construction and decodes the reply with the Wire-generated
 * adapter.
 */
package com.tencent.qqlivekid.finger.game;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailRequest;

public class GetCollectionDetailModel extends BasePBModel<GetCollectionDetailRequest, GetCollectionDetailReply> {
    private final AppName appName;
    private final String xcid;

    public GetCollectionDetailModel(String xcid, AppName appName) {
        this.xcid = xcid;
        this.appName = appName;
    }

    /**
     * Lets callers read the app name the request was built with. The model keeps it fixed for its
     * lifetime.
     */
    public AppName getAppName() {
        return appName;
    }

    @Override
    protected ProtoAdapter<GetCollectionDetailReply> getProtoAdapter() {
        return GetCollectionDetailReply.ADAPTER;
    }

    @Override
    protected Class<GetCollectionDetailRequest> getRequestClass() {
        return GetCollectionDetailRequest.class;
    }

    @Override
    protected GetCollectionDetailRequest createRequest() {
        final GetCollectionDetailRequest.Builder builder = new GetCollectionDetailRequest.Builder();
        // Both values are passed to the builder exactly as given, including null.
        builder.xcid(xcid).app_name(appName);
        return builder.build();
    }

    @Override
    protected String getMethodName() {
        return "GetCollectionDetail";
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
