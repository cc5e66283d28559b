/*
 * Fetches the labels the user has already chosen, through a lazily created shared instance, and
 * caches the reply for readers. Because the reply is not a GetUserInfoReply, each successful
 * response notifies listeners with true and each failure with false. The cache can also be filled
 * from outside through setLabelConfReply, which SetUserLabelConfModel does after saving labels so
 * that this cache reflects the saved choice without a new fetch.
 */
package com.tencent.qqlivekid.fivedimension.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfRequest;

/**
 * 获取已选的标签
 */
public class GetUserLabelConfModel extends BaseUserInfoModel<GetUserLabelConfRequest, GetUserLabelConfReply> {
    private static final String TAG = "GetUserLabelConfModel";

    private static GetUserLabelConfModel sInstance = null;
    private GetUserLabelConfReply mLabelConfReply = null;

    private GetUserLabelConfModel() {

    }

    public static GetUserLabelConfModel getInstance() {
        if (sInstance == null) {
            synchronized (GetUserLabelConfModel.class) {
                if (sInstance == null) {
                    sInstance = new GetUserLabelConfModel();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected ProtoAdapter<GetUserLabelConfReply> getProtoAdapter() {
        return GetUserLabelConfReply.ADAPTER;
    }

    public GetUserLabelConfReply getGetUserLabelConfReply() {
        return mLabelConfReply;
    }

    /**
     * Unlike the label-config model, this keeps the cached reply and only unregisters the
     * listener.
     */
    public void release(AbstractModel.IModelListener iModelListener) {
        unregister(iModelListener);
    }

    @Override
    protected Object sendRequest() {
        GetUserLabelConfRequest request = new GetUserLabelConfRequest.Builder()
                .build();

        int iRequestID = 0;
        try {
            iRequestID = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
            return iRequestID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the cache without notifying listeners.
     */
    public void setLabelConfReply(GetUserLabelConfReply labelConfReply) {
        mLabelConfReply = labelConfReply;
    }

    @Override
    public void onPbResponseSucc(final int i, GetUserLabelConfRequest getUserInfoRequest, GetUserLabelConfReply getUserLabelConfReply) {
        // The reply is cached before the base class runs its notice, so a listener reading
        // getGetUserLabelConfReply sees this reply.
        mLabelConfReply = getUserLabelConfReply;
        super.onPbResponseSucc(i, getUserInfoRequest, getUserLabelConfReply);
    }
}
