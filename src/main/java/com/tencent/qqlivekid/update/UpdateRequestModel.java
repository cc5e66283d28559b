/*
 * Sends the CheckUpdate RPC carrying the device GUID, app version, channel, SDK level, model and
 * platform, and decodes the answer with CheckUpdateReply.ADAPTER. UpdateManager creates one of
 * these for each check and registers itself to receive the result.
 */
package com.tencent.qqlivekid.update;

import android.os.Build;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.CheckUpdateReply;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.CheckUpdateRequest;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;

class UpdateRequestModel extends CommonPbModel<CheckUpdateRequest, CheckUpdateReply> {

    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_update.UpdateService";
    private static final String FUNC = "/" + CALLEE + "/CheckUpdate";

    @Override
    protected ProtoAdapter<CheckUpdateReply> getProtoAdapter() {
        return CheckUpdateReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        String guid = GUIDManager.getInstance().getGUID();
        String appVersionName = DeviceUtils.appVersionName;
        // Channel and SDK level are sent as strings, so SDK level 29 becomes "29". Platform stays
        // an int.
        String channelID = ChannelConfig.getInstance().getChannelID() + "";
        String sdkVersion = new StringBuilder().append(Build.VERSION.SDK_INT).toString();
        String model = DeviceUtils.getModel();
        int platform = AppUtils.getPlatform();
        // newBuilder().build() rebuilds a message with the same field values.
        CheckUpdateRequest request = new CheckUpdateRequest(guid, appVersionName, channelID, sdkVersion, model, platform).newBuilder().build();
        // Returns the protocol manager's request id, or null when sending threw.
        Integer integer = null;
        try {
            integer = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, UpdateRequestModel.this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return integer;
    }
}
