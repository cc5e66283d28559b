/*
 * Pages through one CP's videos by sending GetCPVideoListRequest over the protobuf route to the
 * GetCPVideoList function, 50 items per page. setVCUid must be called before loading. loadData
 * restarts at page 1, and loadMore moves to the next page. mLoading is set before each send and
 * cleared in both response callbacks, so loadMore never starts a page while another is in flight.
 */
package com.tencent.qqlivekid.cp.detail;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListRequest;

public class CPVideoListRequestModel extends CommonPbModel<GetCPVideoListRequest, GetCPVideoListReply> {
    private static final String TAG = "CPInfoRequestModel";
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/GetCPVideoList";
    private static final int PAGE_SIZE = 50;
    private String mVCUid;
    private boolean mLoading = false;
    private int mPageIndex = 1;

    @Override
    protected ProtoAdapter<GetCPVideoListReply> getProtoAdapter() {
        return GetCPVideoListReply.ADAPTER;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    protected Object sendRequest() {
        // The request carries the vcuid, the 1-based page index and the fixed page size.
        GetCPVideoListRequest request = new GetCPVideoListRequest(mVCUid, mPageIndex, PAGE_SIZE).newBuilder().build();

        Integer sub = null;
        try {
            // Returns the request id from the protocol manager. If sending throws, the exception
            // is printed and null is returned.
            sub = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request,
                    this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sub;
    }


    public void setVCUid(String vcuid) {
        mVCUid = vcuid;
    }

    /**
     * Sets the page directly without touching mLoading or sending anything.
     */
    public void setmPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public synchronized void loadData() {
        // For example, after pages 1 to 3 have loaded, a reload starts again from page 1.
        mPageIndex = 1;
        mLoading = true;
        super.loadData();
    }

    public boolean loadMore(boolean hasNext) {
        // For example, at page 2 with hasNext true and no load running, page 3 is requested and
        // true is returned. It returns false without changes when there is no next page or a load
        // is in flight.
        if (!hasNext || mLoading) {
            return false;
        }
        mLoading = true;
        mPageIndex++;
        // Calls super.refresh rather than loadData, because this class's loadData override resets
        // the page to 1.
        super.refresh();
        return true;
    }

    @Override
    public void onPbResponseFail(int i, GetCPVideoListRequest request, GetCPVideoListReply response, int errCode) {
        mLoading = false;
        super.onPbResponseFail(i, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int i, GetCPVideoListRequest request, GetCPVideoListReply response) {
        mLoading = false;
        super.onPbResponseSucc(i, request, response);
    }
}
