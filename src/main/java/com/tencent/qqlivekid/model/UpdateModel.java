/*
 * Asks the server whether an app update exists: sendRequest fills an AppUpdateRequest with device,
 * app version, channel, login and server time details and sends it through ProtocolManager with
 * this object as listener. The reply lands in a static field shared by every instance, and the
 * outcome code is passed to the UI through sendMessageToUI. getAppUpdateResponse returns null
 * until a reply has been stored.
 */
package com.tencent.qqlivekid.model;

import android.os.Build;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GuidProvider;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.jce.AppUpdateRequest;
import com.tencent.qqlivekid.protocol.jce.AppUpdateResponse;
import com.tencent.qqlivekid.update.ServerTime;
import com.tencent.qqlivekid.utils.AppInfoUtils;

public class UpdateModel extends BaseModel implements IProtocolListener {
    /**
     * Static, so the latest reply from any instance is what every instance returns.
     */
    private static AppUpdateResponse mAppUpdateResponse;

    public void sendRequest(boolean manual) {
        AppUpdateRequest request = new AppUpdateRequest();
        // A manual check is sent as type 1 and an automatic one as type 2.
        request.iType = manual ? 1 : 2;
        request.iOs = 2;
        request.strOsVersion = android.os.Build.VERSION.SDK;
        request.strDeviceType = android.os.Build.MODEL;
        request.strDeviceId = AppInfoUtils.getDeviceId();
        request.iPlatform = 3;
        request.iAppPlatform = 26;
        request.strAppVersionName = AppInfoUtils.getAppVersionName();
        request.iAppVerionBuild = AppInfoUtils.getAppVersionBuild();
        request.strMarketId = String.valueOf(ChannelConfig.getInstance().getChannelID());
        request.strQq = LoginManager.getInstance().getQQ();
        request.strCpu = Build.CPU_ABI;
        request.strGuid = GuidProvider.getInstance().getGuid();
        request.lUnixTime = ServerTime.getUnixTime();
        // environment 2 sends the request flagged as internal
        if (ServerSwitchManager.getInstance().getCurServer() == ServerSwitchManager.SERVER_DEBUG) {
            request.iInnerReq = 1;
            request.strOriIp = "203.0.113.10";
        }
        int requestId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct jcereq, JceStruct jceRsp) {
        // A transport error code is passed on as is; on success the reply's own errCode replaces
        // it, and a failed call keeps any earlier stored reply.
        if (errCode == 0 && jceRsp != null) {
            mAppUpdateResponse = (AppUpdateResponse) jceRsp;
            errCode = mAppUpdateResponse.errCode;
        }
        sendMessageToUI(this, errCode, false, false);
    }

    public AppUpdateResponse getAppUpdateResponse() {
        return mAppUpdateResponse;
    }
}
