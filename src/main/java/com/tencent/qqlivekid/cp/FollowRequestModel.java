/*
 * Sends the Follow call for one account id through the shared PB protocol manager and decodes the
 * reply with FollowReply.ADAPTER. Callers set the id with setVCUid before loadData, as
 * SubScribeView does. The result reaches the listeners registered on the model.
 */
package com.tencent.qqlivekid.cp;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.FollowReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.FollowRequest;

public class FollowRequestModel extends CommonPbModel<FollowRequest, FollowReply> {
    private static final String TAG = "CPInfoRequestModel";

    /**
     * The service name and method path passed together to sendRequest to route the call.
     */
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/Follow";

    private String mVCUid;

    @Override
    protected Object sendRequest() {
        // The request carries only the id that was set last. If setVCUid was never called, it is
        // null.
        FollowRequest followRequest = new FollowRequest(mVCUid).newBuilder().build();
        Object object = null;

        try {
            // Any exception thrown while sending is printed and swallowed, and the method then
            // returns null.
            object = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(followRequest, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    protected ProtoAdapter<FollowReply> getProtoAdapter() {
        return FollowReply.ADAPTER;
    }

    public void setVCUid(String VCUid) {
        mVCUid = VCUid;
    }
}
