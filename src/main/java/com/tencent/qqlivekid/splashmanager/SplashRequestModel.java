/*
 * Fetches the splash configuration over the pb protocol. sendRequest builds a request from the
 * device's terminal type and the app version name and sends it to the CALLEE service function
 * FUNC. Replies are decoded with GetSplashCfgCfgReply.ADAPTER and delivered to registered
 * listeners such as SplashManager.onLoadFinish.
 */
package com.tencent.qqlivekid.splashmanager;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgtRequest;
import com.tencent.qqlivekid.utils.AppUtils;

public class SplashRequestModel extends CommonPbModel<GetSplashCfgtRequest, GetSplashCfgCfgReply> {
    private static final String TAG = "SplashRequestModel";
    private static final String CALLEE = "trpc.qqlivekid.xqe_splash.CfgServ";
    private static final String FUNC = "/trpc.qqlivekid.xqe_splash.CfgServ/GetSplashCfg";

    @Override
    protected ProtoAdapter<GetSplashCfgCfgReply> getProtoAdapter() {
        return GetSplashCfgCfgReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // The terminal type is 6 on tablets and 3 otherwise.
        Integer terminalType = AppUtils.isTabletDevice() ? 6 : 3;
        String version = AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext());
        GetSplashCfgtRequest request = new GetSplashCfgtRequest(terminalType, version);
        request = request.newBuilder().build();
        Integer requestId = null;

        try {
            // Send failures are caught and printed, and requestId is then returned as null.
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
