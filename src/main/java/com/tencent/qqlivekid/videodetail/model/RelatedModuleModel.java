/*
 * Requests related-module data for one cid over the protobuf channel and decodes the reply with
 * RelatedModuleReply.ADAPTER. The cid stored by setCid is the only field put into the request.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.RelatedModuleReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.RelatedModuleRequest;

public class RelatedModuleModel extends CommonPbModel<RelatedModuleRequest, RelatedModuleReply> {

    /**
     * Service name and method path that the request is routed to.
     */
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetRelatedModule";

    private String mCid;
    private String mChannel;

    @Override
    protected ProtoAdapter<RelatedModuleReply> getProtoAdapter() {
        return RelatedModuleReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // Only the cid goes into the request. If sending fails, the error is printed and a null
        // handle is returned instead of an exception.
        RelatedModuleRequest request = new RelatedModuleRequest(mCid).newBuilder().build();
        Object object = null;
        try {
            object = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE,  FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public void setCid (String cid) {
        mCid = cid;
    }
}
