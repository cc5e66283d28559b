/*
 * Requests the skin configuration over the protobuf channel. sendRequest builds a
 * GetSplashCfgtRequest from a device form value and the app version name, then hands it to the
 * shared PbProtocolManager, addressed by the CALLEE service and the FUNC method path.
 * getProtoAdapter tells the inherited model how to decode the GetSkinCfgReply that comes back. A
 * caller registers a listener and calls the inherited loadData, which leads to sendRequest.
 */
package com.tencent.qqlivekid.home.skin;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSkinCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgtRequest;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;

public class GetSkinModel extends CommonPbModel<GetSplashCfgtRequest, GetSkinCfgReply> {
    private static final String TAG = "GetSkinModel";

    private static final String CALLEE = "trpc.qqlivekid.xqe_splash.CfgServ";
    private static final String FUNC = "/trpc.qqlivekid.xqe_splash.CfgServ/GetSkinCfg";

    public String getFunc() {
        return FUNC;
    }

    @Override
    protected ProtoAdapter<GetSkinCfgReply> getProtoAdapter() {
        return GetSkinCfgReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // The form value is 3 unless the device is a tablet, in which case it is 6.
        int deviceFormFactor = 3;
        if (AppUtils.isTabletDevice()) {
            deviceFormFactor = 6;
        }
        String version = AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext());
        LogService.d(TAG, "sendRequest: "+deviceFormFactor + ", "+version);
        GetSplashCfgtRequest request = new GetSplashCfgtRequest(deviceFormFactor, version).newBuilder()
                .build();
        // Remains null when sending throws, and that null is what sendRequest returns instead of a
        // request id.
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e){
            e.printStackTrace();
        }
        return requestId;
    }
}
