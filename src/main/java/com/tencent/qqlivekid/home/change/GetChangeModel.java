/*
 * Wraps one swap request as a protobuf model. The caller sets the module and, optionally, a page
 * context. sendRequest builds a HaveAChangeRequest from both and sends it through the shared
 * PbProtocolManager to the GetHaveAChange method, and the reply is decoded with
 * HaveAChangeReply.ADAPTER.
 */
package com.tencent.qqlivekid.home.change;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.HaveAChangeReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.HaveAChangeRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;

import java.util.HashMap;
import java.util.Map;

public class GetChangeModel extends CommonPbModel<HaveAChangeRequest, HaveAChangeReply> {

    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetHaveAChange";
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";

    private Module mModule;
    private HashMap<String, String> mPageContext = new HashMap<>();

    @Override
    protected ProtoAdapter<HaveAChangeReply> getProtoAdapter() {
        return HaveAChangeReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        HaveAChangeRequest request = new HaveAChangeRequest(mModule, mPageContext).newBuilder().build();
        Object lock = null;
        try {
            lock = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lock;
    }

    public void setModule(Module module) {
        mModule = module;
    }

    public void setPageContext(Map<String, String> pageContext) {
        // A null context keeps the current one; otherwise the entries are copied, so later changes
        // to the caller's map do not reach the request.
        if (pageContext != null) {
            mPageContext.clear();
            mPageContext.putAll(pageContext);
        }
    }
}
