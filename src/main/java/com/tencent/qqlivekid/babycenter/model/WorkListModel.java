/*
 * Loads a paged history list of items, 20 per page, and accumulates the results in mDataList.
 * loadData restarts at page 0 with a cleared list, and loadMore advances mPage. The response
 * callbacks either append the page's items or roll the page back on failure, so mPage tracks the
 * last page that has not failed. Any request still held in mRequest is cancelled before a new one
 * is sent.
 */
package com.tencent.qqlivekid.babycenter.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.history.PageReq;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryListRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.LinkedList;

public class WorkListModel extends CommonPbModel<XQEXitemHistoryListRequest, XQEXitemHistoryListReply> {

    private final int mPageCount = 20;
    private int mPage = 0;
    private LinkedList<XQEXitemHistoryItem> mDataList;

    /**
     * Returns the live list, which is null until the first successful response and keeps growing
     * with later pages.
     */
    public LinkedList<XQEXitemHistoryItem> getDataList() {
        return mDataList;
    }

    @Override
    protected ProtoAdapter<XQEXitemHistoryListReply> getProtoAdapter() {
        return XQEXitemHistoryListReply.ADAPTER;
    }

    @Override
    public void loadData() {
        if (mDataList != null)
            mDataList.clear();
        mPage = 0;
        if (mRequest != null)
            cancelRequest(mRequest);
        mRequest = sendRequest();
    }

    public void loadMore() {
        // The page is bumped first because sendRequest reads mPage; if nothing was sent, the bump
        // is undone so the next call asks for the same page.
        ++mPage;
        if (mRequest != null)
            cancelRequest(mRequest);
        mRequest = sendRequest();
        if (mRequest == null)
            --mPage;
    }

    public void resetPage(){
        mPage = 0;
    }

    @Override
    protected Object sendRequest() {
        // PageReq takes the current page index and the fixed page size of 20.
        PageReq page = new PageReq(mPage, mPageCount);
        XQEXitemHistoryListRequest request = new XQEXitemHistoryListRequest.Builder()
                .page_info(page)
                .build();

        Integer res = null;
        try {
            res = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    @Override
    public void onPbResponseFail(int seqNo, XQEXitemHistoryListRequest request, XQEXitemHistoryListReply response, int errCode) {
        // Undoes loadMore's bump so the failed page is requested again; page 0 stays at 0.
        if (mPage > 0)
            --mPage;
        super.onPbResponseFail(seqNo, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int seqNo, XQEXitemHistoryListRequest request, XQEXitemHistoryListReply response) {
        // Locked on this model so that appends to the list do not interleave. The list is created
        // on the first success, even when that reply is empty.
        synchronized (this) {
            if (mDataList == null) {
                mDataList = new LinkedList<>();
            }

            if(response != null && !Utils.isEmpty(response.xitem_history_list)) {
                mDataList.addAll(response.xitem_history_list);
            }
        }
        super.onPbResponseSucc(seqNo, request, response);
    }
}
