/*
 * Single entry point for a casting SDK. The app calls init once, then finds devices, connects to
 * one, and plays and controls a video on it. Most calls are forwarded to whatever IPlayerManager
 * PlayerTransport currently holds. The class keeps the chosen device, the video waiting to be
 * played, and the mConnectWhenPlay flag, so a play request made before a connection finishes is
 * replayed from the connect or player-switch callbacks. Nearly every public method first checks
 * checkInit and returns null or does nothing before init. The start paths report their outcome
 * through TMReport and may swap uin/skey for an openid over HTTPS before playing.
 */
package com.lanvenex.projection.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.icsdk.common.OnLogListener;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.icsdk.common.auth.ProjectionAuthManager;
import com.lanvenex.icsdk.common.status.NetworkEngine;
import com.lanvenex.icsdk.common.utils.StringUtils;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.auth.AuthRequestProvider;
import com.lanvenex.projection.common.data.DataManager;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.SettingMessage;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerListener;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.device.DeviceDiscovery;
import com.lanvenex.projection.manager.IPlayerTransportListener;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.manager.PlayerTransport;
import com.lanvenex.projection.manager.QQLivePlayPos;
import com.lanvenex.projection.synctv.SyncTv;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.body.request.UinToOpenidReq;
import com.lanvenex.remotedevicehelp.sdk.enternal.RDSDKMgr;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.report.ReportVideoInfo;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.tencent.qqlive.core.RespErrorData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-session state lives in instance fields, while the init flag and its lock are static; only
 * the holder's single instance is ever created.
 */
public class ProjectionHelp {

    private static final String TAG = "ProjectionHelp";
    /**
     * Lock guarding mInit: checkInit reads under it and init writes under it, so a checkInit call
     * made while init is running waits until init finishes.
     */
    private static final Object mInitLock = new Object();

    /**
     * Set true by start() when the device must finish connecting before playback; onConnect
     * (success only) and onPlayerSwitch then call start() again, and doStart clears it.
     */
    private boolean mConnectWhenPlay = false;

    /**
     * The instance is built on first access through the holder class, which also runs the private
     * constructor exactly once.
     */
    public static ProjectionHelp getInstance() {
        return ProjectionHelpHolder.INSTANCE; //单例模式
    }

    /**
     * Starts auth on every call, drops the previous device only when its id differs, records the
     * new device in memory, PlayData and the DataManager cache, then asks the transport to
     * connect; the result arrives later in mConnectListener.onConnect.
     */
    public void connect(DeviceWrapper info) {
        ICLog.i(TAG, "connect:" + (info != null ? info.toString() : info));
        if (checkInit()) {
            if (info == null) {
                ICLog.e(TAG, "connect fail,info is empty");
                return;
            }
            ProjectionAuthManager.getInstance().startAuth(AuthRequestProvider.INSTANCE);

            ICLog.i(TAG, "connect " + info.getName() + ":" + info.getLinkType());

            DeviceWrapper lastDevice = mCurrentDevice;
            // TextUtils.equals treats two null ids as equal, so reconnecting to a device with the
            // same (or null) id skips the disconnect.
            if (lastDevice != null && !TextUtils.equals(lastDevice.getId(), info.getId())) {
                PlayerTransport.getInstance().disconnect(lastDevice);
            }
            // Updated before the transport connect, so reports and start() already see this device
            // while the connection is still pending.
            mCurrentDevice = info;

            PlayData.getInstance().setDeviceWrapper(info);
            //缓存
            DataManager.setLastDevice(mCurrentDevice);

            PlayerTransport.getInstance().connect(info);
        }
    }

    /**
     * Only asks the transport to drop the link; mCurrentDevice is kept, and the onDisconnect
     * callback reports code 9000.
     */
    public void disConnect(@NonNull DeviceWrapper info) {
        ICLog.i(TAG, "disConnect:" + info.toString());
        if (checkInit()) {
            PlayerTransport.getInstance().disconnect(info);
        }
    }

