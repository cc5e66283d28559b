/*
 * Requests a tab's content from the channel service over the shared protobuf protocol manager. It
 * supports a first load, a refresh and paged loadMore. mLoading is set when any of these starts
 * and cleared in either response callback. This flag blocks loadMore while another request is
 * waiting for its reply. refresh clears the page context so the fetch starts from the beginning,
 * while loadMore replaces it with the caller's context. setTab must be called first, because each
 * request carries mTab.
 */
package com.tencent.qqlivekid.vip;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;

import java.util.HashMap;
import java.util.Map;

public class GetTabModel  extends CommonPbModel<GetTabRequest, GetTabReply> {

    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetTab";

    private Tab mTab;
    private boolean mLoading = false;
    private HashMap<String, String> mPageContext = new HashMap<String, String>();

    @Override
    protected ProtoAdapter<GetTabReply> getProtoAdapter() {
        return GetTabReply.ADAPTER;
    }

    /**
     * Unlike refresh, this keeps whatever page context is already stored.
     */
    @Override
    public synchronized void loadData() {
        mLoading = true;
        super.loadData();
    }

    /**
     * Returns false without sending when the context is null or empty, or while a request is
     * waiting for its reply. For example, calling it right after refresh returns false until that
     * response arrives. It calls super.refresh rather than this.refresh, because the override
     * would clear the context that was just copied in.
     */
    public boolean loadMore(Map<String, String> pageContext) {
        if (pageContext != null && pageContext.size() > 0 && !mLoading) {
            mLoading = true;
            // The entries are copied into this model's own map, so later changes to the caller's
            // map do not alter the request.
            mPageContext.clear();
            mPageContext.putAll(pageContext);
            super.refresh();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void refresh() {
        mPageContext.clear();
        mLoading = true;
        super.refresh();
    }

    @Override
    protected Object sendRequest() {
        GetTabRequest request;
        // The request is built at send time from the current tab and page context.
        request = new GetTabRequest(mTab, mPageContext);

        Object sendId = null;
        try {
            // If sending throws, the exception is printed and null is returned as the send id.
            sendId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request.newBuilder().build(), this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendId;
    }

    public void setTab(Tab tab) {
        mTab = tab;
    }

    @Override
    public void onPbResponseFail(int sendId, GetTabRequest request, GetTabReply response, int errCode) {
        // The flag is cleared before the base class handles the failure, so loadMore can be
        // accepted again from that point on.
        mLoading = false;
        super.onPbResponseFail(sendId, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int sendId, GetTabRequest request, GetTabReply response) {
        // As in the failure case, the flag is cleared before the base class handles the reply.
        mLoading = false;
        super.onPbResponseSucc(sendId, request, response);
    }

    public String getFunc() {
        return "ChannelService/GetTab";
    }
}
