/*
 * Sends one request, with no fields set, asking the server to delete all filter entries.
 * sendRequest returns the id the protocol manager gives back, or null if sending throws; the reply
 * is decoded with DeleteAllFilterReply.ADAPTER.
 */
package com.tencent.qqlivekid.block.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.filter.DeleteAllFilterReply;
import com.tencent.qqlivekid.protocol.pb.filter.DeleteAllFilterRequest;

public class DeleteAllBlockModel extends CommonPbModel<DeleteAllFilterRequest, DeleteAllFilterReply> {


    @Override
    protected ProtoAdapter<DeleteAllFilterReply> getProtoAdapter() {
        return DeleteAllFilterReply.ADAPTER;
    }


    @Override
    protected Object sendRequest() {
        DeleteAllFilterRequest build = new DeleteAllFilterRequest.Builder().build();
        Integer rst = null;
        try {
            rst = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(build, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }
}
