/*
 * Fetches the app configuration from the channel service over the protobuf RPC layer and keeps the
 * latest successful reply in one process-wide instance. Callers get the instance from getInstance.
 * The base model drives sendRequest, which sends an empty GetAppConfigRequest. The success
 * callback stores the reply, which getGetAppConfigReply then returns; it returns null until the
 * first success.
 */
package com.tencent.qqlivekid.parentcenter.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetAppConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetAppConfigRequest;

public class GetAppConfigRequestModel extends CommonPbModel<GetAppConfigRequest, GetAppConfigReply> {

    private static final String TAG = "AccountModuleController";

    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetAppConfig";

    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object once
     * the field is non-null.
     */
    private static volatile GetAppConfigRequestModel sInstance;

    /**
     * Overwritten on every successful response; left unchanged when a request fails.
     */
    private GetAppConfigReply mAppConfigReply;

    private GetAppConfigRequestModel() {
    }

    public static GetAppConfigRequestModel getInstance() {
        if (sInstance == null) {
            // Locks on the GetUserInfoModel class object, so it contends with any other code that
            // synchronizes on that same class.
            synchronized (GetUserInfoModel.class) {
                if (sInstance == null) {
                    sInstance = new GetAppConfigRequestModel();
                }
            }
        }
        return sInstance;
    }


    public GetAppConfigReply getGetAppConfigReply() {
        return mAppConfigReply;
    }

    @Override
    protected ProtoAdapter<GetAppConfigReply> getProtoAdapter() {
        return GetAppConfigReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        GetAppConfigRequest request = new GetAppConfigRequest()
                .newBuilder()
                .build();
        // Stays null if sending throws, so the caller receives null instead of an exception.
        Integer req = null;
        try {
            req = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(
                    request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    @Override
    public void onPbResponseSucc(int seq, GetAppConfigRequest getAppConfigRequest, GetAppConfigReply getAppConfigReply) {
        // Stored before calling super, so anything the base class notifies from this call can
        // already read the new reply through the getter.
        mAppConfigReply = getAppConfigReply;
        super.onPbResponseSucc(seq, getAppConfigRequest, getAppConfigReply);
    }
}
