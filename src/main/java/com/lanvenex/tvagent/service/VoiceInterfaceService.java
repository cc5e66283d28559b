/*
 * Android service that lets bound clients drive voice recognition through two binder stubs and
 * relays recognizer results back to them. Each control call except getVoiceState goes from
 * VoiceRemoteInterfaceStub to VoiceInterfaceInvokeProxy. That proxy posts a message to
 * InvokeHandler on the main looper, which calls the service's own IVoiceInterfaceServiceProxy
 * methods, so recognizer work and server-state updates run on the main thread in posting order.
 * The service methods pick a recognizer by run mode: one the service owns in mode 1, otherwise a
 * shared facade held by weak reference. They notify VoiceEventDispatcher, then drive that
 * recognizer. Recognizer events flow back through a listener to VoiceEventDispatcher and every
 * callback registered on either stub, while server address, port and started flag live on the
 * single live instance and are read through static getters.
 */
package com.lanvenex.tvagent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.ExecuteTimer;
import com.lanvenex.aiagent.core.DummyVoiceProtocol;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.remote.IVoiceProxyCallback;
import com.lanvenex.tvagent.remote.IVoiceProxyInterface;
import com.lanvenex.tvagent.remote.VoiceEventDispatcher;
import com.lanvenex.tvagent.stat.AgentAliveReporter;
import com.lanvenex.tvagent.voice.VoiceRecognizerBuilder;
import com.lanvenex.tvagent.voice.VoiceRecognizerFacade;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEvent;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventDispatcher;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventListener;
import com.lanvenex.tvagent.voice.model.RemoteScenePrompt;
import com.lanvenex.tvagent.voice.view.VoiceWindowFactory;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IVoiceInterfaceServiceProxy itself so that InvokeHandler can call these same methods
 * once a posted message reaches the main looper; the binder stubs never call them directly.
 */
public class VoiceInterfaceService extends Service implements IVoiceInterfaceServiceProxy {
    private static final String TAG = "VoiceInterfaceService";
    private static final String ACTION_BIND_FROM_INTERFACE_SDK = "com.lanvenex.aiagent.voice.interfacesdk.bind";

    /**
     * The live service instance, set in onCreate and cleared in onDestroy; the static getters read
     * through it and fall back to defaults (false, empty string, 0, null) when it is null.
     */
    private static VoiceInterfaceService sInstance;
    private INearVoiceRecognizer mNearVoiceRecognizer;
    /**
     * Volatile because onServerStarted, onServerStopped and onUnbind write these on the main
     * thread while the static getters may read them from any thread.
     */
    private volatile boolean mIsServerStarted;
    private volatile String mServerAddress;
    private volatile int mServerPort;
    /**
     * Config the recognizer had before startVoice forced record mode 1; stopVoice and cancelVoice
     * put it back and reset this to null, so null means nothing is waiting to be restored.
     */
    private RecognizerConfig mRecognizerConfigBackup;
    /**
     * Shared by both stubs, so a client registered through either binder receives every recognizer
     * event; RemoteCallbackList drops callbacks whose process has died.
     */
    private final RemoteCallbackList<IVoiceProxyCallback> mCallbacks = new RemoteCallbackList<>();

    /**
     * Must be initialized before the two stub fields below, since field initializers run in
     * declaration order and the stubs capture this reference; it builds its InvokeHandler on the
     * main looper with the service itself as target.
     */
    private VoiceInterfaceInvokeProxy mInvokeProxy = new VoiceInterfaceInvokeProxy(this);
    /**
     * The transmission stub records call mode 5 and the interface-SDK stub call mode 7 as its
     * default whenever a session starts or a command arrives.
     */
    private IBinder mInterfaceStubForTransmission = new VoiceRemoteInterfaceStub(5, mInvokeProxy, mCallbacks);
    private IBinder mInterfaceStubForInterfaceSdk = new VoiceRemoteInterfaceStub(7, mInvokeProxy, mCallbacks);

