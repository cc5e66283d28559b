/*
 * Network model that fetches a CP's info as a protobuf GetCPInfoReply. It supplies CommonPbModel
 * with the request to send and the adapter for decoding replies. The GetCPInfoRequest is built
 * from the stored id and sent to the subscribe service's GetCPInfo function, so setVCUid must be
 * called before loading.
 */
package com.tencent.qqlivekid.cp.detail;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoRequest;

public class CPInfoRequestModel extends CommonPbModel<GetCPInfoRequest, GetCPInfoReply> {
    private static final String TAG = "CPInfoRequestModel";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/GetCPInfo";
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe";

    private String mVCUid;

    @Override
    protected ProtoAdapter<GetCPInfoReply> getProtoAdapter() {
        return GetCPInfoReply.ADAPTER;
    }

    /**
     * Returns the handle from the protocol manager, or null if sending threw; the exception is
     * only printed.
     */
    @Override
    protected Object sendRequest() {
        GetCPInfoRequest request = new GetCPInfoRequest(mVCUid).newBuilder().build();
        Object handle = null;
        try {
            handle = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    public void setVCUid(String vcUid) {
        mVCUid = vcUid;
    }
}
