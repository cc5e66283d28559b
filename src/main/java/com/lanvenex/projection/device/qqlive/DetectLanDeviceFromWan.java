/*
 * Asks a wide-area device, over HTTPS, for its local network details and then connects to it
 * directly. The constructor registers for get_lan_info replies, opens the WanWssClientManager
 * connection and listens for TransportClient connections. detect sends the request, onMessage
 * parses the reply into a DeviceInfo and connects, and onConnected reports a successful connection
 * to the callback as a LAN device.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.manager.TmMessageProcessor;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.IOnConnectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wan获取Lan设备信息
 */
public class DetectLanDeviceFromWan implements TmMessageProcessor.MessageMonitorListener,
        IOnConnectedListener {
    private static final String TAG = "DirectGetLanDevice";

    private final IScanQQLiveTvDeviceCallBack mScanQQLiveTvDeviceCallBack;

    public DetectLanDeviceFromWan(@NonNull IScanQQLiveTvDeviceCallBack lanScanCallBack) {
        mScanQQLiveTvDeviceCallBack = lanScanCallBack;
        TmMessageProcessor.register("get_lan_info", this);
        WanWssClientManager.getInstance().connect(null, null);
        TransportClient.getInstance().addConnectedListener(this);
    }

    public void detect(@NonNull DeviceWrapper wanDevice) {
        // When the config switch is off nothing is sent, so no reply and no LAN device will
        // follow.
        if (DeviceDiscoveryConfig.isGetLanFromWanOpen()) {
            ICLog.i(TAG, "detect:" + wanDevice);
            // The get_lan_info command travels inside the control request as directMsg text,
            // addressed by the TV info taken from the wide-area device; seq is the current time in
            // milliseconds.
            TmMessage tmMessage = new TmMessage();
            tmMessage.head.cmd = "get_lan_info";
            tmMessage.head.from = "cast";
            ControlReq controlReq = new ControlReq();
            controlReq.tv = ProjectionUtil.getTvInfo(wanDevice);
            controlReq.type = "push";
            controlReq.scene = "";
            controlReq.phone = PlayData.getInstance().getPhoneInfo();
            controlReq.seq = System.currentTimeMillis();
            controlReq.op = "msg";
            controlReq.directMsg = tmMessage.toString();

            HttpsHelper.sendControlRequest(JSON.GSON().toJson(controlReq), null);
        } else {
            ICLog.i(TAG, "detect close by config");
        }
    }

    @Override
    public void onConnected(DeviceInfo deviceInfo, TransmissionException e) {
        ICLog.i(TAG, "onConnected:" + deviceInfo + " Exception:" + e);
        if (e == null) {
            // Only error-free connections are reported, each as a one-item list under
            // QQLiveScanType.LAN, using the same DeviceWrapper arguments the LAN scanner uses for
            // non-legacy devices.
            DeviceWrapper deviceWrapper = new DeviceWrapper(1, 1, deviceInfo);
            List<DeviceWrapper> deviceWrappers = new ArrayList<>();
            deviceWrappers.add(deviceWrapper);
            mScanQQLiveTvDeviceCallBack.onDeviceFound(QQLiveScanType.LAN,deviceWrappers);
        }
    }

    @Override
    public void onDisconnected(DeviceInfo deviceInfo) {
        ICLog.i(TAG, "onDisconnected:" + deviceInfo);
    }

    @Override
    public void onMessage(@NonNull TmReplyMessage message) {
        ICLog.i(TAG, "onMessage:" + message.toString());
        // Replies without a parsable device or with an empty ipAddr are dropped before any connect
        // attempt.
        DeviceInfo connectDevice = DeviceInfo.CreateByTvConnectMsg(message.body.toString());
        if (connectDevice==null || TextUtils.isEmpty(connectDevice.ipAddr))return;
        TransportClient.getInstance().connect(connectDevice);
    }
}
