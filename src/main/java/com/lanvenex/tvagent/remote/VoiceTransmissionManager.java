/*
 * Connects the transmission server's lifecycle with the voice interface service in this app. When
 * the server starts, onServerStartSuccess broadcasts the address, creates the command and data
 * channels, registers them with MultiLinkTransmission and binds VoiceInterfaceService to obtain
 * IVoiceProxyInterface. The remote callback relays voice events both to VoiceEventDispatcher and
 * back to devices over the command channel. Device connect and disconnect events go to the
 * dispatcher and, when bound, to the proxy. onStopServer reverses this in order: notify, unbind,
 * unregister the channels, then null every field.
 */
package com.lanvenex.tvagent.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.binder.BinderServiceConnection;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.transmissionsdk.api.ServerManager;
import com.lanvenex.transmissionsdk.api.TransmissionServerProxy;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.multilink.MultiLinkTransmission;
import com.lanvenex.tvagent.remote.debug.VoiceEventDebugger;
import com.lanvenex.tvagent.service.VoiceInterfaceService;

/**
 * 语音投屏管理类，管理 TV Agent 跟 Transmission 之间的交互
 */
public class VoiceTransmissionManager {
    private static final String TAG = "VoiceTransmissionManager";
    /**
     * Being false, onServerStartSuccess never shows the server-started toast.
     */
    private static final boolean ENABLE_TOAST = false;
    /**
     * Set on the bind intent so the bound service can tell this binding apart.
     */
    public static final String ACTION_TRANSMISSION_BIND = "com.lanvenex.aiagent.voice.transmission.bind";
    private static volatile VoiceTransmissionManager sInstance;
    private Context mContext;
    private InterfaceServiceConnection mServiceConnection;
    /**
     * Written by the connection callbacks and unbind, and read from other threads, hence volatile;
     * null whenever no binding is live.
     */
    private volatile IVoiceProxyInterface mVoiceProxyInterface;

    /**
     * Set in onServerStartSuccess, possibly to null, and cleared in onStopServer.
     */
    @Nullable
    private ServerManager mServerManager;
    private VoiceCommandChannel mVoiceCommandChannel;
    private VoiceDataChannel mVoiceFrameChannel;
    private VoiceEventDebugger mVoiceEventDebugger;

    /**
     * Each callback logs, passes the event to VoiceEventDispatcher, and then replies to the device
     * only if a command channel exists, so events arriving before server start or after stop reach
     * local observers only.
     */
    private IVoiceProxyCallback mVoiceRemoteCallback = new IVoiceProxyCallback.Stub() {
        @Override
        public void onError(String vid, int errCode, String errMsg) throws RemoteException {
            ALog.i(TAG, "onError errCode=" + errCode + " errMsg=" + errMsg);
            VoiceEventDispatcher.getInstance().onVoiceError(vid, errCode, errMsg);
            if (mVoiceCommandChannel != null) {
                mVoiceCommandChannel.replyVoiceErrorMessage(vid, errCode, errMsg);
            }
        }

        @Override
        public void onFeedback(String vid, String feedback, String[] options) throws RemoteException {
            ALog.i(TAG, "onFeedback feedback=" + feedback);
            VoiceEventDispatcher.getInstance().onVoiceFeedback(vid, feedback);
            if (mVoiceCommandChannel != null) {
                // Feedback replies use type "voice_feedback" with code 0 and forward the options
                // array; speech replies use "voice_speech" and send no options.
                mVoiceCommandChannel.replyVoiceMessage(vid, "voice_feedback", 0,
                        feedback, options);
            }
        }

        @Override
        public void onSpeech(String vid, String speech, boolean isFinal) throws RemoteException {
            ALog.i(TAG, "onSpeech speech=" + speech + " isFinal=" + isFinal);
            VoiceEventDispatcher.getInstance().onVoiceSpeech(vid, speech, isFinal);
            if (mVoiceCommandChannel != null) {
                mVoiceCommandChannel.replyVoiceMessage(vid, "voice_speech", 0,
                        speech, null);
            }
        }

        @Override
        public void onStateChanged(String vid, int oldState, int newState) throws RemoteException {
            ALog.i(TAG, "onStateChanged oldState=" + oldState + " newState=" + newState);
            VoiceEventDispatcher.getInstance().onVoiceStateChanged(vid, oldState, newState);
            if (mVoiceCommandChannel != null) {
                // When newState is 1, the session id is attached to the device before the state
                // reply is sent, so that reply already carries the association.
                if (newState == 1) {
                    mVoiceCommandChannel.attachSessionIdWithDevice(vid);
                }
                mVoiceCommandChannel.replyVoiceMessage(vid, "voice_state", newState, "", null);
            }
        }
    };

