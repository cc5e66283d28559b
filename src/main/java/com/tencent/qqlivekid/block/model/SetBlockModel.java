/*
 * Uploads a list of ids to be added to or removed from the filter. The mode is fixed at
 * construction as TYPE_ADD (0) or TYPE_DEL (1) and is sent as set_type. uploadBlockList stores the
 * list and sends it at once, keeping the returned id in mRequest.
 */
package com.tencent.qqlivekid.block.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.filter.SetFilterInfoReply;
import com.tencent.qqlivekid.protocol.pb.filter.SetFilterInfoRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class SetBlockModel extends CommonPbModel<SetFilterInfoRequest, SetFilterInfoReply> {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_DEL = 1;

    private List<String> mList;
    private int mType;

    public SetBlockModel(int type) {
        mType = type;
    }

    @Override
    protected ProtoAdapter<SetFilterInfoReply> getProtoAdapter() {
        return SetFilterInfoReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // With no list stored, no request is built and null is returned.
        if (Utils.isEmpty(mList)) {
            return null;
        }
        SetFilterInfoRequest build = new SetFilterInfoRequest.Builder().cids(mList).set_type(mType).build();
        Integer rst = null;
        try {
            // Exceptions are swallowed, leaving the result null.
            rst = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(build, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    public void uploadBlockList(List<String> list) {
        // A null or empty list is ignored, and the previous list and request are kept.
        if (Utils.isEmpty(list)) {
            return;
        }
        mList = list;
        mRequest = sendRequest();
    }
}
