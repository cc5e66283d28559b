/*
 * Requests the hot search list over the protobuf route and decodes replies with
 * VideoHotListReply.ADAPTER. sendRequest sends an empty VideoHotListRequest with this model as the
 * callback. HotSearchFragment registers with the model and receives the reply in onLoadFinish.
 */
package com.tencent.qqlivekid.search.hot;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListReply;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListRequest;

public class SearchHotModel extends CommonPbModel<VideoHotListRequest, VideoHotListReply> {
    @Override
    protected ProtoAdapter<VideoHotListReply> getProtoAdapter() {
        return VideoHotListReply.ADAPTER;
    }

    /**
     * Only removes the listener; no request in flight is cancelled here.
     */
    public void release(AbstractModel.IModelListener listener) {
        unregister(listener);
    }

    @Override
    protected Object sendRequest() {
        VideoHotListRequest request = new VideoHotListRequest.Builder()
                .build();
        // Stays null if sending throws; the exception is printed and null is returned as the
        // request id.
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
