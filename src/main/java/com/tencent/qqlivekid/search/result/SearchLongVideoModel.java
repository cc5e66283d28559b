/*
 * Long video search model: wraps the shared QueryInfo in a long video request, decodes the reply
 * with its adapter, and exposes the reply's module list. SearchBlockModel extends it and only adds
 * a scene id to the query.
 */
package com.tencent.qqlivekid.search.result;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchLongVideoReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchLongVideoRequest;

import java.util.List;

public class SearchLongVideoModel extends SearchBaseModel<SearchLongVideoRequest, SearchLongVideoReply> {

    @Override
    public List getDataList() {
        // Null until a reply has been stored in mData.
        return mData == null ? null : mData.module_list;
    }

    @Override
    protected ProtoAdapter<SearchLongVideoReply> getProtoAdapter() {
        return SearchLongVideoReply.ADAPTER;
    }

    @Override
    protected SearchLongVideoRequest getRequest(QueryInfo queryInfo) {
        return new SearchLongVideoRequest.Builder().query_info(queryInfo).build();
    }
}
