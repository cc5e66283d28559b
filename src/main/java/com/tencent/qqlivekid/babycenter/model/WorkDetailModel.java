/*
 * Fetches details for one shared work by its share id. loadData(shareid) stores the id in
 * mXshareid and sends at once. sendRequest copies that field into a GetShareWorkInfoRequest and
 * hands it to the protocol manager.
 */
package com.tencent.qqlivekid.babycenter.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqe_game_work_read.GetShareWorkInfoReply;
import com.tencent.qqlivekid.protocol.pb.xqe_game_work_read.GetShareWorkInfoRequest;

public class WorkDetailModel extends CommonPbModel<GetShareWorkInfoRequest, GetShareWorkInfoReply> {

    private String mXshareid;

    @Override
    protected ProtoAdapter<GetShareWorkInfoReply> getProtoAdapter() {
        return GetShareWorkInfoReply.ADAPTER;
    }

    /**
     * Null ids are ignored. The returned request id, or null if sending threw, is kept in
     * mRequest; no earlier request is cancelled here.
     */
    public void loadData(String shareid) {
        if (shareid == null) {
            return;
        }

        mXshareid = shareid;
        mRequest = sendRequest();
    }

    @Override
    protected Object sendRequest() {
        GetShareWorkInfoRequest request = new GetShareWorkInfoRequest.Builder()
                .xshareid(mXshareid)
                .build();

        Integer res = null;
        try {
            res = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
