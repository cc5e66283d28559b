/*
 * Pages through the user's favorite list on the server, 200 entries per page, and keeps the
 * entries of the latest successful reply. loadData restarts at page 1 and loadMore asks for the
 * next page; both cancel the request in flight before sending. mPage is moved forward before a
 * send and moved back when the send or the reply fails. As a result it stays on the last page that
 * was asked for without a failure.
 */
package com.tencent.qqlivekid.setting.favorite.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.favorite.GetUserFavoriteListReply;
import com.tencent.qqlivekid.protocol.pb.favorite.GetUserFavoriteListRequest;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.utils.Utils;

import java.util.LinkedList;

public class GetUserFavoriteListModel extends CommonPbModel<GetUserFavoriteListRequest, GetUserFavoriteListReply> {
    private LinkedList<UserFavoriteInfo> mDataList;
    private final int mPageCount = 200;
    private int mPage = 1;
    public LinkedList<UserFavoriteInfo> getDataList() {
        return mDataList;
    }

    @Override
    protected boolean needPrintLog() {
        return false;
    }

    @Override
    protected ProtoAdapter<GetUserFavoriteListReply> getProtoAdapter() {
        return GetUserFavoriteListReply.ADAPTER;
    }

    @Override
    public void loadData() {
        if (mDataList != null) mDataList.clear();
        mPage = 1;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    public void loadMore() {
        // The page is advanced before sending because sendRequest reads mPage. If the send threw
        // and returned null, the step is undone; for example, page 3 goes to 4 and then back to 3.
        mPage++;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
        if (mRequest == null) {
            mPage--;
        }
    }

    public void resetPage() {
        mPage = 1;
    }

    @Override
    protected Object sendRequest() {
        GetUserFavoriteListRequest request = new GetUserFavoriteListRequest.Builder()
                .page(mPage)
                .page_count(mPageCount)
                .build();
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    @Override
    public void onPbResponseFail(int requestId, GetUserFavoriteListRequest request, GetUserFavoriteListReply response, int errCode) {
        // A failed reply also undoes the advance made by loadMore, but never below page 1. For
        // example, a failed page 2 leaves mPage at 1, while a failed page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        super.onPbResponseFail(requestId, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int requestId, GetUserFavoriteListRequest request, GetUserFavoriteListReply response) {
        synchronized (this) {
            // Each success replaces the list with a new one that holds only this reply's entries,
            // so pages are not joined here. A missing or empty reply list gives an empty list, not
            // null.
            mDataList = new LinkedList<>();
            if (response != null && !Utils.isEmpty(response.user_favorite_info_list)) {
                mDataList.addAll(response.user_favorite_info_list);
            }
        }
        super.onPbResponseSucc(requestId, request, response);
    }
}
