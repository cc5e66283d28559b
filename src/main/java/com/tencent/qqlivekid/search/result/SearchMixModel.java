/*
 * Mixed search model: one request returns audio, long video, video clip and xvid sections together
 * in a single reply. No single list represents it, so getDataList always returns null, and isEmpty
 * reports whether any section holds items.
 */
package com.tencent.qqlivekid.search.result;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class SearchMixModel extends SearchBaseModel<SearchMixRequest, SearchMixReply> {

    @Override
    public List getDataList() {
        return null;
    }

    @Override
    protected ProtoAdapter<SearchMixReply> getProtoAdapter() {
        return SearchMixReply.ADAPTER;
    }

    @Override
    protected SearchMixRequest getRequest(QueryInfo queryInfo) {
        return new SearchMixRequest.Builder().query_info(queryInfo).build();
    }

    /**
     * Returns true when there is no reply. Otherwise it returns false at the first of the four
     * sections that exists and has a non-empty module list. For example, a reply whose only
     * non-empty section is the clip list gives false, and a reply with all sections null or empty
     * gives true.
     */
    public boolean isEmpty() {
        if (mData == null) {
            return true;
        }
        if (mData.audio_list != null && !Utils.isEmpty(mData.audio_list.module_list)) {
            return false;
        }
        if (mData.long_video_list != null && !Utils.isEmpty(mData.long_video_list.module_list)) {
            return false;
        }
        if (mData.video_clip_list != null && !Utils.isEmpty(mData.video_clip_list.module_list)) {
            return false;
        }
        if (mData.xvid_list != null && !Utils.isEmpty(mData.xvid_list.module_list)) {
            return false;
        }
        return true;
    }
}