    private class InterfaceServiceConnection extends BinderServiceConnection {
        private InterfaceServiceConnection(Context context) {
            super(TAG, context, 3, 10,
                    120000L, 3000L);
        }

        @Override
        public void onRebindingService(int rebindingCount) {
        }

        /**
         * super runs first, then the binder is wrapped and the callback registered; if the server
         * already started, its address and port are pushed at once, so the voice side learns them
         * even though binding happens after start. Any exception is only printed, which can leave
         * the proxy set without a registered callback.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);
            try {
                mVoiceProxyInterface = IVoiceProxyInterface.Stub.asInterface(service);
                mVoiceProxyInterface.registerCallback(mVoiceRemoteCallback);
                ServerManager serverManager = mServerManager;
                if (serverManager != null) {
                    String address = serverManager.getServerAddress();
                    int port = serverManager.getServerPort();
                    ALog.i(TAG, "call onServerStarted address=" + address + " port=" + port);
                    mVoiceProxyInterface.onServerStarted(address, port);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDied() {
            // Clearing the proxy on death or disconnect makes callInterface skip remote calls
            // until the next connection.
            mVoiceProxyInterface = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            super.onServiceDisconnected(name);
            mVoiceProxyInterface = null;
        }
    }

    private VoiceTransmissionManager(Context context) {
        mContext = context;
    }

    private void bindVoiceTransmissionService() {
        // Binds only when no connection object exists, so repeated server starts do not stack
        // bindings; the intent names the component and package explicitly.
        if (mServiceConnection == null) {
            Intent intent = new Intent(mContext, VoiceInterfaceService.class);
            intent.setAction(ACTION_TRANSMISSION_BIND);
            intent.setPackage(mContext.getPackageName());
            ALog.i(TAG, "binding VoiceTransmissionService: " + intent);
            mServiceConnection = new InterfaceServiceConnection(mContext);
            mServiceConnection.bindService(intent, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Skips the call when no proxy is bound and swallows any exception; the Runnables still
     * recheck the field because it can become null between this check and their run.
     */
    private void callInterface(SafeRunnable runnable) {
        if (mVoiceProxyInterface != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked locking on the volatile sInstance; only the first context matters, and its
     * application context is kept.
     */
    public static VoiceTransmissionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VoiceTransmissionManager.class) {
                if (sInstance == null) {
                    sInstance = new VoiceTransmissionManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * These static accessors go through AppContext.get(); each returns null outside a started
     * server or live binding.
     */
    @Nullable
    public static ServerManager getServerManager() {
        return getInstance(AppContext.get()).mServerManager;
    }

    @Nullable
    public static VoiceEventDebugger getVoiceEventDebugger() {
        return getInstance(AppContext.get()).mVoiceEventDebugger;
    }

    @Nullable
    public static IVoiceProxyInterface getVoiceProxyInterface() {
        return getInstance(AppContext.get()).mVoiceProxyInterface;
    }

    private void unbindVoiceTransmissionService() {
        // The callback is unregistered before the reference is dropped, and a failure there does
        // not stop the unbind below; nulling mServiceConnection lets a later
        // bindVoiceTransmissionService bind again.
        if (mVoiceProxyInterface != null) {
            try {
                mVoiceProxyInterface.unregisterCallback(mVoiceRemoteCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVoiceProxyInterface = null;
        }
        if (mServiceConnection != null) {
            ALog.i(TAG, "unbinding VoiceTransmissionService");
            mServiceConnection.unbindService();
            mServiceConnection = null;
        }
    }

    /**
     * Teardown is exactly onStopServer.
     */
    public void destroy() {
        onStopServer();
    }

    // 配对的设备连接上，分发消息
    public void onDeviceConnected(final DeviceInfo deviceInfo) {
        // Local observers are told first, then the voice proxy if one is bound.
        ALog.i(TAG, "onDeviceConnected, deviceInfo=" + deviceInfo);
        VoiceEventDispatcher.getInstance().onDeviceConnected(deviceInfo);
        callInterface(new SafeRunnable() {
            @Override
            public void run() throws Exception {
                if (mVoiceProxyInterface != null) {
                    mVoiceProxyInterface.onDeviceConnected(deviceInfo);
                }
            }
        });
    }

    // 配对的设备断开，分发消息
    public void onDeviceDisconnected(final DeviceInfo deviceInfo) {
        // The command channel learns of the disconnect before local observers and the proxy are
        // told.
        ALog.i(TAG, "onDeviceDisconnected, deviceInfo=" + deviceInfo);
        if (mVoiceCommandChannel != null) {
            mVoiceCommandChannel.notifyDeviceDisconnected(deviceInfo);
        }
        VoiceEventDispatcher.getInstance().onDeviceDisconnected(deviceInfo);
        callInterface(new SafeRunnable() {
            @Override
            public void run() throws Exception {
                if (mVoiceProxyInterface != null) {
                    mVoiceProxyInterface.onDeviceDisconnected(deviceInfo);
                }
            }
        });
    }

    // 投屏服务启动失败时回调
    public void onServerStartFailure() {
        // Only logs; no state changes.
        ALog.i(TAG, "onServerStartFailure");
    }

    // 投屏服务启动成功时，分发消息
    public void onServerStartSuccess() {
        ALog.i(TAG, "onServerStartSuccess");
        // The field is assigned even when getInstance returns null, and the method then stops
        // before creating channels or binding.
        ServerManager serverManager = ServerManager.getInstance(mContext);
        mServerManager = serverManager;
        if (serverManager == null) {
            ALog.i(TAG, "onServerStartFailure, but mServerManager is null");
            return;
        }

        String serverAddress = serverManager.getServerAddress();
        int serverPort = serverManager.getServerPort();
        if (ENABLE_TOAST) {
            Caller.uiToast(mContext, "Server is started: " + serverAddress + ":" + serverPort,
                    Toast.LENGTH_SHORT);
        }
        VoiceEventDispatcher.getInstance().onServerStarted(serverAddress, serverPort);
        // A new pair of channels is made on each start, the data channel built around the command
        // channel, and both are registered before binding so replies from the remote callback have
        // a channel to use.
        mVoiceCommandChannel = new VoiceCommandChannel();
        mVoiceFrameChannel = new VoiceDataChannel(mVoiceCommandChannel);
        mVoiceEventDebugger = new VoiceEventDebugger(mVoiceCommandChannel, mVoiceFrameChannel);
        MultiLinkTransmission.getInstance().registerEvent(mVoiceCommandChannel);
        MultiLinkTransmission.getInstance().registerEvent(mVoiceFrameChannel);
        // 服务端启动后可以绑定交互通道
        bindVoiceTransmissionService();
    }

    // 投屏服务停止时，分发消息
    public void onStopServer() {
        // The proxy is notified before unbinding, since unbinding nulls it and later calls would
        // be skipped.
        ALog.i(TAG, "onStopServer");
        callInterface(new SafeRunnable() {
            @Override
            public void run() throws Exception {
                if (mVoiceProxyInterface != null) {
                    mVoiceProxyInterface.onServerStopped();
                }
            }
        });
        VoiceEventDispatcher.getInstance().onServerStopped();
        // 服务端停止后解除绑定这个交互通道
        unbindVoiceTransmissionService();
        // 反注册通道数据
        MultiLinkTransmission.getInstance().unregisterEvent(mVoiceCommandChannel);
        // After the channels are unregistered, all fields are nulled so callbacks stop replying
        // and the getters return null until the next start.
        MultiLinkTransmission.getInstance().unregisterEvent(mVoiceFrameChannel);
        mVoiceEventDebugger = null;
        mVoiceFrameChannel = null;
        mVoiceCommandChannel = null;
        mServerManager = null;
    }

    public void registerVoiceBusiness() {
        ALog.i(TAG, "registerVoiceBusiness");
        // A missing config (null) leaves the business registered; only an explicit disable of true
        // skips it.
        VoiceTransmissionConfig data = VoiceTransmissionConfig.getData();
        if (data != null && data.disable) {
            ALog.i(TAG, "VoiceTransmission is disabled because of Config");
            return;
        }
        TransmissionServerProxy.getInstance()
                .registerBusiness(VoiceBusiness.INSTANCE);
    }

    /**
     * Lets remote calls throw checked exceptions such as RemoteException, which callInterface
     * catches.
     */
    private interface SafeRunnable {
        void run() throws Exception;
    }
}
