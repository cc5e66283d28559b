/*
 * Model for the xvid search. It builds a SearchXvidRequest around the query info and decodes
 * replies with SearchXvidReply's Wire adapter. It returns the reply's module list, or null before
 * a reply has been stored.
 */
package com.tencent.qqlivekid.search.result;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchXvidReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchXvidRequest;

import java.util.List;

public class SearchXvidModel extends SearchBaseModel<SearchXvidRequest, SearchXvidReply> {

    @Override
    protected ProtoAdapter<SearchXvidReply> getProtoAdapter() {
        return SearchXvidReply.ADAPTER;
    }

    @Override
    protected SearchXvidRequest getRequest(QueryInfo queryInfo) {
        return new SearchXvidRequest.Builder().query_info(queryInfo).build();
    }

    @Override
    public List getDataList() {
        return mData == null ? null : mData.module_list;
    }
}
