/*
 * Sends the GetTopic protobuf request for one theme and decodes TopicReply with its adapter. The
 * theme ID and a page context map are held between calls, and both go into every request. loadMore
 * replaces the page context and reruns the request. mLoading is set there and cleared in
 * updateData, which keeps a second page request from starting while one is pending.
 */
package com.tencent.qqlivekid.home.theme;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicRequest;

import java.util.HashMap;
import java.util.Map;

public class TopicModel extends CommonPbModel<TopicRequest, TopicReply> {
    private final static String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetTopic";
    private final static String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    /**
     * Starts empty, so a request sent before any page context is set carries no paging keys.
     */
    private HashMap<String, String> mPageContext = new HashMap<>();
    private String mThemeID;
    private boolean mLoading = false;

    @Override
    protected ProtoAdapter<TopicReply> getProtoAdapter() {
        return TopicReply.ADAPTER;
    }

    /**
     * Returns true only when a request was started; a null or empty context, or a load still
     * pending, returns false and changes nothing.
     */
    public boolean loadMore(Map<String, String> pageContext) {
        if (pageContext != null && pageContext.size() > 0 && !mLoading) {
            mLoading = true;
            mPageContext.clear();
            mPageContext.putAll(pageContext);
            super.refresh();
            return true;
        }
        return false;
    }

    @Override
    protected Object sendRequest() {
        // Built on each send from the current theme ID and page context, so whatever was set
        // beforehand is what gets sent.
        final TopicRequest topicRequest = new TopicRequest(mThemeID, mPageContext).newBuilder().build();
        Integer requestID = null;
        try {
            requestID = EnumSingleton.INSTANCE.PbProtocolManager()
                    .sendRequest(topicRequest, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when sending threw; the exception is printed rather than passed on.
        return requestID;
    }

    /**
     * A reply or a failure ends the load, so the next loadMore can start.
     */
    @Override
    protected synchronized void updateData(int errCode, TopicReply data) {
        mLoading = false;
        super.updateData(errCode, data);
    }

    public void setPageContext(Map<String, String> pageContext) {
        // A null map leaves the current page context as it was.
        if (pageContext != null) {
            mPageContext.clear();
            mPageContext.putAll(pageContext);
        }
    }

    public void setThemeID(String themeID) {
        mThemeID = themeID;
    }
}
