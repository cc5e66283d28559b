/*
 * Fetches the filter item list in pages of 30, collects the items into one list and records the
 * server's total count. loadData clears the list and restarts at page 0, and loadMore advances the
 * page. Each of them cancels the pending request before sending a new one. A successful reply
 * appends its items and reports the total through OnCountCallback. A failed reply steps the page
 * back and reports 0.
 */
package com.tencent.qqlivekid.block.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.filter.FilterItem;
import com.tencent.qqlivekid.protocol.pb.filter.GetFilterListReply;
import com.tencent.qqlivekid.protocol.pb.filter.GetFilterListRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.LinkedList;

public class BlockListModel extends CommonPbModel<GetFilterListRequest, GetFilterListReply> {

    public interface OnCountCallback{
        void onGetCount(int count);
    }
    private final int mPageCount = 30;
    private LinkedList<FilterItem> mDataList;
    private int mPage = 0;
    /**
     * Stays -1 until the first reply; after that it holds the server total, or 0.
     */
    private int mBlockCount = -1;
    private OnCountCallback mOnCountCallback;

    public int getBlockCount() {
        return mBlockCount;
    }

    public LinkedList<FilterItem> getDataList() {
        return mDataList;
    }

    @Override
    protected ProtoAdapter<GetFilterListReply> getProtoAdapter() {
        return GetFilterListReply.ADAPTER;
    }

    @Override
    public void loadData() {
        if (mDataList != null) {
            mDataList.clear();
        }
        mPage = 0;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    public void loadMore() {
        // Example: page 2 becomes 3. If sendRequest returns null, the page goes back to 2, so a
        // retry asks for the same page.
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
        mPage = 0;
    }

    @Override
    protected Object sendRequest() {
        // Sends the current page index with the fixed page size of 30.
        GetFilterListRequest build = new GetFilterListRequest(mPage, mPageCount);
        Integer rst = null;
        try {
            // Any exception is swallowed and yields null, which loadMore treats as nothing sent.
            rst = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(build, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    public void setOnCountCallback(OnCountCallback callback) {
        mOnCountCallback = callback;
    }

    @Override
    public void onPbResponseFail(int seq, GetFilterListRequest request, GetFilterListReply response, int errCode) {
        // Undoes the loadMore increment so that the next loadMore retries the same page; page 0 is
        // never decremented.
        if (mPage > 0) {
            mPage--;
        }
        super.onPbResponseFail(seq, request, response, errCode);
        if (mOnCountCallback != null) {
            mOnCountCallback.onGetCount(0);
        }
    }

    @Override
    public void onPbResponseSucc(int seq, GetFilterListRequest request, GetFilterListReply response) {
        // The list and count are updated under the model's lock; the callback and the base-class
        // notification run after the lock is released.
        synchronized (this) {
            if (mDataList == null) {
                mDataList = new LinkedList<>();
            }
            if (response != null &&  !Utils.isEmpty(response.items)) {
                mDataList.addAll(response.items);
            }
            if (response != null &&  response.total_number != null) {
                // total_number is a boxed Integer; when it is absent, or the reply is null, the
                // count becomes 0.
                mBlockCount = response.total_number;
            } else {
                mBlockCount = 0;
            }
        }
        if (mOnCountCallback != null) {
            mOnCountCallback.onGetCount(mBlockCount);
        }
        super.onPbResponseSucc(seq, request, response);
    }

    @Override
    protected boolean needPrintLog() {
        return false;
    }
}
