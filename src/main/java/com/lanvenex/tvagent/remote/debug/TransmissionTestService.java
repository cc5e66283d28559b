/*
 * Started service that owns the transmission SDK's ServerManager for testing:
 * startSTransmissionServer sends an intent carrying a start or stop flag, and onStartCommand
 * routes it to startServer or stopServer. A listener forwards server start, stop and device
 * connect events to VoiceTransmissionManager. The running instance is held statically, so the
 * activity can read isServerRunning and other code can reach the ServerManager without binding.
 */
package com.lanvenex.tvagent.remote.debug;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.transmissionsdk.api.ServerManager;
import com.lanvenex.transmissionsdk.api.callback.IServerChangeListener;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ServerInfo;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.remote.VoiceBusiness;
import com.lanvenex.tvagent.remote.VoiceTransmissionManager;

/**
 * 传输服务测试用Service
 */
public class TransmissionTestService extends Service {
    public static final String ACTION_START_OR_STOP_SERVER = "start_or_stop_server";
    public static final String EXTRA_START_SERVER = "start_server";

    private static final String TAG = "TransmissionService";
    /**
     * Set in onCreate and cleared in onDestroy; the static getters return null or false whenever
     * no instance exists.
     */
    private static TransmissionTestService sInstance;

    private ServerManager mServerManager;
    private VoiceTransmissionManager mVoiceTransmissionManager;
    /**
     * Set true only by a successful onStarted callback, and reset directly by stopServer or by a
     * failed start.
     */
    private boolean mIsServerRunning;

    private IServerChangeListener mServerChangeListener = new IServerChangeListener() {

        @Override
        public void onStarted(TransmissionException exception) {
            //串传服务启动成功
            if (exception == null) {
                mIsServerRunning = true;
                mVoiceTransmissionManager.onServerStartSuccess();
            } else {
                mIsServerRunning = false;
                mVoiceTransmissionManager.onServerStartFailure();
            }
        }

        @Override
        public void onServerStartBefore(ServerManager serverManager, ServerInfo serverInfo) {

        }

        @Override
        public void onStopped(int i) {
            // 串传服务停止
            mVoiceTransmissionManager.onStopServer();
        }

        @Override
        public void onConnected(DeviceInfo deviceInfo) {
            mVoiceTransmissionManager.onDeviceConnected(deviceInfo);
        }

        @Override
        public void onDisconnected(DeviceInfo deviceInfo) {
            mVoiceTransmissionManager.onDeviceDisconnected(deviceInfo);
        }

        @Override
        public void onDiscoveryServicesStarted() {

        }
    };

    @Nullable
    public static TransmissionTestService getInstance() {
        return sInstance;
    }

    @Nullable
    public static ServerManager getServerManager() {
        return sInstance != null ? sInstance.mServerManager : null;
    }

    /**
     * 判断服务端是否启动
     * @return 返回值：服务端启动状态
     */
    public static boolean isServerRunning() {
        // False while no service instance exists or while a start is still pending.
        return sInstance != null && sInstance.mIsServerRunning;
    }

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始或停止传输服务
     * @param context 上下文
     * @param start 开关
     */
    public static void startSTransmissionServer(Context context, boolean start) {
        // Start and stop both go through startService; the first call also creates the service.
        Intent intent = new Intent(context, TransmissionTestService.class);
        intent.setAction(ACTION_START_OR_STOP_SERVER);
        intent.putExtra(EXTRA_START_SERVER, start);
        context.startService(intent);
    }

    private void startServer() {
        ALog.i(TAG, "startServer");
        if (mIsServerRunning) {
            ALog.i(TAG, "Server has been started!");
            return;
        }
        // The listener is added before startServer so the asynchronous onStarted result is not
        // missed.
        mServerManager = ServerManager.getInstance(this);
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.guid = TVAgentHelper.getGUID();
        serverInfo.serverName = "VoiceAgentTestServer";
        serverInfo.qua = TVAgentHelper.getTvAppQUA(false);
        serverInfo.registerBusiness(VoiceBusiness.INSTANCE);
        mServerManager.addServerChangeListener(mServerChangeListener);
        mServerManager.startServer(serverInfo);
    }

    private void stopServer() {
        ALog.i(TAG, "stopServer");
        // Stopping is skipped unless a start has been confirmed, so a stop sent while a start is
        // pending does nothing.
        if (!mIsServerRunning) {
            ALog.i(TAG, "Server has been stopped!");
            return;
        }
        mServerManager.removeServerChangeListener(mServerChangeListener);
        mServerManager.stopServer(null);

        mServerManager = null;
        mIsServerRunning = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The VoiceTransmissionManager obtained here receives every server callback forwarded by
        // mServerChangeListener.
        sInstance = this;
        mVoiceTransmissionManager = VoiceTransmissionManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The server is stopped before sInstance is cleared, then the shared
        // VoiceTransmissionManager is destroyed.
        stopServer();
        sInstance = null;
        VoiceTransmissionManager transmissionManager = VoiceTransmissionManager.getInstance(this);
        transmissionManager.destroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, possible when START_STICKY restarts the service, is ignored; a missing
        // extra reads as false and so stops the server.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_START_OR_STOP_SERVER.equals(action)) {
                if (intent.getBooleanExtra(EXTRA_START_SERVER, false)) {
                    startServer();
                } else {
                    stopServer();
                }
            }
        }
        return START_STICKY;
    }
}
