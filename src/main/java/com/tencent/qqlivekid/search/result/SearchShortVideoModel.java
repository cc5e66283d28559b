/*
 * Model for the short-video clip search. It wraps the query info in a SearchVideoClipRequest and
 * decodes replies with SearchVideoClipReply's Wire adapter. It exposes the reply's module list as
 * its data list, or null while no reply is held in mData.
 */
package com.tencent.qqlivekid.search.result;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchVideoClipReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchVideoClipRequest;

import java.util.List;

public class SearchShortVideoModel extends SearchBaseModel<SearchVideoClipRequest, SearchVideoClipReply> {

    @Override
    protected ProtoAdapter<SearchVideoClipReply> getProtoAdapter() {
        return SearchVideoClipReply.ADAPTER;
    }

    @Override
    protected SearchVideoClipRequest getRequest(QueryInfo queryInfo) {
        return new SearchVideoClipRequest.Builder().query_info(queryInfo).build();
    }

    @Override
    public List getDataList() {
        if (mData == null) {
            return null;
        }
        return mData.module_list;
    }
}
