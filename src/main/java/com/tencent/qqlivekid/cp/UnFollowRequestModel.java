/*
 * Sends the UnFollow call for one account id through the shared PB protocol manager and decodes
 * the reply with UnFollowReply.ADAPTER. It mirrors FollowRequestModel and differs only in the
 * method path and the message types. Callers set the id with setVCUid before loadData, and the
 * result reaches the model's registered listeners.
 */
package com.tencent.qqlivekid.cp;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.UnFollowReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.UnFollowRequest;

public class UnFollowRequestModel extends CommonPbModel<UnFollowRequest, UnFollowReply> {
    private static final String TAG = "CPInfoRequestModel";

    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe";
    /**
     * Same service as Follow; only the method path differs.
     */
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/UnFollow";

    private String mVCUid;

    @Override
    protected Object sendRequest() {
        // The request carries only the id that was set last. If setVCUid was never called, it is
        // null.
        UnFollowRequest unFollowRequest = new UnFollowRequest(mVCUid).newBuilder().build();
        Object object = null;

        try {
            // Any exception thrown while sending is printed and swallowed, and the method then
            // returns null.
            object = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(unFollowRequest, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    protected ProtoAdapter<UnFollowReply> getProtoAdapter() {
        return UnFollowReply.ADAPTER;
    }

    public void setVCUid(String mVCUid) {
        this.mVCUid = mVCUid;
    }
}