    /**
     * 获取已发现的设备
     */
    public List<DeviceWrapper> getAllDevices() {
        // Returns null rather than an empty list before init, so callers must null-check.
        if (checkInit()) {
            return DeviceDiscovery.getInstance().getAllDevices();
        }
        return null;
    }

    /**
     * 获取当前连接的设备
     */
    public DeviceWrapper getCurrentDevice() {
        // Not gated by checkInit; null until connect has stored a device.
        return mCurrentDevice;
    }

    /**
     * 获取当前播放视频的基础信息
     */
    public TsVideoInfo getCurrentVideoInfo() {
        // Reads the info from the active player manager, not from the mPlayVideo held here.
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return null;
            }
            return playerManager.getCurrentVideoInfo();
        }
        return null;
    }

    /**
     * 获取兼容性设备
     */
    public List<DeviceWrapper> getDLNADevices() {
        if (checkInit()) {
            return DeviceDiscovery.getInstance().getDLNADevices();
        }
        return null;
    }

    /**
     * 获取上次连接的设备
     */
    public DeviceWrapper getLastDevice() {
        // Reads the device cached by DataManager.setLastDevice in connect.
        if (checkInit()) {
            return DataManager.getLastDevice();
        }
        return null;
    }

    /**
     * 获取私有协议设备
     */
    public List<DeviceWrapper> getPrivateDevices() {
        if (checkInit()) {
            return DeviceDiscovery.getInstance().getPrivateDevices();
        }
        return null;
    }

    /**
     * 获取当前音量的基本状态
     */
    public Volume getVolume() {
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return null;
            }
            return playerManager.getVolume();
        }
        return null;
    }

    /**
     * 初始化
     */
    public synchronized void init(@NonNull String appId, @NonNull String secret, @NonNull Context context, @NonNull PhoneInfo phoneInfo) {
        ICLog.i(TAG, "init");
        // Double-checked init: the method is synchronized on the instance and the inner block on
        // mInitLock, so only the first call does any work; later calls ignore their appId, secret,
        // context and phoneInfo.
        if (!mInit) {
            synchronized (mInitLock) {
                if (!mInit) {
                    ICLog.i(TAG, "appid:" + appId);

                    // The application context is stored instead of the given one, so a passed
                    // Activity is not retained.
                    AppContext.hold(context.getApplicationContext());

                    PlayData.getInstance().init();
                    PlayData.getInstance().setPhoneInfo(phoneInfo);

                    RDSDKMgr.getInstance().init(CommonHelp.getGuid());

                    SyncTv.getInstance().init();

                    ProjectionAuthManager.getInstance().initAuth(appId, secret);

                    CommonHelp.init();
                    NetworkEngine.getInstance().initNetworkStatus(AppContext.get());
                    TMReport.statInitializer();


                    // The three listener fields are instance initializers, so they are already
                    // non-null when handed to the transport here.
                    PlayerTransport.getInstance().init(mConnectListener, mMessageListener,mPlayerTransportListener);

                    ICLog.i(TAG, "Qua:" + CommonHelp.getTvAppQUA(true));

                    // Set last, so checkInit turns true only after every subsystem above has been
                    // initialized.
                    mInit = true;
                }
            }
        }
    }

    /**
     * sdk是否在对应的测试环境下
     */
    public boolean isTestEnv() {
        return NetHost.isIsTestEnv();
    }

    /**
     * 静音
     */
    public void mute() {
        // Mute has no manager method here; it is sent as a raw TmMessage with head cmd "mute" and
        // from "cast".
        ICLog.i(TAG, "mute");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "mute playerManager is null");
                return;
            }

            TmMessage tmMessage = new TmMessage();
            tmMessage.head.cmd = "mute";
            tmMessage.head.from = "cast";
            playerManager.sendCommand(tmMessage);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        ICLog.i(TAG, "pause");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.pause();
        }
    }

    /**
     * 获取盒子能力
     */
    public void requestCapability(ICapabilityListener listener, int type) {
        // If there is no player manager, the listener is not registered and no request goes out.
        ICLog.i(TAG, "requestCapability: type:" + type);
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "requestCapability,playerManager is null");
                return;
            }
            // The listener is stored in SyncTv before the request is sent, so it is in place when
            // the reply arrives.
            SyncTv.getInstance().setPlayCapListener(listener);
            SyncTv.getInstance().sendSync(playerManager, type);
        }
    }

    /**
     * 消息同步
     */
    public void requestSync() {
        ICLog.i(TAG, "requestSync");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "requestSync mPlayerManager is null");
                return;
            }

            // A sync request is a SettingMessage named "sync" with no JSON payload.
            SettingMessage tmMessage = new SettingMessage("sync", null);
            playerManager.sendCommand(tmMessage);
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        ICLog.i(TAG, "resume");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.resume();
        }
    }

    /**
     * 重试
     */
    public void retryStart() {
        ICLog.i(TAG, "retryStart");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.retryStart();
        }
    }

    /**
     * 快退
     */
    public void rewind() {
        ICLog.i(TAG, "rewind");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.rewind();
        }
    }

    /**
     * 搜索盒子
     */
    public void search(int timeOut) {
        // Discovered devices reach the callbacks added through setScanDeviceCallBack and can be
        // read with getAllDevices and the other getters.
        ICLog.i(TAG, "search:" + timeOut);
        if (checkInit()) {
            DeviceDiscovery.getInstance().search(timeOut);
        }
    }

    /**
     * 快进
     */
    public void seek() {
        ICLog.i(TAG, "seek");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.seek();
        }
    }

    /**
     * 跳转到某个位置
     *
     * @param position 需要跳转的位置
     */
    public void seekTo(int position) {
        ICLog.i(TAG, "seekTo:" + position);
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.seekTo(position);
        }
    }

    /**
     * 发送指令
     */
    public void sendCommand(TmMessage tmMessage) {
        // A null message is logged as an empty string and still passed unchanged to the manager.
        ICLog.i(TAG, "sendCommand:" + (tmMessage != null ? tmMessage.toString() : ""));
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "sendCommand,playerManager is null");
                return;
            }

            playerManager.sendCommand(tmMessage);
        }
    }

    /**
     * 弹幕开关
     */
    public void sendDanmuSwitch(int status) {
        ICLog.i(TAG, "sendDanmuSwitch:" + status);
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "sendDanmuSwitch mPlayerManager is null");
                return;
            }
            ICLog.i(TAG, "sendDanmuSwitch " + status);
            // For status 1 the manager receives SettingMessage("danmu", {"type":1}); a
            // JSONException only prints its stack trace and nothing is sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", status);
                SettingMessage tmMessage = new SettingMessage("danmu", jsonObject);
                playerManager.sendCommand(tmMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换清晰度
     *
     * @param info 切换清晰度
     */
    public void setClarity(ClarityInfo info) {
        ICLog.i(TAG, "setClarity:" + (info != null ? info.toString() : ""));
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "setClarity,playerManager is null");
                return;
            }
            playerManager.setClarity(info);
        }
    }

    /**
     * 设置设备连接状态 listener
     */
    public void setConnectedListener(IConnectListener listener) {
        // Only one listener is kept, and a later call replaces it; mConnectListener calls it after
        // its own reporting.
        mConnectedListener = listener;
    }

    /**
     * 日志监听
     */
    public void setOnLogListener(OnLogListener onLogListener) {
        ICLog.setOnLogListener(onLogListener);
    }

    /**
     * 设置接受消息
     */
    public void setOnMessageListener(OnMessageListener listener) {
        // Read on each message by mMessageListener, so setting it before or after init both work;
        // null drops messages.
        mOnMessageListener = listener;
    }

    /**
     * 设置统计接口
     */
    public void setOnMtaReportListener(OnMtaReportListener onODKReportListener) {
        TMReport.setOnODKReportListener(onODKReportListener);
    }

    /**
     * 设置手机信息
     */
    public void setPhoneInfo(@NonNull PhoneInfo info) {
        // Keeps a previously fetched openid and accessToken when the new info has the same
        // non-empty type, uin and skey as the stored info, and the stored info has both tokens.
        // Example: stored uin "1", skey "k", type "t" with tokens, new info with the same values
        // and no openid, so the tokens are copied into the caller's object, and start(VideoInfo)
        // then skips requestOpenId.
        if (checkInit()) {
            ICLog.i(TAG, "setPhoneInfo:" + info.toString());
            PhoneInfo phoneInfo = PlayData.getInstance().getPhoneInfo();
            if (phoneInfo != null
                    && phoneInfo.user != null
                    && info.user != null
                    && !TextUtils.isEmpty(phoneInfo.user.openid)
                    && !TextUtils.isEmpty(phoneInfo.user.accessToken)
                    && StringUtils.equalsAndNotEmpty(info.user.type, phoneInfo.user.type)
                    && StringUtils.equalsAndNotEmpty(info.user.uin, phoneInfo.user.uin)
                    && StringUtils.equalsAndNotEmpty(info.user.skey, phoneInfo.user.skey)) {
                ICLog.i(TAG, "setPhoneInfo use last openid");
                info.user.openid = phoneInfo.user.openid;
                info.user.accessToken = phoneInfo.user.accessToken;
            }

            // The new info is stored whether or not the tokens were carried over.
            PlayData.getInstance().setPhoneInfo(info);
        }
    }

    /**
     * 设置播放器监听事件
     */
    public void setPlayerListener(IPlayerListener listener) {
        // Delegates to the bridge created in the constructor, so this works before init.
        mPlayListenerBridge.setPlayerListener(listener);
    }

    /**
     * 设置扫描回调
     */
    public void setScanDeviceCallBack(IScanDeviceCallBack scanCallBack) {
        // Callbacks are added, not replaced; registering twice means two callbacks are invoked.
        DeviceDiscovery.getInstance().addScanDeviceCallBack(scanCallBack);
    }

    /**
     * 设置播放器倍数
     */
    public void setSpeed(String speed) {
        ICLog.i(TAG, "setSpeed:" + speed);
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "setSpeed mPlayerManager is null");
                return;
            }
            ICLog.i(TAG, "setSpeed " + speed);
            JSONObject jsonObject = new JSONObject();
            try {
                // The speed goes out as a string, e.g. "1.5" becomes SettingMessage("speed",
                // {"speed":"1.5"}).
                jsonObject.put("speed", speed);
                SettingMessage tmMessage = new SettingMessage("speed", jsonObject);
                playerManager.sendCommand(tmMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置测试环境
     */
    public void setTestEnv(boolean env) {
        // Not gated by checkInit, so it can be set before init.
        NetHost.setTestEnv(env);
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        // The manager is fetched before the init check, but the volume is only sent when init has
        // completed.
        IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
        ICLog.i(TAG, "setVolume:" + volume);
        if (checkInit()) {
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }
            playerManager.setVolume(volume);
        }
    }

    /**
     * 开始播放视频
     */
    public void start(UrlVideo urlVideo) {
        // Report codes on this path: 1 when not initialized, 3 for a null video (session "0"),
        // otherwise 0 with a device or 2 without one, using a fresh session id for each call.
        ICLog.i(TAG, "start:" + (urlVideo != null ? urlVideo.toString(): urlVideo));
        if (checkInit()) {
            if (urlVideo == null) {
                ICLog.e(TAG, "start fail,can' find video");
                // Clearing the pending video means a later connect or switch callback that replays
                // start() finds nothing to play instead of the previous video.
                mPlayVideo = null;
                reportCastSend(3, "0");
                return;
            }
            String sessionId = PlayData.getInstance().makeNewSessionId();
            mPlayVideo = new TsVideoInfo(urlVideo, sessionId);
            reportCastSend(sessionId);
            start();
        } else {
            reportCastSend(1, "0");
        }
    }

    /**
     * 开始播放视频
     */
    public void start(VideoInfo videoInfo) {
        // Same reporting as start(UrlVideo); it differs only in possibly fetching an openid first.
        ICLog.i(TAG, "start:" + (videoInfo != null ? videoInfo.toString() : null));

        if (checkInit()) {
            if (videoInfo == null) {
                ICLog.e(TAG, "start fail,can' find info");
                mPlayVideo = null;
                reportCastSend(3, "0");
                return;
            }

            String sessionId = PlayData.getInstance().makeNewSessionId();
            mPlayVideo = new TsVideoInfo(videoInfo, sessionId);
            reportCastSend(sessionId);

            PhoneInfo phoneInfo = PlayData.getInstance().getPhoneInfo();
            // Example: uin "1" and skey set but openid or accessToken empty, so
            // requestOpenId(true) runs and itself calls start() on success or failure; with both
            // tokens present, or uin/skey missing, it plays at once.
            if (phoneInfo.user != null
                    && (TextUtils.isEmpty(phoneInfo.user.openid) || TextUtils.isEmpty(phoneInfo.user.accessToken))
                    && !TextUtils.isEmpty(phoneInfo.user.skey)
                    && !TextUtils.isEmpty(phoneInfo.user.uin)) {
                ICLog.i(TAG, "requestOpenId true");
                requestOpenId(true);
            } else {
                start();
            }
        } else {
            reportCastSend(1, "0");
        }

    }

    /**
     * 停止播放并退出
     */
    public void stop() {
        // mPlayVideo is kept after stopping, so it remains what a later replay of start() would
        // use.
        ICLog.i(TAG, "stop");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "playerManager is null");
                return;
            }

            playerManager.stop();
            QQLivePlayPos.stop();
        }
    }

    /**
     * 停止搜索
     *
     * @param cleanDevices true 清空已有设备
     */
    public void stopSearch(boolean cleanDevices) {
        // With cleanDevices true, already discovered devices are cleared as well as the search
        // being stopped.
        ICLog.i(TAG, "stopSeartch isCleanDevices:" + cleanDevices);
        if (checkInit()) {
            DeviceDiscovery.getInstance().stopSearch(cleanDevices);
        }
    }

    /**
     * 减小音量
     */
    public void volumeDown() {
        ICLog.i(TAG, "volumeDown");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "volumeDown playerManager is null");
                return;
            }

            playerManager.volumeDown();
        }
    }

    /**
     * 增大音量
     */
    public void volumeUp() {
        ICLog.i(TAG, "volumeUp");
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null) {
                ICLog.e(TAG, "volumeUp playerManager is null");
                return;
            }

            playerManager.volumeUp();
        }
    }

    /**
     * Static and volatile, so its value is shared by all threads and visible to them once init
     * sets it.
     */
    private volatile static boolean mInit = false;

    private boolean checkInit() {
        synchronized (mInitLock) {
            return mInit;
        }
    }

    private IConnectListener mConnectedListener;
    private OnMessageListener mOnMessageListener;
    /**
     * Set only by connect; disConnect and onDisconnect leave it as is.
     */
    private DeviceWrapper mCurrentDevice;
    /**
     * Set by the public start methods and read by doStart and reportCastSend; null after a start
     * call with null input.
     */
    private TsVideoInfo mPlayVideo;
    private PlayListenerBridge mPlayListenerBridge;

    /**
     * Transport callbacks that can replay a pending play after the transport changes state.
     */
    private IPlayerTransportListener mPlayerTransportListener = new IPlayerTransportListener() {
        @Override
        public void needResendMessage(@NonNull TmReplyMessage tmReplyMessage) {
            ICLog.i(TAG, "needResendMessage " + tmReplyMessage);
            // Only a reply that ProjectionUtil classifies as a LAN open-play message triggers a
            // new start; other replies are just logged.
            if (ProjectionUtil.isLanOpenPlayMessage(tmReplyMessage)) {
                ProjectionHelp.this.start();
            }
        }

        @Override
        public void onPlayerSwitch(@NonNull IPlayerManager playerManager, @NonNull DeviceWrapper currentDevice) {
            ICLog.i(TAG, "onPlayerSwitch mConnectWhenPlay:" + mConnectWhenPlay);
            // After a player switch, playback is resumed only if a start was waiting for a
            // connection.
            if (mConnectWhenPlay) {
                ProjectionHelp.this.start();
            }
        }
    };

    /**
     * Forwards each transport message to the app listener, read at call time.
     */
    private OnMessageListener mMessageListener = new OnMessageListener() {
        @Override
        public void onMessage(DeviceWrapper info, Object data, TransmissionException ex) {
            if (mOnMessageListener != null) {
                mOnMessageListener.onMessage(info, data, ex);
            }
        }
    };

    /**
     * Reports connection outcomes, replays a pending play on success, then notifies the app
     * listener in both cases.
     */
    private IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(DeviceWrapper info, TransmissionException ex) {
            ICLog.i(TAG, "onConnect :" + info.getName() + " deviceType:" + info.getLinkType() + " Ex:" + ex);
            if (ex == null) {
                reportConnectDevice(info, 0);
                // On failure the flag stays set, so a later successful connect still starts the
                // pending video.
                if (mConnectWhenPlay) {
                    start();
                }
            } else {
                // Failure codes are offset by 10000, e.g. error code 5 is reported as 10005;
                // success is reported as 0.
                reportConnectDevice(info, 10000 + ex.getErrCode());
            }

            if (mConnectedListener != null) {
                mConnectedListener.onConnect(info, ex);
            }
        }

        @Override
        public void onDisconnect(DeviceWrapper info) {
            // Disconnects are reported with the fixed code 9000.
            reportConnectDevice(info, 9000);
            ICLog.i(TAG, "onDisconnect :" + info.getName() + " deviceType:" + info.getLinkType());
            if (mConnectedListener != null) {
                mConnectedListener.onDisconnect(info);
            }
        }
    };


    /**
     * Called only from start(), which has already checked that mCurrentDevice and mPlayVideo are
     * non-null. It clears the pending flag, then plays the video and registers it with the
     * dispatcher together with the device and manager.
     */
    private void doStart() {
        IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
        if (playerManager != null) {
            mConnectWhenPlay = false;
            ICLog.i(TAG, "doStart:" + mCurrentDevice);
            playerManager.start(mPlayVideo);
            PlayerListenerDispatcher.getInstance().start(mPlayVideo, mCurrentDevice, playerManager);
        } else {
            ICLog.e(TAG, "playerManager is null");
        }
    }

    /**
     * errType 0 when a device has been chosen, 2 when none has.
     */
    private void reportCastSend(String sessionId) {
        if (mCurrentDevice != null) {
            reportCastSend(0, sessionId);
        } else {
            reportCastSend(2, sessionId);
        }
    }

    /**
     * Without a device, the target is null and the link type is 0. Video ids and url are copied
     * from mPlayVideo when it is set; on the null-input paths it was just cleared, so only the
     * session id is sent. The number of discovered devices is then reported under "start_cast".
     */
    private void reportCastSend(int errType, String sessionId) {
        DeviceWrapper deviceWrapper = mCurrentDevice;
        IDevice target = null;
        int linkType = 0;
        if (deviceWrapper != null) {
            target = deviceWrapper.getDevice();
            linkType = deviceWrapper.getLinkType();
        }
        ReportVideoInfo reportVideoInfo = new ReportVideoInfo();
        reportVideoInfo.sessionId = sessionId;
        TsVideoInfo tsVideoInfo = mPlayVideo;
        if (tsVideoInfo != null) {
            reportVideoInfo.vid = tsVideoInfo.vid;
            reportVideoInfo.cid = tsVideoInfo.cid;
            reportVideoInfo.lid = tsVideoInfo.lid;
            reportVideoInfo.url = tsVideoInfo.url;
        }
        TMReport.castSend(target, linkType, errType, reportVideoInfo);

        int ability = DeviceDiscovery.getInstance().getDeviceSize();
        TMReport.showCount(ability,"start_cast");
    }

    /**
     * A null device is reported with a null target and type 0.
     */
    private void reportConnectDevice(DeviceWrapper deviceWrapper, int errType) {
        IDevice target = null;
        int deviceType = 0;
        if (deviceWrapper != null) {
            target = deviceWrapper.getDevice();
            deviceType = deviceWrapper.getLinkType();
        }
        TMReport.connectDevice(target, deviceType, errType);
    }

    /**
     * 请求openid
     *
     * @param isNeedStart true 请求openid后如果播放有数据就进行start
     */
    private void requestOpenId(boolean isNeedStart) {
        // Without uin or skey it returns at once and never calls start(), even when isNeedStart is
        // true.
        PhoneInfo phoneInfo = PlayData.getInstance().getPhoneInfo();
        if (phoneInfo == null || phoneInfo.user == null || TextUtils.isEmpty(phoneInfo.user.uin) || TextUtils.isEmpty(phoneInfo.user.skey)) {
            ICLog.i(TAG, "phone info uin or skey is null");
            return;
        }

        ICLog.i(TAG, "requestOpenId:" + phoneInfo.toString());
        UinToOpenidReq req = new UinToOpenidReq();
        req.type = "uin_to_openid";
        req.scene = "";

        req.appid = phoneInfo.user.appid;
        req.uin = phoneInfo.user.uin;
        req.skey = phoneInfo.user.skey;

        // The request is serialized with Gson; the reply is handled asynchronously in the callback
        // below.
        HttpsHelper.sendUinToOpenidRequest(JSON.GSON().toJson(req), new IResponseCallback<UserDetailInfo>() {
            @Override
            public void onSuccess(UserDetailInfo data, boolean isFromCache) {
                if (data != null) {
                    ICLog.i(TAG, "requestOpenId onSuccess" + data.toString());
                    // Tokens are saved only when both openid and accessToken are non-empty; appid
                    // is overwritten in that case too. The captured phoneInfo object is updated
                    // and stored again.
                    if (!TextUtils.isEmpty(data.openid) && !TextUtils.isEmpty(data.accessToken)) {
                        //接口成功才存一下
                        phoneInfo.user.appid = data.appid;
                        phoneInfo.user.openid = data.openid;
                        phoneInfo.user.accessToken = data.accessToken;
                        PlayData.getInstance().setPhoneInfo(phoneInfo);
                    }
                }
                // Playback proceeds whether or not usable tokens came back.
                if (isNeedStart) {
                    ProjectionHelp.this.start();
                }
            }

            @Override
            public void onFailure(RespErrorData error) {
                ICLog.i(TAG, "requestOpenId onFailure" + error.toString());
                // A failed lookup still starts playback, just without an openid.
                if (isNeedStart) {
                    ProjectionHelp.this.start();
                }
            }
        });
    }

    /**
     * Plays mPlayVideo on the current device. Connected means play now. Link types 1 and 3 set
     * mConnectWhenPlay and wait for onConnect. Other link types connect and call doStart right
     * away without waiting. If the manager, device or video is missing it only logs.
     */
    private void start() {
        if (checkInit()) {
            IPlayerManager playerManager = PlayerTransport.getInstance().getCurrentPlayerManager();
            if (playerManager == null || mCurrentDevice == null || mPlayVideo == null) {
                ICLog.e(TAG, "playerManager or currentDevice  or mPlayVideo is null");
            } else if (playerManager.isConnected()) {
                ICLog.i(TAG, "start directly");
                doStart();
            } else {
                ICLog.i(TAG, "start first connect");
                if (mCurrentDevice.getLinkType() == 1 || mCurrentDevice.getLinkType() == 3) {
                    // 这两种连接方式先连接，连接成功后再播放
                    mConnectWhenPlay = true;
                    playerManager.connect(mCurrentDevice);
                } else {
                    playerManager.connect(mCurrentDevice);
                    doStart();
                }
            }
        }
    }

    /**
     * Runs once through the holder, setting up the Volley log bridge and the player listener
     * bridge used by setPlayerListener.
     */
    private ProjectionHelp() {
        new VolleyBridge().initLog();
        mPlayListenerBridge = new PlayListenerBridge();
    }

    /**
     * JVM class loading makes creation of INSTANCE lazy and thread-safe without explicit locking.
     */
    private static class ProjectionHelpHolder {
        final static ProjectionHelp INSTANCE = new ProjectionHelp();
    }
}
