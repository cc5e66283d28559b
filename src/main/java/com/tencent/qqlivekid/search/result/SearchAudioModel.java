/*
 * Audio search model: wraps the shared QueryInfo in an audio search request, decodes the reply
 * with the audio reply adapter, and exposes the reply's module list as its data.
 */
package com.tencent.qqlivekid.search.result;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchAudioReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchAudioRequest;

import java.util.List;

public class SearchAudioModel extends SearchBaseModel<SearchAudioRequest, SearchAudioReply> {
    @Override
    public List getDataList() {
        // Null until a reply has been stored in mData, so callers must handle a null list before
        // the first load completes.
        return mData == null ? null : mData.module_list;
    }

    @Override
    protected ProtoAdapter<SearchAudioReply> getProtoAdapter() {
        return SearchAudioReply.ADAPTER;
    }

    @Override
    protected SearchAudioRequest getRequest(QueryInfo queryInfo) {
        return new SearchAudioRequest.Builder().query_info(queryInfo).build();
    }
}
