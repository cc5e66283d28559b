/*
 * Fetches a page from the channel service's GetPage call over the shared protobuf protocol
 * manager. setPageID must be called before loading, because the request is built from mPageID
 * together with this model's page-context map each time a request is sent.
 */
package com.tencent.qqlivekid.vip;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;

import java.util.HashMap;

public class PageRequestModel extends CommonPbModel<GetPageRequest,GetPageReply> {
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetPage";

    private PageID mPageID;
    private HashMap<String,String> mPageContext = new HashMap<>();
    @Override
    protected ProtoAdapter<GetPageReply> getProtoAdapter() {
        return GetPageReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        GetPageRequest request;
        // The request is built at send time, so the page id in force at that moment is the one
        // sent.
        request = new GetPageRequest(mPageID,mPageContext);
        Object sendId = null;
        try {
            // If sending throws, the exception is printed and null is returned as the send id.
            sendId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request.newBuilder().build(), this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  sendId;
    }

    public void setPageID(PageID mPageID) {
        this.mPageID = mPageID;
    }
    /**
     * This is the short service/method name, without the full route held in FUNC.
     */
    public String getFunc() {
        return "ChannelService/GetPage";
    }
}
