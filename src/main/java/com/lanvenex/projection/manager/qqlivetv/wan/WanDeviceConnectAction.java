/*
 * Checks whether a device is reachable over the WAN by fetching the cloud TV list and looking for
 * that device in it. connect stores the listener and sends the list request with this object as
 * the callback. onSuccess or onFailure then reports through onConnect: a null exception means the
 * device was found online, and a TransmissionException explains any other outcome. The listener
 * must be set by connect before the response arrives, and each connect call replaces it.
 */
package com.lanvenex.projection.manager.qqlivetv.wan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.body.request.TvListReq;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.tencent.qqlive.core.RespErrorData;

class WanDeviceConnectAction implements IResponseCallback<TvListRes> {
    private static final String TAG = "WanDeviceConnectAction";

    @NonNull
    private final DeviceWrapper mConnectDevice;
    @Nullable
    private IConnectListener mConnectListener;

    WanDeviceConnectAction(@NonNull DeviceWrapper device) {
        mConnectDevice = device;
    }

    /**
     * Forwards the outcome to the listener from the latest connect call; with no listener the
     * result is only logged and then dropped.
     */
    private void onConnect(DeviceWrapper device, TransmissionException e) {
        if (mConnectListener != null) {
            mConnectListener.onConnect(device, e);
        } else {
            ICLog.e(TAG, "IConnectListener is null");
        }
    }

    /**
     * Stores the listener before sending the request so the callback for this request can find it.
     */
    public void connect(@Nullable IConnectListener connectListener) {
        ICLog.i(TAG, "connect");
        mConnectListener = connectListener;
        //请求获取终端列表信息
        HttpsHelper.sendTvListRequest(new TvListReq().build(PlayData.getInstance().getPhoneInfo()), this);
    }

    @Override
    public void onSuccess(TvListRes tvlistResPacket, boolean isCache) {
        if ((tvlistResPacket != null) && (null != tvlistResPacket.tvList)) {
            ICLog.i(TAG, "sendTvListRequest:" + tvlistResPacket.toString());
            if (mConnectDevice == null) {
                ICLog.e(TAG, "connecting device is null, don't need to compare");
                onConnect(mConnectDevice, new TransmissionException("connecting device is null"));
                return;
            }
            // Each list entry that matches the device triggers its own onConnect, so duplicate
            // entries give several callbacks. isFound only decides whether the "not in cloud list"
            // error follows the loop.
            boolean isFound = false;
            for (TvInfo info : tvlistResPacket.tvList) {
                if (info != null && ProjectionUtil.isSameDevice(mConnectDevice, info)) {
                    isFound = true;
                    // Only the exact state string "online" counts as reachable; any other state,
                    // including null, reports "device isn't online".
                    if ("online".equals(info.state)) {
                        ICLog.i(TAG, "Device ONLINE:" + info.name + " " + info.guid);
                        onConnect(mConnectDevice, null);
                    } else {
                        ICLog.i(TAG, "Device not ONLINE:" + info.name + " state:" + info.state + " " + info.guid);
                        onConnect(mConnectDevice, new TransmissionException("device isn't online"));
                    }
                }
            }
            if (!isFound) {
                onConnect(mConnectDevice, new TransmissionException("device isn't in cloud list"));
            }
        } else {
            // A null response or a null tvList ends here. An empty but non-null list instead runs
            // the loop and reports "isn't in cloud list".
            onConnect(mConnectDevice, new TransmissionException("wan devices is empty"));
            ICLog.i(TAG, "sendTvListRequest is empty");
        }
    }

    @Override
    public void onFailure(RespErrorData error) {
        ICLog.i(TAG, "getTvList error: " + ((error != null) ? error.toString() : ""));
        TransmissionException e = new TransmissionException("getTvList error, can't compare device");
        // A null error gets code -1, so the listener always receives some error code.
        e.setErrCode(error == null ? -1 : error.errCode);
        onConnect(mConnectDevice, e);
    }
}
