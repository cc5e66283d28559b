/*
 * Describes one remote call that asks for the item list of a single xcid. The overrides supply the
 * request class, the reply adapter that decodes the answer, and the method, package and service
 * names that BasePBModel needs. The xcid is fixed at construction and copied into each request
 * that createRequest builds.
 */
package org.cocos2dx.javascript.model.list;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListOfXcidReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListOfXcidRequest;

public class GetXitemListOfXcidModel extends BasePBModel<GetXitemListOfXcidRequest, GetXitemListOfXcidReply> {

    private final String xcid;

    public GetXitemListOfXcidModel(String xcid) {
        this.xcid = xcid;
    }

    @Override
    protected ProtoAdapter<GetXitemListOfXcidReply> getProtoAdapter() {
        return GetXitemListOfXcidReply.ADAPTER;
    }

    @Override
    protected Class<GetXitemListOfXcidRequest> getRequestClass() {
        return GetXitemListOfXcidRequest.class;
    }

    @Override
    protected GetXitemListOfXcidRequest createRequest() {
        // Each call builds a new request from the stored xcid, so repeated calls give equal
        // requests.
        GetXitemListOfXcidRequest raceListRequest = new GetXitemListOfXcidRequest.Builder().xcid(this.xcid).build();
        return raceListRequest;
    }

    @Override
    protected String getMethodName() {
        return "GetXitemListOfXcid";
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
