/*
 * Long video search with scene id 1 added to the query; request, reply, paging and data list all
 * come from the parent model.
 */
package com.tencent.qqlivekid.search.result;

import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;

public class SearchBlockModel extends SearchLongVideoModel {
    private static final int SCENE_ID_BLOCK = 1;

    @Override
    protected QueryInfo.Builder getQueryInfoBuilder() {
        QueryInfo.Builder builder = super.getQueryInfoBuilder();
        builder.scene_id(SCENE_ID_BLOCK);
        return builder;
    }
}
