/*
 * Shared paging and dispatch for the search models. loadData and loadMore track the keyword and
 * page number, and sendRequest builds a QueryInfo from them through getQueryInfoBuilder and the
 * subclass's getRequest. It then hands the request to the protocol manager with this model as the
 * callback. Only the latest request id is kept in mRequest, and each new load cancels the pending
 * one first.
 */
package com.tencent.qqlivekid.search.result;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;

import java.util.List;

public abstract class SearchBaseModel<R extends Message, T extends Message> extends CommonPbModel<R, T> {
    protected final int mPageSize = 20;
    protected String mKeyWord;
    protected int mPageNum = 0;

    protected QueryInfo.Builder getQueryInfoBuilder() {
        return new QueryInfo.Builder().query_words(mKeyWord).page_size(mPageSize).page_number(mPageNum);
    }

    public abstract List getDataList();


    public void loadData(String keyWord) {
        // A different keyword restarts paging at page 0, but the same keyword keeps the current
        // page. That is what lets loadMore, after incrementing mPageNum, fetch the next page
        // instead of page 0.
        if (!TextUtils.equals(keyWord, mKeyWord)) {
            mPageNum = 0;
        }
        mKeyWord = keyWord;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    public void loadMore() {
        mPageNum++;
        loadData(mKeyWord);
    }

    public void resetPage() {
        mPageNum = 0;
    }


    @Override
    protected Object sendRequest() {
        R request = getRequest(getQueryInfoBuilder().build());
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when sending threw, so mRequest becomes null and the next load has nothing to
        // cancel.
        return requestId;
    }

    protected abstract R getRequest(QueryInfo queryInfoBuilder);

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
}
