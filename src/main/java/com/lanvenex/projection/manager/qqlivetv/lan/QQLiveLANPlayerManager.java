/*
 * Drives playback on a TV over the LAN transport: play, pause, seek, clarity and volume commands
 * are built as TmMessages and pass through send, which also reports each attempt. connect stores
 * the target DeviceWrapper and asks TransportClient to connect. Connection and message events come
 * back through two listener objects that are registered with TransportClient only by
 * setConnectListener and setOnMessageListener, so those must be called for transport events to
 * arrive. Events from any device other than the stored target are dropped. The manager also
 * listens to LAN discovery: after a failed or lost connection it restarts scanning, and it
 * reconnects when the stored device is found again.
 */
package com.lanvenex.projection.manager.qqlivetv.lan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.common.util.VolumeUtil;
import com.lanvenex.projection.lan.LanConnectMessage;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.lan.castmessage.LanPlayControl;
import com.lanvenex.projection.lan.castmessage.LanPlayDef;
import com.lanvenex.projection.lan.castmessage.NextPlayVideo;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.manager.QQLivePlayPos;
import com.lanvenex.projection.manager.TmMessageProcessor;
import com.lanvenex.remotedevicehelp.sdk.core.IScanTaskCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDiscovery;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.IOnConnectedListener;
import com.lanvenex.transmissionsdk.connect.IOnMessageListener;
import com.lanvenex.transmissionsdk.report.TMReport;

import java.util.HashMap;

public class QQLiveLANPlayerManager implements IPlayerManager, IScanTaskCallBack {

    private static final String TAG = "QQLiveLANPlayerManager";

    /**
     * tv端的服务名，
     */
    public static final String SERVICE_CAST = "cast";

    /**
     * The target set by connect. Every command is sent to it, and every callback is filtered
     * against its ipAddr and port; its device is cast to DeviceInfo throughout.
     */
    private DeviceWrapper mDeviceWrapper;

    private ITsPlayerListener mPlayerListener;
    private IConnectListener mConnectListener = null;
    private OnMessageListener mOnMessageListener;

    /**
     * The object last passed to start, kept for retryStart and getCurrentVideoInfo.
     */
    private TsVideoInfo mTsVideoInfo;

    /**
     * Set only by the connection callbacks; onDeviceFound reconnects only while it is false.
     */
    private boolean mConnected = false;

    /**
     * Registering here means scan results reach onDeviceFound and onDeviceLost from construction
     * on, even before connect.
     */
    public QQLiveLANPlayerManager() {
        // 添加自己去监听局域网扫描结果，以便在连接失败时重连
        LanDiscovery.getInstance().addScanTaskCallBack(this);
    }

    /**
     * Handles connection results for the stored target. Success marks the manager connected and at
     * once sends a LanConnectMessage; failure marks it disconnected. Either way the stored
     * DeviceInfo is refreshed from the reported one, and the connect listener is told, with the
     * transport error converted to the icsdk exception type.
     */
    private IOnConnectedListener mOnConnectedListener = new IOnConnectedListener() {
        @Override
        public void onConnected(DeviceInfo deviceInfo, TransmissionException e) {
            if(isLastConnectDevice(deviceInfo)){
                return;
            }

            if (e == null) {
                mConnected = true;
                LanConnectMessage connectMessage = new LanConnectMessage();
                send(connectMessage);
            } else {
                mConnected = false;
            }

            DeviceWrapper deviceWrapper = mDeviceWrapper;
            ((DeviceInfo) deviceWrapper.getDevice()).update(deviceInfo);
            if (mConnectListener != null) {
                com.lanvenex.icsdk.common.TransmissionException exception = null;
                if(e != null){
                    exception = new com.lanvenex.icsdk.common.TransmissionException(e.getErrCode(), e.getMessage());
                    // On a failed connect, the discovery restart and play-position reset run only
                    // when a connect listener is set.
                    innerOnDisconnect();
                }
                mConnectListener.onConnect(deviceWrapper, exception);
            }
        }

        @Override
        public void onDisconnected(DeviceInfo deviceInfo) {
            if(isLastConnectDevice(deviceInfo)){
                return;
            }

            mConnected = false;
            // A fresh wrapper is built from the reported device instead of reusing mDeviceWrapper.
            // innerOnDisconnect then restarts discovery so onDeviceFound can reconnect.
            DeviceWrapper deviceWrapper = new DeviceWrapper(1, 1, deviceInfo);

            if (mConnectListener != null) {
                mConnectListener.onDisconnect(deviceWrapper);
            }
            innerOnDisconnect();
        }
    };

