/*
 * Fetches the order list in pages of 50 through the protobuf channel and decodes replies with
 * GetOrderListReply.ADAPTER. loadData restarts from page 1 and loadMore asks for the next page.
 * Both share mPage, so calling loadMore before loadData requests page 2.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.GetOrderListReply;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.GetOrderListRequest;

public class VipOrderListModel extends CommonPbModel<GetOrderListRequest, GetOrderListReply> {

    private final int mPageCount = 50;
    private int mPage = 1;
    private static final String CALLEE = "trpc.vip_order.vip_order_list.VipOrderListTrpc";
    private static final String FUNC = "/trpc.vip_order.vip_order_list.VipOrderListTrpc/GetOrderList";

    private final int pageCount = 50;
    
    private String mCid;

    @Override
    protected ProtoAdapter<GetOrderListReply> getProtoAdapter() {
        return GetOrderListReply.ADAPTER;
    }

    @Override
    public void loadData() {
        mCid = mCid;
        // Resets paging; unlike loadMore, this does not keep the handle returned by sendRequest in
        // mRequest.
        mPage = 1;
        sendRequest();
    }

    public void loadMore () {
        mPage++;
        mRequest = sendRequest();
    }

    @Override
    protected Object sendRequest() {
        // The page size is passed as the literal 50. If sending fails, the error is printed and a
        // null handle is returned.
        GetOrderListRequest request = new GetOrderListRequest(mPage, 50, mCid, getAppPlatform(), 0, GUIDManager.getInstance().getGUID(), 109);
        Object object = null;
        try {
            object = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE,  FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
    
}
