/*
 * Describes one GetXitemDetail RPC to BasePBModel. The request carries only the xitem id given at
 * construction. The reply is decoded with GetXitemDetailReply.ADAPTER, and the method, package and
 * service strings address the call.
 */
package org.cocos2dx.javascript.model.item;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemDetailRequest;

/**
 * Request model for the GetXitemDetail call of one xitem.
 */
public class GetXitemDetailModel extends BasePBModel<GetXitemDetailRequest, GetXitemDetailReply> {

    private final String xitemid;

    public GetXitemDetailModel(String xitemid) {
        this.xitemid = xitemid;
    }

    @Override
    protected ProtoAdapter<GetXitemDetailReply> getProtoAdapter() {
        return GetXitemDetailReply.ADAPTER;
    }

    @Override
    protected Class<GetXitemDetailRequest> getRequestClass() {
        return GetXitemDetailRequest.class;
    }

    @Override
    protected GetXitemDetailRequest createRequest() {
        // The id is passed to the builder as given; nothing here checks it.
        return new GetXitemDetailRequest.Builder().xitemid(this.xitemid).build();
    }

    @Override
    protected String getMethodName() {
        return "GetXitemDetail";
    }

    @Override
    protected String getPackageName() {
        // The call is addressed by this string, which is not the Java package of the generated
        // request and reply classes.
        return "trpc.qq_live_kid.trpc_game_channel";
    }

    @Override
    protected String getServiceName() {
        return "TrpcGameChannel";
    }
}
