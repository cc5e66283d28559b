/*
 * Fetches the follow list page by page over a protobuf RPC, PAGE_SIZE items at a time.
 * mPageContext is the cursor sent with each request: loadData resets it to an empty string for the
 * first page, and loadMore sets it from the previous reply. mLoading blocks overlapping loadMore
 * calls and is cleared in both response callbacks.
 */
package com.tencent.qqlivekid.cp.list;

import android.text.TextUtils;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowListReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowListRequest;

public class FollowListModel extends CommonPbModel<GetFollowListRequest, GetFollowListReply> {
    private static final String TAG = "CPInfoRequestModel";
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/GetFollowList";
    private static final int PAGE_SIZE = 48;

    private boolean mLoading = false;
    private String mPageContext;


    @Override
    protected ProtoAdapter<GetFollowListReply> getProtoAdapter() {
        return GetFollowListReply.ADAPTER;
    }

    @Override
    public synchronized void loadData() {
        mPageContext = "";
        mLoading = true;
        super.loadData();
    }

    public boolean loadMore(String pageContext) {
        // With no cursor there is nothing to continue from, so no request is sent.
        if (TextUtils.isEmpty(pageContext)) {
            return false;
        }
        if (mLoading) {
            return false;
        }
        mPageContext = pageContext;
        mLoading = true;
        // Goes through refresh rather than the overridden loadData, which would reset mPageContext
        // to the first page.
        super.refresh();
        return true;
    }

    @Override
    protected Object sendRequest() {
        GetFollowListRequest request  = new GetFollowListRequest(mPageContext, PAGE_SIZE).newBuilder().build();
        Integer requestId = null;
        try {
            // If sending throws, the exception is printed and null is returned instead of a
            // request id.
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    @Override
    public void onPbResponseFail(int seqNo, GetFollowListRequest request, GetFollowListReply response, int errCode) {
        mLoading = false;
        super.onPbResponseFail(seqNo, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int seqNo, GetFollowListRequest request, GetFollowListReply response) {
        mLoading = false;
        super.onPbResponseSucc(seqNo, request, response);
    }
}