    /**
     * Each of the four broadcast helpers notifies the in-process VoiceEventDispatcher first and
     * then each remote callback. RemoteCallbackList allows one broadcast at a time, so
     * beginBroadcast must always be matched by finishBroadcast, and two overlapping broadcasts on
     * the same list throw IllegalStateException.
     */
    private void callStateChangedCallback(String sessionId, int state, int errorCode) {
        VoiceEventDispatcher.getInstance().onVoiceStateChanged(sessionId, state, errorCode);
        int size = mCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                // A RemoteException from one client is swallowed so the remaining clients are
                // still notified.
                mCallbacks.getBroadcastItem(i).onStateChanged(sessionId, state, errorCode);
            } catch (RemoteException e) {
                // ignore
            }
        }
        mCallbacks.finishBroadcast();
    }

    private void callSpeechCallback(String sessionId, String text, boolean isEnd) {
        VoiceEventDispatcher.getInstance().onVoiceSpeech(sessionId, text, isEnd);
        int size = mCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onSpeech(sessionId, text, isEnd);
            } catch (RemoteException e) {
                // ignore
            }
        }
        mCallbacks.finishBroadcast();
    }

    /**
     * The prompts array goes only to remote callbacks; the dispatcher receives just the feedback
     * text.
     */
    private void callFeedbackCallback(String sessionId, String feedback, String[] prompts) {
        VoiceEventDispatcher.getInstance().onVoiceFeedback(sessionId, feedback);
        int size = mCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onFeedback(sessionId, feedback, prompts);
            } catch (RemoteException e) {
                // ignore
            }
        }
        mCallbacks.finishBroadcast();
    }

    private void callErrorCallback(String traceId, int errorCode, String errorMsg) {
        VoiceEventDispatcher.getInstance().onVoiceError(traceId, errorCode, errorMsg);
        int size = mCallbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onError(traceId, errorCode, errorMsg);
            } catch (RemoteException e) {
                // ignore
            }
        }
        mCallbacks.finishBroadcast();
    }

    /**
     * Runs on the looper given at construction, the main looper in VoiceInterfaceInvokeProxy, and
     * turns each posted message back into a call on the proxy, so these calls are serialized in
     * posting order.
     */
    private static class InvokeHandler extends Handler {
        public static final int MSG_ON_SERVER_STARTED = 1;
        public static final int MSG_ON_DEVICE_CONNECTED = 2;
        public static final int MSG_ON_DEVICE_DISCONNECTED = 3;
        public static final int MSG_ON_SERVER_STOPPED = 4;
        public static final int MSG_CONNECT_VOICE = 11;
        public static final int MSG_START_VOICE = 12;
        public static final int MSG_STOP_VOICE = 13;
        public static final int MSG_CANCEL_VOICE = 14;
        public static final int MSG_COMMAND_VOICE = 15;
        public static final int MSG_WRITE_VOICE_DATA = 16;

        /**
         * One timer per message kind: indices 0 to 9 match the ten cases below, so a new case
         * needs a new slot and a larger count.
         */
        private static final int MAX_TIMER_NUM = 10;
        private IVoiceInterfaceServiceProxy proxy;
        private ExecuteTimer[] timers = ExecuteTimer.createMultiTimers(TAG, MAX_TIMER_NUM, new ExecuteTimer.LogPrinter() {
            @Override
            public void print(String tag, String msg) {
                ALog.d(tag, msg);
            }
        });

        private InvokeHandler(Looper looper, IVoiceInterfaceServiceProxy proxy) {
            super(looper);
            this.proxy = proxy;
        }

        /**
         * Called directly, not through a message, so it runs on the caller's thread and returns
         * the proxy's state at once.
         */
        public int getVoiceState() {
            return proxy.getVoiceState();
        }

        @Override
        public void handleMessage(Message msg) {
            // invoke always wraps its arguments in an Object[], so obj is an empty array for
            // messages without arguments; the casts below must follow the order invoke was given,
            // for example objs[1] is the boxed Integer port.
            Object[] objs = (Object[]) msg.obj;
            switch (msg.what) {
                case MSG_ON_SERVER_STARTED: {
                    timers[0].mark();
                    proxy.onServerStarted((String) objs[0], (int) objs[1]);
                    timers[0].touch("invoke onServerStarted");
                    break;
                }
                case MSG_ON_DEVICE_CONNECTED: {
                    timers[1].mark();
                    proxy.onDeviceConnected((DeviceInfo) objs[0]);
                    timers[1].touch("invoke onDeviceConnected");
                    break;
                }
                case MSG_ON_DEVICE_DISCONNECTED: {
                    timers[2].mark();
                    proxy.onDeviceDisconnected((DeviceInfo) objs[0]);
                    timers[2].touch("invoke onDeviceDisconnected");
                    break;
                }
                case MSG_ON_SERVER_STOPPED: {
                    timers[3].mark();
                    proxy.onServerStopped();
                    timers[3].touch("invoke onServerStopped");
                    break;
                }
                case MSG_CONNECT_VOICE: {
                    timers[4].mark();
                    proxy.connectVoice();
                    timers[4].touch("invoke connectVoice");
                    break;
                }
                case MSG_START_VOICE: {
                    timers[5].mark();
                    proxy.startVoice();
                    timers[5].touch("invoke startVoice");
                    break;
                }
                case MSG_STOP_VOICE: {
                    timers[6].mark();
                    proxy.stopVoice();
                    timers[6].touch("invoke stopVoice");
                    break;
                }
                case MSG_CANCEL_VOICE: {
                    timers[7].mark();
                    proxy.cancelVoice();
                    timers[7].touch("invoke cancelVoice");
                    break;
                }
                case MSG_COMMAND_VOICE: {
                    timers[8].mark();
                    proxy.commandVoice((String) objs[0], (String) objs[1]);
                    timers[8].touch("invoke commandVoice");
                    break;
                }
                case MSG_WRITE_VOICE_DATA: {
                    timers[9].mark();
                    proxy.writeVoiceData((byte[]) objs[0]);
                    timers[9].touch("invoke writeVoiceData");
                    break;
                }
            }
        }
    }

    /**
     * Binder entry point handed to clients. Apart from callback registration and getVoiceState,
     * each method only posts work through the invoke proxy and returns, so a client call completes
     * before the action has run on the main thread.
     */
    private static class VoiceRemoteInterfaceStub extends IVoiceProxyInterface.Stub {
        private int callMode;
        private VoiceInterfaceInvokeProxy proxy;
        private RemoteCallbackList<IVoiceProxyCallback> callbackList;
        VoiceRemoteInterfaceStub(int callMode, VoiceInterfaceInvokeProxy proxy, RemoteCallbackList<IVoiceProxyCallback> callbackList) {
            this.callMode = callMode;
            this.proxy = proxy;
            this.callbackList = callbackList;
        }

        /**
         * Any exception caught in a binder method is rethrown, wrapped in RuntimeException, inside
         * a Runnable passed to Caller.ui rather than being returned to the remote caller; the
         * binder method itself then returns normally.
         */
        private void throwExceptionOnUiThread(final Exception e) {
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(e);
                }
            });
        }

        /**
         * Reads an integer callMode from a JSON string and keeps it only if positive. Examples:
         * {"callMode":3} gives 3; {"callMode":0} gives defaultCallMode; a missing key or text that
         * isn't JSON, such as play music, also gives defaultCallMode through the caught
         * JSONException; null or empty input skips parsing.
         */
        private int parseCallModeFromParams(String params, int defaultCallMode) {
            int callMode = defaultCallMode;
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject obj = new JSONObject(params);
                    int temp = obj.getInt("callMode");
                    ALog.d(TAG, "parseCallModeFromParams callMode = " + temp);
                    if (temp > 0) {
                        callMode = temp;
                    }
                } catch (JSONException e) {
                    ALog.e(TAG, "parseCallModeFromParams error: " + e);
                }
            }
            return callMode;
        }

        @Override
        public void registerCallback(IVoiceProxyCallback callback) throws RemoteException {
            // Null callbacks are ignored; registering the same callback twice keeps a single
            // entry, as RemoteCallbackList keys entries by binder.
            if (callback != null) {
                callbackList.register(callback);
            }
        }

        @Override
        public void unregisterCallback(IVoiceProxyCallback callback) throws RemoteException {
            if (callback != null) {
                callbackList.unregister(callback);
            }
        }

        @Override
        public void onServerStarted(String address, int port) throws RemoteException {
            try {
                proxy.onServerStarted(address, port);
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void onDeviceConnected(DeviceInfo deviceInfo) throws RemoteException {
            try {
                proxy.onDeviceConnected(deviceInfo);
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void onDeviceDisconnected(DeviceInfo deviceInfo) throws RemoteException {
            try {
                proxy.onDeviceDisconnected(deviceInfo);
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void onServerStopped() throws RemoteException {
            try {
                proxy.onServerStopped();
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void connect(List<String> prompts) throws RemoteException {
            // connectVoice is only posted, so the caller's prompts list is cleared and refilled
            // with the OTHER scene prompts before the connect work runs on the main thread; a null
            // list skips this step.
            try {
                proxy.connectVoice();

                if (prompts != null) {
                    String[] cmdList = RemoteScenePrompt.getRemoteScenePrompts("OTHER");
                    prompts.clear();
                    prompts.addAll(Arrays.asList(cmdList));
                }
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void start() throws RemoteException {
            try {
                // The call mode is recorded immediately on the binder thread, while startVoice
                // itself runs later on the main thread.
                VoiceAgentMode.recordTemporaryCallMode(callMode);
                proxy.startVoice();
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void stop() throws RemoteException {
            try {
                proxy.stopVoice();
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void cancel() throws RemoteException {
            try {
                proxy.cancelVoice();
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void command(String command, String utterance) throws RemoteException {
            try {
                // The utterance doubles as a parameter string: a positive callMode in it overrides
                // this stub's default, as parseCallModeFromParams shows.
                VoiceAgentMode.recordTemporaryCallMode(parseCallModeFromParams(utterance, callMode));
                proxy.commandVoice(command, utterance);
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public void writeVoiceData(byte[] data) throws RemoteException {
            try {
                proxy.writeVoiceData(data);
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
        }

        @Override
        public int getVoiceState() throws RemoteException {
            try {
                return proxy.getVoiceState();
            } catch (Exception e) {
                throwExceptionOnUiThread(e);
            }
            // Reached only after an exception; 0 is also what the service reports when there is no
            // recognizer.
            return 0;
        }

    }

    /**
     * Adapter that turns each IVoiceInterfaceServiceProxy call into a message on the main looper;
     * only getVoiceState bypasses the queue.
     */
    private static class VoiceInterfaceInvokeProxy implements IVoiceInterfaceServiceProxy {
        private static final int MODE_MAIN = 1;
        private static final int MODE_SYNC = 2;
        private static final int INVOKE_MODE = MODE_MAIN;
        private InvokeHandler handler;
        VoiceInterfaceInvokeProxy(IVoiceInterfaceServiceProxy proxy) {
            handler = new InvokeHandler(Looper.getMainLooper(), proxy);
        }

        /**
         * Varargs autobox primitives, so a port int arrives in the handler as an Integer.
         */
        private void invoke(int what, Object... objs) {
            handler.obtainMessage(what, objs).sendToTarget();
        }

        @Override
        public void onServerStarted(String address, int port) {
            invoke(InvokeHandler.MSG_ON_SERVER_STARTED, address, port);
        }

        @Override
        public void onDeviceConnected(DeviceInfo deviceInfo) {
            invoke(InvokeHandler.MSG_ON_DEVICE_CONNECTED, deviceInfo);
        }

        @Override
        public void onDeviceDisconnected(DeviceInfo deviceInfo) {
            invoke(InvokeHandler.MSG_ON_DEVICE_DISCONNECTED, deviceInfo);
        }

        @Override
        public void onServerStopped() {
            invoke(InvokeHandler.MSG_ON_SERVER_STOPPED);
        }

        @Override
        public void connectVoice() {
            invoke(InvokeHandler.MSG_CONNECT_VOICE);
        }

        @Override
        public void startVoice() {
            invoke(InvokeHandler.MSG_START_VOICE);
        }

        @Override
        public void stopVoice() {
            invoke(InvokeHandler.MSG_STOP_VOICE);
        }

        @Override
        public void cancelVoice() {
            invoke(InvokeHandler.MSG_CANCEL_VOICE);
        }

        @Override
        public void commandVoice(String command, String utterance) {
            invoke(InvokeHandler.MSG_COMMAND_VOICE, command, utterance);
        }

        @Override
        public void writeVoiceData(byte[] data) {
            invoke(InvokeHandler.MSG_WRITE_VOICE_DATA, data);
        }

        @Override
        public int getVoiceState() {
            return handler.getVoiceState();
        }
    }

    @Override
    public void connectVoice() {
        ALog.i(TAG, "connectVoice");
        VoiceEventDispatcher.getInstance().onConnectVoice();
    }

    @Override
    public void startVoice() {
        VoiceEventDispatcher.getInstance().onStartVoice();
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            // States 1 and 2 are treated as already running (the log calls it recording), so a
            // repeated start does nothing and the saved config is left untouched.
            int state = recognizer.getVoiceState();
            if (state == 1 || state == 2) {
                ALog.i(TAG, "recognizer has been recording, skip startVoice");
                return;
            }
            // The current config is saved before switching to record mode 1 so that stopVoice or
            // cancelVoice can restore it; a config with some other record mode comes back
            // unchanged after the session ends.
            mRecognizerConfigBackup = recognizer.getConfig();
            RecognizerConfig config = new RecognizerConfig.Builder(mRecognizerConfigBackup)
                    .recordMode(1).create();
            recognizer.updateConfig(config);
            recognizer.startVoice();
        }
    }

    @Override
    public void stopVoice() {
        VoiceEventDispatcher.getInstance().onStopVoice();
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            recognizer.stopVoice();
            // The restore comes after stopVoice and the backup is then cleared, so a second stop,
            // or a cancel after a stop, doesn't reapply it; if start was skipped the backup stays
            // null and nothing is restored.
            if (mRecognizerConfigBackup != null) {
                recognizer.updateConfig(mRecognizerConfigBackup);
                mRecognizerConfigBackup = null;
            }
        }
    }

    @Override
    public void cancelVoice() {
        VoiceEventDispatcher.getInstance().onCancelVoice();
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            recognizer.cancelVoice();
            if (mRecognizerConfigBackup != null) {
                recognizer.updateConfig(mRecognizerConfigBackup);
                mRecognizerConfigBackup = null;
            }
        }
    }

    @Override
    public void commandVoice(String command, String utterance) {
        VoiceEventDispatcher.getInstance().onCommandVoice(command, utterance);
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            // Only the command reaches the recognizer, with null as its second argument; the
            // utterance is used by the dispatcher and, in the stub, for the call-mode lookup.
            recognizer.recognizeCommand(command, null);
        }
    }

    @Override
    public void writeVoiceData(byte[] data) {
        // The log shows null for a null array; such data then goes nowhere, neither to the
        // dispatcher nor to the recognizer.
        ALog.i(TAG, "receiveVoiceData data.size=" + (data != null ? data.length : null));
        if (data != null) {
            VoiceEventDispatcher.getInstance().onWriteVoiceData(data);
            INearVoiceRecognizer recognizer = getRecognizer();
            if (recognizer != null) {
                recognizer.writeVoiceData(data);
            }
        }
    }

    @Override
    public int getVoiceState() {
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            return recognizer.getVoiceState();
        }
        return 0;
    }

    @Override
    public void onServerStarted(String address, int port) {
        ALog.i(TAG, "onServerStarted: " + address + ":" + port);
        // Assigned on the main thread through InvokeHandler; the static getters read these values
        // from the single live instance.
        mIsServerStarted = true;
        mServerAddress = address;
        mServerPort = port;
        VoiceEventDispatcher.getInstance().onServerStarted(address, port);
    }

    @Override
    public void onDeviceConnected(DeviceInfo deviceInfo) {
        ALog.i(TAG, "onDeviceConnected: " + deviceInfo);
        VoiceEventDispatcher.getInstance().onDeviceConnected(deviceInfo);
    }

    @Override
    public void onDeviceDisconnected(DeviceInfo deviceInfo) {
        ALog.i(TAG, "onDeviceDisconnected: " + deviceInfo);
        VoiceEventDispatcher.getInstance().onDeviceDisconnected(deviceInfo);
    }

    @Override
    public void onServerStopped() {
        ALog.i(TAG, "onServerStopped");
        mIsServerStarted = false;
        // Reset to the same defaults the static getters return when no instance exists: false, an
        // empty address and port 0.
        mServerAddress = "";
        mServerPort = 0;
        VoiceEventDispatcher.getInstance().onServerStopped();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The ignored instance leaves sInstance pointing at the earlier one and registers no
        // listeners.
        if (isPluginRepeatCreateBug()) {
            ALog.i(TAG, "onCreate, isPluginRepeatCreateBug, ignore it!");
            return;
        }
        sInstance = this;
        ALog.i(TAG, "onCreate");
        // In run mode 1 the service owns its recognizer and reports itself alive; in other modes
        // getRecognizer borrows a shared facade, which may be absent, and listener registration is
        // then skipped.
        if (VoiceAgentMode.getRunMode() == 1) {
            AgentAliveReporter.onStartAlive(this);
            createRecognizer();
        }
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            recognizer.registerListener(mVoiceRecognizerListener);
        }
        VoiceKeyEventDispatcher.getInstance().registerListener(mVoiceKeyEventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ALog.i(TAG, "onDestroy");
        // An instance ignored by the repeat-create check set nothing up, so it tears nothing down.
        if (VoiceAgentMode.getRunMode() == 1 && sInstance != this) {
            return;
        }
        // Listeners are removed before the owned recognizer is released, so a recognizer being
        // torn down sends no further events to the callbacks.
        VoiceKeyEventDispatcher.getInstance().unregisterListener(mVoiceKeyEventListener);
        INearVoiceRecognizer recognizer = getRecognizer();
        if (recognizer != null) {
            recognizer.unregisterListener(mVoiceRecognizerListener);
        }
        if (VoiceAgentMode.getRunMode() == 1) {
            releaseRecognizer();
            AgentAliveReporter.onStopAlive(this);
        }
        sInstance = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ALog.i(TAG, "onBind: " + intent);
        if (intent != null) {
            // Each action gets its own stub, so the recorded default call mode tells the two kinds
            // of caller apart; a null intent or any other action gets the transmission stub.
            if ("com.lanvenex.aiagent.voice.transmission.bind".equals(intent.getAction())) {
                return mInterfaceStubForTransmission;
            } else if (ACTION_BIND_FROM_INTERFACE_SDK.equals(intent.getAction())) {
                return mInterfaceStubForInterfaceSdk;
            }
        }
        return mInterfaceStubForTransmission;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ALog.i(TAG, "onUnbind: " + intent);
        if (intent != null) {
            // Only losing the transmission binding clears the server state, using the same
            // defaults as onServerStopped; super.onUnbind returns false, so onRebind is not
            // requested.
            if ("com.lanvenex.aiagent.voice.transmission.bind".equals(intent.getAction())) {
                mIsServerStarted = false;
                mServerAddress = "";
                mServerPort = 0;
            }
        }
        return super.onUnbind(intent);
    }

    private void createRecognizer() {
        Context context = getApplicationContext();
        // Builds the owned recognizer with record mode 1, the same mode startVoice forces,
        // together with a voice window and a DummyVoiceProtocol.
        RecognizerConfig config = new RecognizerConfig.Builder()
                .recognizer(0)
                .recordMode(1).create();
        mNearVoiceRecognizer = (INearVoiceRecognizer) VoiceRecognizerBuilder.build(context, config,
                VoiceWindowFactory.create(context), new DummyVoiceProtocol());
    }

    private void releaseRecognizer() {
        // The null check makes this a no-op when nothing was created; the field is nulled so
        // getRecognizer builds a new one on next use in run mode 1.
        if (mNearVoiceRecognizer != null) {
            mNearVoiceRecognizer.release();
            mNearVoiceRecognizer = null;
        }
    }

    private INearVoiceRecognizer getRecognizer() {
        // Run mode 1 creates the owned recognizer lazily; modes 0 and 3 take the facade from its
        // weak-reference holder and return null once it is gone; any other mode returns null, and
        // every caller in this class checks for null.
        if (VoiceAgentMode.getRunMode() == 1) {
            if (mNearVoiceRecognizer == null) {
                createRecognizer();
            }
            return mNearVoiceRecognizer;
        } else if (VoiceAgentMode.getRunMode() == 0) {
            VoiceRecognizerFacade recognizer = VoiceRecognizerFacade.getWeakRefHolder().get();
            if (recognizer != null) {
                return recognizer;
            }
        } else if (VoiceAgentMode.getRunMode() == 3) {
            VoiceRecognizerFacade recognizer = VoiceRecognizerFacade.getWeakRefHolder().get();
            if (recognizer != null) {
                return recognizer;
            }
        }
        return null;
    }

    /**
     * Registered in onCreate; forwards each recognizer event unchanged to the matching broadcast
     * helper, passing the traceId as the session id.
     */
    private final IVoiceRecognizerListener mVoiceRecognizerListener = new IVoiceRecognizerListener() {
        @Override
        public void onStateChanged(String traceId, int state, int errorCode) {
            callStateChangedCallback(traceId, state, errorCode);
        }

        @Override
        public void onSpeech(String traceId, String text, boolean end) {
            callSpeechCallback(traceId, text, end);
        }

        @Override
        public void onFeedback(String traceId, String feedback, String[] prompts) {
            callFeedbackCallback(traceId, feedback, prompts);
        }

        @Override
        public void onError(String traceId, int errorCode, String errorMsg) {
            callErrorCallback(traceId, errorCode, errorMsg);
        }
    };

    private final VoiceKeyEventListener mVoiceKeyEventListener = new VoiceKeyEventListener() {
        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            // While needHandleBackKeyEvent holds, both the down and the up event of BACK are
            // consumed by returning true, but only the up event cancels, so one press cancels
            // once. The cancel goes through mInvokeProxy and so runs later on the main looper,
            // like a remote cancel.
            if (keyCode == KeyEvent.KEYCODE_BACK && VoiceKeyEvent.needHandleBackKeyEvent()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ALog.i(TAG, "onKeyEvent KEYCODE_BACK ACTION_UP");
                    mInvokeProxy.cancelVoice();
                }
                return true;
            }
            return false;
        }
    };

    public static boolean isServerStarted() {
        if (sInstance != null) {
            return sInstance.mIsServerStarted;
        }
        return false;
    }

    public static String getServerAddress() {
        if (sInstance != null) {
            return sInstance.mServerAddress;
        }
        return "";
    }

    public static int getServerPort() {
        if (sInstance != null) {
            ALog.i(TAG, "getServerPort mServerPort=" + sInstance.mServerPort);
            return sInstance.mServerPort;
        }
        return 0;
    }

    public static VoiceInterfaceService getInstance() {
        return sInstance;
    }

    /**
     * Callers get the posting proxy rather than the service, so their calls run on the main looper
     * in order with binder-originated calls; null when no instance is alive.
     */
    public static IVoiceInterfaceServiceProxy getInstanceInvokeProxy() {
        if (sInstance != null) {
            return sInstance.mInvokeProxy;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both monitor calls wrap the standard start handling; the value from super.onStartCommand
        // passes through MethodMonitor before being returned.
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        return MethodMonitor.afterServiceOnStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }

    // In plugin mode, a second onCreate while an instance is still alive is ignored.
    private boolean isPluginRepeatCreateBug() {
        // Worked case in run mode 1: the first onCreate sees sInstance null and proceeds; a second
        // onCreate while the first is alive sees it non-null and returns early, and that second
        // instance's onDestroy then also returns early because sInstance != this. In any other run
        // mode this is always false.
        return VoiceAgentMode.getRunMode() == 1 && sInstance != null;
    }
}