    private void innerOnDisconnect() {
        LanDiscovery.getInstance().start();
        QQLivePlayPos.onDisconnected();
    }

    // 返回 true 表示不是当前连接的设备
    private boolean isLastConnectDevice(DeviceInfo deviceInfo){
        // Matches by ipAddr and port only; with no target stored, every device counts as not
        // current.
        boolean notCurrent = true;
        DeviceWrapper deviceWrapper = this.mDeviceWrapper;
        if (deviceWrapper != null) {
            DeviceInfo currentDevice = (DeviceInfo) deviceWrapper.getDevice();
            if (TextUtils.equals(currentDevice.ipAddr, deviceInfo.ipAddr) && currentDevice.port == deviceInfo.port) {
                notCurrent = false;
            }
        }
        return notCurrent;
    }

    private IOnMessageListener mMessageListener = new IOnMessageListener() {
        @Override
        public void onMessage(DeviceInfo deviceInfo, TmReplyMessage message,
                              TransmissionException e) {
            if(isLastConnectDevice(deviceInfo)){
                return;
            }

            ICLog.i(TAG, "onMessage:" + message.toString());

            // Only replies with a non-empty head.cmd and no error reach TmMessageProcessor, while
            // the raw listener below still gets every reply from the target, errors included.
            if (message.head != null && !TextUtils.isEmpty(message.head.cmd)) {
                if (e == null && mPlayerListener != null) {
                    TmMessageProcessor.onMessage(mPlayerListener, message);
                }
            }
            if (mOnMessageListener != null) {
                com.lanvenex.icsdk.common.TransmissionException exception = null;
                if(e != null){
                    exception = new com.lanvenex.icsdk.common.TransmissionException(e.getErrCode(), e.getMessage());
                }
                mOnMessageListener.onMessage(mDeviceWrapper, message, exception);
            }
        }
    };

    /**
     * True when the target's cast business reports a version below 20, in which case setVolume
     * converts the percent with VolumeUtil.percentToValue before sending. A missing cast business
     * counts as current.
     */
    private boolean isLowerCast() {
        if (mDeviceWrapper.getDevice() instanceof DeviceInfo) {
            Business business = ((DeviceInfo) mDeviceWrapper.getDevice()).businesses.get("cast");
            if (business != null && business.version < 20) {
                return true;
            }
        }
        return false;
    }

    private void send(TmMessage message) {
        // Each call produces exactly one t_projection_client_send_msg report, sent or not.
        HashMap<String, String> map = new HashMap<>(8);
        // device 为空时的错误上报
        if (mDeviceWrapper == null || mDeviceWrapper.getDevice() == null) {
            // With no device, errcode 1 is reported, the message listener gets an error with null
            // device and message, and nothing is sent.
            map.put("errcode", String.valueOf(1));
            if (mOnMessageListener != null) {
                mOnMessageListener.onMessage(null, null, new com.lanvenex.icsdk.common.TransmissionException("设备未连接"));
            }
            TMReport.reportODKEvent("t_projection_client_send_msg", map);
            return;
        }

        DeviceInfo info = (DeviceInfo) mDeviceWrapper.getDevice();

        map.put("tvguid", info.getId() != null ? info.getId() : "");
        map.put("name", info.getName() != null ? info.getName() : "");
        map.put("cmd", message.head.cmd != null ? message.head.cmd : "");
        map.put("msgid", message.head.id != null ? message.head.id : "");

        // errcode 0 is recorded before sendMessage and its outcome is not checked, so it only
        // means a device was present.
        int result = 0;
        map.put("errcode", String.valueOf(result));
        ICLog.i(TAG, "sendMessage " + info.ipAddr + ":" + info.port + " " + message.toString());
        TransportClient.getInstance().sendMessage(message, info);

        TMReport.reportODKEvent("t_projection_client_send_msg", map);
    }

    @Override
    public void connect(@NonNull DeviceWrapper deviceWrapper) {
        ICLog.i(TAG, "connect:" + deviceWrapper.toString());
        this.mDeviceWrapper = deviceWrapper;
        DeviceInfo deviceInfo = (DeviceInfo) deviceWrapper.getDevice();
        ICLog.i(TAG, "connect:" + deviceInfo.ipAddr + ":" + deviceInfo.port);
        TransportClient.getInstance().connect(deviceInfo);
    }

    @Override
    public boolean disConnect(@NonNull DeviceWrapper device) {
        boolean result = true;
        ICLog.i(TAG, "disconnect:" + device.toString());
        return result;
    }

    @Override
    public DeviceWrapper getConnectDeviceWrapper() {
        return this.mDeviceWrapper;
    }

    @Override
    public TsVideoInfo getCurrentVideoInfo() {
        return mTsVideoInfo;
    }

    @Override
    public Volume getVolume() {
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "sync";
        message.put("item", "volume");
        send(message);
        // Returns the cached PlayData volume without waiting for the sync reply, so the result is
        // the last known value.
        return PlayData.getInstance().getVolume();
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void onScanCancel() {

    }

    @Override
    public void onScanError(int code) {

    }

    @Override
    public void onScanFinished() {

    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        if (mDeviceWrapper != null) {
            DeviceInfo targetDevice = (DeviceInfo) mDeviceWrapper.getDevice();
            // 设备不匹配，或者当前连接是正常的，则忽略
            if (mConnected || !targetDevice.equals(deviceInfo)) {
                return;
            }
            // Refreshes the stored target from the scanned device before reconnecting to it.
            targetDevice.update(deviceInfo);
            // 当前没有连接上设备，现在扫描到了这个设备，所以直接尝试重新连接一次
            ICLog.i(TAG, "onDeviceFound " + targetDevice.name + " disconnected" + ",auto connect");
            TransportClient.getInstance().connect(targetDevice);
        }
    }

    @Override
    public void onDeviceLost(Object device) {
        if (!(device instanceof DeviceInfo)) {
            return;
        }
        if (mDeviceWrapper != null) {
            DeviceInfo targetDevice = (DeviceInfo) mDeviceWrapper.getDevice();
            // A lost target is handled like a transport disconnect, but the handler still drops it
            // unless ipAddr and port match the stored target.
            if (ProjectionUtil.isSameDevice(targetDevice, (DeviceInfo) device)) {
                mOnConnectedListener.onDisconnected((DeviceInfo) device);
            }
        }
    }

    @Override
    public void pause() {
        LanPlayControl control = new LanPlayControl("pause");
        send(control);
    }

    @Override
    public void resume() {
        LanPlayControl lanPlayControl = new LanPlayControl("play");
        send(lanPlayControl);
    }

    @Override
    public void retryStart() {
        // start has already converted duration and offset on this stored object, so a retry resends
        // it as it is.
        if (mTsVideoInfo != null) {
            LanPlay lanPlay = new LanPlay(mTsVideoInfo, PlayData.getInstance()
                    .getPhoneInfo(), PlayData.getInstance().getTvInfo().guid);
            send(lanPlay);
        }
    }

    @Override
    public void rewind() {
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "play_rewind";
        // Rewind and seek both send a fixed step of 15, converted for the target by
        // ProjectionUtil.convertTimeUnit; only the cmd differs.
        message.put("pos", ProjectionUtil.convertTimeUnit(mDeviceWrapper, 15));
        send(message);
    }

    @Override
    public void seek() {
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "play_seek";
        message.put("pos", ProjectionUtil.convertTimeUnit(mDeviceWrapper, 15));
        send(message);
    }

    @Override
    public void seekTo(int pos) {
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "seek_to";
        // pos is converted for the target the same way start converts duration and offset.
        message.put("pos", ProjectionUtil.convertTimeUnit(mDeviceWrapper, pos));
        send(message);
    }

    @Override
    public void sendCommand(TmMessage message) {
        send(message);
    }

    @Override
    public void setClarity(ClarityInfo clarityInfo) {
        LanPlayControl control = new LanPlayControl("switch_def");
        LanPlayDef lanPlayDef = new LanPlayDef(clarityInfo);
        control.videoInfo.def = lanPlayDef;
        send(control);
    }

    @Override
    public void setConnectListener(IConnectListener connectListener) {
        mConnectListener = connectListener;
        // Adds the internal connection listener to TransportClient on every call; until this runs,
        // connection events from TransportClient do not reach this manager.
        TransportClient.getInstance().addConnectedListener(mOnConnectedListener);
    }

    @Override
    public void setNextVideo(TsVideoInfo videoInfo) {
        NextPlayVideo nextPlayVideo = new NextPlayVideo(videoInfo,
                PlayData.getInstance().getPhoneInfo(), PlayData.getInstance().getTvInfo().guid);
        send(nextPlayVideo);
    }

    @Override
    public void setOnMessageListener(OnMessageListener onMessageListener) {
        mOnMessageListener = onMessageListener;
        // Until this runs, replies from TransportClient reach neither TmMessageProcessor nor the
        // listener.
        TransportClient.getInstance().addOnMessageListener(mMessageListener);
    }

    @Override
    public void setPlayerListener(ITsPlayerListener listener) {
        this.mPlayerListener = listener;
    }

    @Override
    public void setVolume(int volume) {
        // Negative values are dropped; otherwise the value is cached in PlayData before the
        // command is sent.
        if (volume < 0) {
            return;
        }
        PlayData.getInstance().setVolume(volume);
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "volume";
        // 旧版本 cast 服务需要转换声音范围值
        if (isLowerCast()) {
            message.put("cell", VolumeUtil.percentToValue(volume));
        } else {
            message.put("cell", volume);
        }
        send(message);
    }

    @Override
    public void start(@NonNull TsVideoInfo tsVideoInfo) {
        // The caller's object is stored rather than copied, and its duration and offset are
        // overwritten with the converted values, so the caller sees them changed.
        this.mTsVideoInfo = tsVideoInfo;
        mTsVideoInfo.duration = ProjectionUtil.convertTimeUnit(mDeviceWrapper, tsVideoInfo.duration);
        mTsVideoInfo.offset = ProjectionUtil.convertTimeUnit(mDeviceWrapper, tsVideoInfo.offset);

        LanPlay lanPlay = new LanPlay(mTsVideoInfo, PlayData.getInstance()
                .getPhoneInfo(), PlayData.getInstance().getTvInfo().guid);
        send(lanPlay);
    }

    @Override
    public void stop() {
        LanPlayControl stop = new LanPlayControl("exit");
        send(stop);
    }

    @Override
    public void volumeDown() {
        // The local PlayData volume is stepped by 1 before the command is sent, without waiting
        // for the TV to confirm; volumeUp does the same upward.
        final int interval = 1;
        PlayData.getInstance().volumeDown(interval);
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "volume-";
        message.put("interval", interval);
        send(message);
    }

    @Override
    public void volumeUp() {
        final int interval = 1;
        PlayData.getInstance().volumeUp(interval);
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.from = SERVICE_CAST;
        head.cmd = "volume+";
        message.put("interval", interval);
        send(message);
    }
}
