/*
 * Bridges the local voice pipeline to a remote device over TransportClient, through a two-stage
 * connect and a start/stop/cancel session that streams audio frames. connect() opens the transport
 * link and arms a 10 s timeout. The transport callback onConnected sends a voice_connect request.
 * The device's voice_connect reply, arriving through onMessage, marks the device connected and
 * records it as the last connected device. Per-device progress lives in mDeviceMap, keyed
 * "ip_port", and the session phase lives in mVoiceState. Every outcome reaches the single status
 * listener on the main thread. Transport callbacks are re-posted onto VoiceRecognizerProxy, and
 * that proxy also runs the timeouts.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectManager;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.remotedevicehelp.sdk.core.voice.permission.PermissionsActivity;
import com.lanvenex.remotedevicehelp.sdk.enternal.RDSDKMgr;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ForNativeInvoke;
import com.lanvenex.transmissionsdk.api.model.TmFrame;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.IOnConnectedListener;
import com.lanvenex.transmissionsdk.connect.IOnMessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself once, from the private constructor, as both the connection listener and the
 * message listener of the shared TransportClient.
 */
public class VoiceRecognizer implements IOnMessageListener, IOnConnectedListener {

    /**
     * Result codes passed as the code argument of operation results built locally; replies from
     * the device carry their own head code instead.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = CODE_SUCCESS + 1;

    /**
     * Values 0 through 7, in this order, are the type argument handed to
     * OnVoiceStatusChangeListener; TYPE_UNKNOWN (-1) only marks a reply that should not be
     * reported.
     */
    public static final int TYPE_CONNECT = 0;
    public static final int TYPE_START = TYPE_CONNECT + 1;
    public static final int TYPE_STOP = TYPE_START + 1;
    public static final int TYPE_CANCEL = TYPE_STOP + 1;
    public static final int TYPE_COMMAND = TYPE_CANCEL + 1;
    public static final int TYPE_MSG = TYPE_COMMAND + 1;
    public static final int TYPE_ERROR = TYPE_MSG + 1;
    public static final int TYPE_DISCONNECT = TYPE_ERROR + 1;
    private static final int TYPE_UNKNOWN = -1;

    // codes passed to onConnectedListener
    public static final int ON_CONNECT = 1;
    /**
     * onConnectedListener only tests for ON_CONNECT, so any other value is handled as a
     * disconnect.
     */
    public static final int ON_DISCONNECT = ON_CONNECT + 1;

    private static final String TAG = "VoiceRecognizer";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile VoiceRecognizer mInstance;
    private Context mContext;
    private VoiceRecorder mVoiceRecorder;
    private OnVoiceStatusChangeListener mOnVoiceStatusChangeListener;

    private static final int REQUEST_CODE = 0;
    /**
     * Requested through PermissionsActivity every time start() runs.
     */
    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO
    };

    private static final String CMD_VOICE_CONNECT = "voice_connect";
    private static final String CMD_VOICE_START = "voice_start";
    private static final String CMD_VOICE_STOP = "voice_stop";
    private static final String CMD_VOICE_CANCEL = "voice_cancel";
    private static final String CMD_VOICE_COMMAND = "voice_command";
    private static final String CMD_VOICE_STATE = "voice_state";
    private static final String CMD_VOICE_ERROR = "voice_error";
    private static final String CMD_VOICE_SPEECH = "voice_speech";
    private static final String CMD_VOICE_FEEDBACK = "voice_feedback";

    /**
     * Both version pairs are sent as fields of the voice_connect request built in connectVoice.
     */
    private static final String KEY_REMOTE_VOICE_VER = "remote_voice_ver";
    private static final String VAL_REMOTE_VOICE_VER = "1.2.1";

    private static final String KEY_MIN_AGENT_VER = "min_agent_ver";
    private static final String VAL_MIN_AGENT_VER = "1.3.0";

    /**
     * Session phase: start() sets STATE_START, stop() sets STATE_STOP, cancel and cancelInner set
     * STATE_CANCEL, and nothing here sets it back to STATE_IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    private static final int STATE_CANCEL = 3;

    /**
     * Per-device states stored in mDeviceMap; an absent entry behaves like
     * DEVICE_STATE_DISCONNECT, because connect() only refuses connecting and disconnecting.
     */
    private static final String DEVICE_STATE_CONNECTING = "connecting";
    private static final String DEVICE_STATE_CONNECTED = "connected";
    private static final String DEVICE_STATE_DISCONNECTING = "disconnecting";
    private static final String DEVICE_STATE_DISCONNECT = "disconnect";
    private static final String DEVICE_STATE_CONNECT_TIMEOUT = "connect_timeout";

    /**
     * At most one pending timeout task: each new one replaces the previous after removing it from
     * the proxy, and any connect or voice_connect callback cancels it.
     */
    private ConnectTimeoutHelper mConnectTimeoutHelper;
    private static final int TIMEOUT_DURATION = 10000;
    private Map<String, String> mDeviceMap = new HashMap<>();
    private volatile int mVoiceState = STATE_IDLE;
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private volatile DeviceInfo mCurrentDeviceInfo;
    /**
     * Reset to 0 by start() and incremented before each frame, so the first audio frame of a
     * session carries sequence 1.
     */
    private int mFrameSequence = 0;


    /**
     * Runs after TIMEOUT_DURATION when neither stage of the connect has answered. The
     * connect_timeout mark makes any late transport connect or voice_connect reply for that device
     * reset the entry to disconnect and return without reporting success.
     */
    private ConnectTimeoutHelper.ConnectTimeoutCallback
            mConnectTimeoutCallback = deviceInfo -> {
        ICLog.i(TAG, "onConnectTimeoutCallback");
        if (deviceInfo != null) {
            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
            mDeviceMap.put(key, DEVICE_STATE_CONNECT_TIMEOUT);
            notifyVoiceOpResult(deviceInfo,  TYPE_CONNECT, CODE_FAILURE, "connect timeout");
        }
    };

    /**
     * Announces the "voice" business at version 1 to RDSDKMgr before it subscribes to transport
     * events.
     */
    private VoiceRecognizer() {
        Business business = new Business();
        business.type = "voice";
        business.version = 1;
        RDSDKMgr.getInstance().registerBusiness(business);

        TransportClient.getInstance().addConnectedListener(this);
        TransportClient.getInstance().addOnMessageListener(this);
    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the check inside the lock stops two threads from each building one.
     */
    public static VoiceRecognizer getInstance() {
        if (mInstance == null) {
            synchronized (VoiceRecognizer.class) {
                if (mInstance == null) {
                    mInstance = new VoiceRecognizer();
                }
            }
        }
        return mInstance;
    }

    /**
     * init
     *
     * @param context              context
     * @param listener             status listener
     * @param onVoiceRecordListener voice data listener
     */
    public void init(
            Context context,
            OnVoiceStatusChangeListener listener,
            VoiceRecorder.OnVoiceRecordListener onVoiceRecordListener) {
        // Keeps the application context, because this singleton outlives any single caller. init
        // must run before start(): without it startPermissionsActivity returns false and
        // mVoiceRecorder stays null.
        mContext = context.getApplicationContext();
        AppContext.hold(mContext);
        ConnectManager.getInstance().init(mContext);
        setListener(listener);
        mVoiceRecorder = new VoiceRecorder();
        mVoiceRecorder.setListener(onVoiceRecordListener);
    }

    private void setListener(OnVoiceStatusChangeListener listener) {
        mOnVoiceStatusChangeListener = listener;
    }

    /**
     * Reconnects to the device that ConnectManager recorded after the last successful
     * voice_connect. With none recorded, it reports a TYPE_CONNECT failure instead.
     */
    public void connectLastDevice() {
        DeviceInfo deviceInfo = ConnectManager.getInstance().getLastConnectedDevice();
        if (deviceInfo != null) {
            ICLog.i(TAG, "connectLastDevice deviceInfo " +
                    "ip: " + deviceInfo.ipAddr + ", port: " + deviceInfo.port);
            connect(deviceInfo);
        } else {
            notifyVoiceOpResult(mCurrentDeviceInfo,  TYPE_CONNECT, CODE_FAILURE, "no device has been connected");
        }
    }

    /**
     * Validates the target, then either starts a new two-stage connect or reports "already
     * connected". Every rejection is reported to the listener rather than thrown.
     */
    public void connect(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            ICLog.e(TAG, "connect fail,empty device");
            notifyVoiceOpResult(mCurrentDeviceInfo,  TYPE_CONNECT, CODE_FAILURE, "deviceInfo is null");
            return;
        }
        ICLog.i(TAG, "connect " + deviceInfo.toString());
        // Ports outside 1..65535 are rejected. For example, port 0 or 70000 fails here before the
        // map is touched.
        if (TextUtils.isEmpty(deviceInfo.ipAddr) || deviceInfo.port <= 0 || deviceInfo.port > 65535) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_CONNECT, CODE_FAILURE, "ip or port is invalid");
            return;
        }

        String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
        String state = mDeviceMap.get(key);
        // Refuses to overlap an attempt that is still in flight for the same address;
        // connect_timeout and disconnect both allow a retry.
        if (TextUtils.equals(state, DEVICE_STATE_CONNECTING)
                || TextUtils.equals(state, DEVICE_STATE_DISCONNECTING)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_CONNECT, CODE_FAILURE, "last connect state is " + state);
            return;
        }

        // A new attempt starts unless this exact device is both current and marked connected. For
        // example, if A is connected and connect(B) is called, checkConnection(B) is false, so B
        // becomes current and is dialed.
        if (!checkConnection(deviceInfo) || mCurrentDeviceInfo == null || !mCurrentDeviceInfo.equals(deviceInfo)) {
            mCurrentDeviceInfo = deviceInfo;
            mDeviceMap.put(key, DEVICE_STATE_CONNECTING);
            // Drops any timeout left from an earlier attempt, so a stale timer cannot fail this
            // new one.
            if (mConnectTimeoutHelper != null) {
                VoiceRecognizerProxy.getInstance().removeCallbacks(mConnectTimeoutHelper);
                mConnectTimeoutHelper = null;
            }
            mConnectTimeoutHelper = new ConnectTimeoutHelper(
                    deviceInfo, mConnectTimeoutCallback);
            // The timer is armed before the transport connect is issued, so even an immediate
            // callback finds a task to cancel.
            VoiceRecognizerProxy.getInstance().postDelayed(mConnectTimeoutHelper, TIMEOUT_DURATION);
            TransportClient.getInstance().connect(deviceInfo);
            return;
        }

        notifyVoiceOpResult(mCurrentDeviceInfo,  TYPE_CONNECT, CODE_SUCCESS, "already connected");
    }

    /**
     * True only when the device's map entry is exactly connected; a null device or a missing entry
     * gives false.
     */
    private boolean checkConnection(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
            String state = mDeviceMap.get(key);
            if (TextUtils.equals(state, DEVICE_STATE_CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets disconnecting and closes the transport. The disconnect result, the clean-up and
     * the clearing of mCurrentDeviceInfo come later through onDisconnected.
     */
    public void disconnect() {
        ICLog.i(TAG, "disconnect");
        if (!checkConnection(mCurrentDeviceInfo))  {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_DISCONNECT, CODE_SUCCESS, "already disconnected");
            return;
        }
        String key = mCurrentDeviceInfo.ipAddr + "_" + mCurrentDeviceInfo.port;
        mDeviceMap.put(key, DEVICE_STATE_DISCONNECTING);
        TransportClient.getInstance().close(mCurrentDeviceInfo);
    }

    /**
     * start voice recognition
     */
    public void start() {
        ICLog.i(TAG, "start");
        // Aborts quietly when the permission activity reports false, which includes the case where
        // init was never called.
        if (!startPermissionsActivity()) return;
        if (!checkConnection(mCurrentDeviceInfo)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_START, CODE_FAILURE, "no connection");
            return;
        }

        // A repeated start during an active session is reported as success and does not restart
        // the recorder or the sequence.
        if (mVoiceState == STATE_START) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_START, CODE_SUCCESS, "already started");
            return;
        }

        mFrameSequence = 0;
        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_START;
        TransportClient.getInstance().sendMessage(message, mCurrentDeviceInfo);
        // The state becomes STATE_START only after the voice_start message is handed to the
        // transport, so recorder callbacks reaching sendAudioData before this point are skipped.
        mVoiceState = STATE_START;
        mVoiceRecorder.start();
    }

    /**
     * stop voice recognition
     */
    public void stop() {
        ICLog.i(TAG, "stop");
        // Only an active session can be stopped; stopping after cancel, or before any start, is
        // reported as a success with "not started".
        if (mVoiceState != STATE_START) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_STOP, CODE_SUCCESS, "not started");
            return;
        }

        // The recorder is stopped and the phase changed even when the link is gone, so local
        // recording never keeps running; only the remote voice_stop message is skipped then.
        mVoiceRecorder.stop();
        mVoiceState = STATE_STOP;
        if (!checkConnection(mCurrentDeviceInfo)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_STOP, CODE_FAILURE, "no connection");
            return;
        }

        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_STOP;
        TransportClient.getInstance().sendMessage(message, mCurrentDeviceInfo);
    }

    /**
     * cancel voice recognition
     */
    public void cancel() {
        ICLog.i(TAG, "cancel");
        // Cancel is accepted after start or after stop, so a stopped session can still be
        // cancelled before its result arrives.
        if (mVoiceState != STATE_START && mVoiceState != STATE_STOP) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_CANCEL, CODE_SUCCESS, "not started");
            return;
        }

        mVoiceRecorder.stop();
        mVoiceState = STATE_CANCEL;
        if (!checkConnection(mCurrentDeviceInfo)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_CANCEL, CODE_FAILURE, "no connection");
            return;
        }

        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_CANCEL;
        TransportClient.getInstance().sendMessage(message, mCurrentDeviceInfo);
    }

    /**
     * Same transitions as cancel() but reports nothing. It is used from the connection callbacks,
     * which report their own result.
     */
    private void cancelInner() {
        ICLog.i(TAG, "cancelInner");
        if (mVoiceState != STATE_START && mVoiceState != STATE_STOP) {
            return;
        }

        mVoiceRecorder.stop();
        mVoiceState = STATE_CANCEL;
        if (!checkConnection(mCurrentDeviceInfo)) {
            return;
        }

        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_CANCEL;
        TransportClient.getInstance().sendMessage(message, mCurrentDeviceInfo);
    }

    /**
     * send voice data
     *
     * @param data   voice data
     * @param length data length
     */
    public void sendAudioData(byte[] data, int length) {
        // Frames are sent only while the session is in STATE_START; the length argument is not
        // used when the frame is built.
        if (mCurrentDeviceInfo == null) {
            ICLog.w(TAG, "mCurrentDeviceInfo is null, skip send");
            return;
        }
        if (mVoiceState != STATE_START) {
            ICLog.w(TAG, "mVoiceState is not STATE_START, skip send");
            return;
        }

        // Sequence numbers grow by one per frame within a session: 1, 2, 3 and so on.
        mFrameSequence++;
        TransportClient.getInstance().sendMessage(TmFrame.build(mFrameSequence, data), mCurrentDeviceInfo);
    }

    /**
     * send command
     *
     * @param command command
     */
    public void sendInputCommand(String command) {
        // The connection is checked before the input, so an empty command on a dead link is
        // reported as "no connection".
        if (!checkConnection(mCurrentDeviceInfo)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_COMMAND, CODE_FAILURE, "no connection");
            return;
        }

        if (TextUtils.isEmpty(command)) {
            notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_COMMAND, CODE_FAILURE, "no input");
            return;
        }

        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_COMMAND;
        message.put("command", command);
        TransportClient.getInstance().sendMessage(message, mCurrentDeviceInfo);
    }

    /**
     * Wraps a locally decided result in a VoiceOpResult whose type and code match the listener
     * arguments.
     */
    private void notifyVoiceOpResult(
            DeviceInfo deviceInfo, int type, int code, String msg) {
        ICLog.i(TAG, "notifyVoiceOpResult type" + type + " code:" + code + " msg:" + msg);

        VoiceOpResult opResult = new VoiceOpResult();
        opResult.type = type;
        opResult.code = code;
        opResult.msg = msg;
        notifyVoiceStatusChangeInner(deviceInfo, type, code, opResult);
    }

    /**
     * Delivery always goes through the main looper. The listener is read when the task runs, so a
     * result posted before init has set one is dropped.
     */
    private void notifyVoiceStatusChangeInner(
            final DeviceInfo deviceInfo, final int type, final int code, final Object object) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnVoiceStatusChangeListener != null) {
                    mOnVoiceStatusChangeListener.onVoiceStatusChange(deviceInfo, type, code, object);
                }
            }
        });
    }

    /**
     * Lets other callers report a status through the same listener, tagged with whichever device
     * is current at the time of the call.
     */
    public void notifyVoiceStatusChange(int type, int code, Object object) {
        notifyVoiceStatusChangeInner(mCurrentDeviceInfo, type, code, object);
    }

    /**
     * Both transport callbacks are funnelled into onConnectedListener, which does the work on the
     * proxy.
     */
    @Override
    public void onConnected(DeviceInfo connectInfo, TransmissionException e) {
        onConnectedListener(ON_CONNECT, connectInfo, e);
    }

    @Override
    public void onDisconnected(DeviceInfo disConnectInfo) {
        onConnectedListener(ON_DISCONNECT, disConnectInfo, null);
    }

    /**
     * Any pending timeout is cancelled before the branch is chosen, for connect and disconnect
     * events alike. The event is handled as a task posted to VoiceRecognizerProxy, not on the
     * calling thread.
     */
    @ForNativeInvoke
    public void onConnectedListener(final int type, final Object connectInfo, final Object excepetion ) {
        VoiceRecognizerProxy.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mConnectTimeoutHelper != null) {
                    VoiceRecognizerProxy.getInstance().removeCallbacks(mConnectTimeoutHelper);
                    mConnectTimeoutHelper = null;
                }
                // A transport connect for a device that is no longer current is marked disconnect,
                // so that address can be dialed again later.
                if (type == ON_CONNECT) { //connected
                    if (connectInfo instanceof DeviceInfo
                            && mCurrentDeviceInfo != null && !mCurrentDeviceInfo.equals(connectInfo)) { //连接的不是当前设备，不处理
                        ICLog.i(TAG, "connect other device, so return");
                        DeviceInfo deviceInfo = cast(connectInfo);
                        String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                        mDeviceMap.put(key, DEVICE_STATE_DISCONNECT);
                        return;
                    }
                    // Success requires both a DeviceInfo and no exception; anything else goes to
                    // the failure branch.
                    if (connectInfo instanceof DeviceInfo && excepetion == null) {
                        ICLog.i(TAG, "onConnectedListener ON_CONNECT deviceInfo: " + connectInfo);
                        DeviceInfo deviceInfo = cast(connectInfo);
                        // Stops here if the timeout already fired for this device, after resetting
                        // its entry to disconnect, or if the voice channel is already up, which
                        // avoids a second voice_connect.
                        if (mCurrentDeviceInfo != null && mCurrentDeviceInfo.equals(connectInfo)) {
                            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                            String state = mDeviceMap.get(key);
                            if (TextUtils.equals(DEVICE_STATE_CONNECT_TIMEOUT, state)) {
                                mDeviceMap.put(key, DEVICE_STATE_DISCONNECT);
                                return;
                            } else if (TextUtils.equals(DEVICE_STATE_CONNECTED, state)) {
                                return;
                            }
                        }
                        //连接成功，继续下一流程
                        mCurrentDeviceInfo = cast(connectInfo);
                        // A fresh 10 s timer now covers the second stage, the voice_connect reply.
                        mConnectTimeoutHelper = new ConnectTimeoutHelper(
                                mCurrentDeviceInfo, mConnectTimeoutCallback);
                        VoiceRecognizerProxy.getInstance().postDelayed(mConnectTimeoutHelper, TIMEOUT_DURATION);
                        connectVoice(mCurrentDeviceInfo);
                    } else {
                        ICLog.i(TAG, "onConnectedListener ON_CONNECT Failure");
                        // Failure resets the entry to disconnect so a later connect() is not
                        // blocked by a stale connecting state.
                        if (connectInfo instanceof DeviceInfo) {
                            DeviceInfo deviceInfo = cast(connectInfo);
                            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                            mDeviceMap.put(key, DEVICE_STATE_DISCONNECT); //下次可以重连
                        }
                        // The message stays empty when the exception is absent or is not a
                        // TransmissionException.
                        String msg = "";
                        if (excepetion instanceof TransmissionException) {
                            TransmissionException te = (TransmissionException) excepetion;
                            te.getErrCode();
                            msg = te.getMessage();
                        }
                        // The failure is reported with the current device before it is cleared.
                        // Any active session is then torn down quietly, because the link is gone.
                        notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_CONNECT, CODE_FAILURE, msg);
                        //连接失败清理
                        cancelInner();
                        mCurrentDeviceInfo = null;
                    }
                } else{ //disconnected
                    // A repeat disconnect for an entry already marked disconnect is ignored, so
                    // the listener hears about it only once.
                    if (connectInfo instanceof DeviceInfo) {
                        DeviceInfo deviceInfo = cast(connectInfo);
                        String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                        if (TextUtils.equals(DEVICE_STATE_DISCONNECT, mDeviceMap.get(key))) {
                            return;
                        }
                        mDeviceMap.put(key, DEVICE_STATE_DISCONNECT);
                    }
                    // A disconnect for a device that is no longer current still updates its own
                    // map entry above, but it must not end the current session.
                    if (connectInfo instanceof DeviceInfo
                            && mCurrentDeviceInfo != null && !mCurrentDeviceInfo.equals(connectInfo)) {
                        ICLog.i(TAG, "disconnect other device, so return");
                        return; //断开的不是当前设备，不处理
                    }
                    // onDisconnected always passes a null exception, so transport disconnects are
                    // reported here as success.
                    if (excepetion == null) {
                        ICLog.i(TAG, "onConnectedListener ON_DISCONNECT Success");
                        notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_DISCONNECT, CODE_SUCCESS, "succ");
                    } else {
                        ICLog.i(TAG, "onConnectedListener ON_DISCONNECT Failure");
                        String msg = "";
                        if (excepetion instanceof TransmissionException) {
                            TransmissionException te = (TransmissionException) excepetion;
                            te.getErrCode();
                            msg = te.getMessage();
                        }
                        notifyVoiceOpResult(mCurrentDeviceInfo, TYPE_DISCONNECT, CODE_FAILURE, msg);
                    }
                    //由底层断开后清理
                    cancelInner();
                    // notifyVoiceOpResult captured the device as a call argument, so clearing the
                    // field here does not change what the listener receives.
                    mCurrentDeviceInfo = null;
                }
            }
        });
    }

    @Override
    public void onMessage(DeviceInfo deviceInfo, TmReplyMessage msg,
                          TransmissionException e) {
        onVoiceStatusChange(deviceInfo, msg, e);
    }

    /**
     * Handles every reply from a device as a task posted to VoiceRecognizerProxy, then maps the
     * reply command to a listener type.
     */
    @ForNativeInvoke
    public void onVoiceStatusChange(final Object deviceInfo, final Object message, final Object exception) {
        VoiceRecognizerProxy.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo myDeviceInfo = cast(deviceInfo);
                TmReplyMessage msg = cast(message);

                // The unchecked cast defers the type check to this assignment, so a wrong runtime
                // type raises ClassCastException here instead of producing null.
                TransmissionException e = cast(exception);


                // deviceInfo 不一致，说明回调的消息来自之前连接的设备
                // 这种情况下需要处理的消息仅有voice_connect的消息
                if (myDeviceInfo != null && mCurrentDeviceInfo != null && !mCurrentDeviceInfo.equals(myDeviceInfo)) { //消息回复的不是当前设备，不处理
                    ICLog.i(TAG, "voice connect other device, so return");
                    // A reply from a device that is no longer current only updates that device's
                    // map entry, and only for voice_connect. Its start, stop and other replies are
                    // dropped.
                    if (msg != null && (TextUtils.equals(msg.head.cmd, CMD_VOICE_CONNECT))) {
                        int code = msg.head.code;
                        String key = myDeviceInfo.ipAddr + "_" + myDeviceInfo.port;
                        if (code == 0) {
                            mDeviceMap.put(key, DEVICE_STATE_CONNECTED);
                        } else {
                            mDeviceMap.put(key, DEVICE_STATE_DISCONNECT); // 否则下次无法再连接
                        }
                    }
                    return;
                }


                // A command not listed below leaves the type as TYPE_UNKNOWN, so nothing is
                // reported for it.
                int type = TYPE_UNKNOWN;
                int code = 0;
                Object object = null;
                if (e == null) {
                    if (msg != null) {
                        code = msg.head.code;
                        switch (msg.head.cmd) {
                            case CMD_VOICE_CONNECT:
                                //语音通道连接回调
                                if (mConnectTimeoutHelper != null) {
                                    // The voice_connect reply ends the second stage, so its timer
                                    // is cancelled whether the device accepted or refused.
                                    VoiceRecognizerProxy.getInstance().removeCallbacks(mConnectTimeoutHelper);
                                    mConnectTimeoutHelper = null;
                                }
                                // A reply that arrives after the timeout has already reported
                                // failure is absorbed here: the entry is reset to disconnect and
                                // no second result is sent.
                                if (myDeviceInfo != null && mCurrentDeviceInfo != null && mCurrentDeviceInfo.equals(myDeviceInfo)) {
                                    String key = myDeviceInfo.ipAddr + "_" + myDeviceInfo.port;
                                    String state = mDeviceMap.get(key);
                                    if (TextUtils.equals(DEVICE_STATE_CONNECT_TIMEOUT, state)) {
                                        mDeviceMap.put(key, DEVICE_STATE_DISCONNECT);
                                        return;
                                    }
                                }
                                type = TYPE_CONNECT;
                                object = VoiceOpResult.toVoiceOpResult(
                                        TYPE_CONNECT, msg);
                                // Only an accepted connect (head code 0) from a known device marks
                                // it connected and saves it for connectLastDevice; a refusal
                                // resets the entry so a retry is possible.
                                if (code == 0 && myDeviceInfo != null) {
                                    //连接成功处理
                                    String key = myDeviceInfo.ipAddr + "_" + myDeviceInfo.port;
                                    mDeviceMap.put(key, DEVICE_STATE_CONNECTED);
                                    ConnectManager.getInstance().setLastConnectedDevice(myDeviceInfo);
                                } else if (myDeviceInfo != null) {
                                    String key = myDeviceInfo.ipAddr + "_" + myDeviceInfo.port;
                                    mDeviceMap.put(key, DEVICE_STATE_DISCONNECT); // 否则下次无法再连接
                                }
                                break;
                            case CMD_VOICE_START:
                                type = TYPE_START;
                                object = VoiceOpResult.toVoiceOpResult(
                                        TYPE_START, msg);
                                //start result;
                                break;
                            case CMD_VOICE_STOP:
                                type = TYPE_STOP;
                                object = VoiceOpResult.toVoiceOpResult(
                                        TYPE_STOP, msg);
                                //stop result;
                                break;
                            case CMD_VOICE_CANCEL:
                                type = TYPE_CANCEL;
                                object = VoiceOpResult.toVoiceOpResult(
                                        TYPE_CANCEL, msg);
                                //cancel result;
                                break;
                            case CMD_VOICE_COMMAND:
                                type = TYPE_COMMAND;
                                object = VoiceOpResult.toVoiceOpResult(
                                        TYPE_COMMAND, msg);
                                //input command result;
                                break;
                            // These three commands share TYPE_MSG, so listeners must look inside
                            // the VoiceReplyMessage to tell state, speech and feedback apart.
                            case CMD_VOICE_STATE:
                            case CMD_VOICE_SPEECH:
                            case CMD_VOICE_FEEDBACK:
                                type = TYPE_MSG;
                                object = VoiceReplyMessage.toVoiceReplyMessage(msg);
                                // recognition result;
                                break;
                            case CMD_VOICE_ERROR:
                                code = msg.head.code;
                                // The device-specific error code is read from the errCode field
                                // and defaults to 0 when the field is absent.
                                int errCode = msg.getInt("errCode", 0);
                                ICLog.i(TAG, "devtest CMD_VOICE_ERROR code=" + code + ", errCode=" + errCode);
                                // these error codes are not reported
                                switch (errCode) {
                                    // Errors with these codes end the task without any callback to
                                    // the listener.
                                    case 10002:
                                    case 3101:
                                    case 3104:
                                        return;
                                    default:
                                        break;
                                }
                                // Other errors reach the listener as a TransmissionException built
                                // from errCode and errMsg, with the reply head code as the code
                                // argument.
                                String errMsg = msg.getString("errMsg");
                                type = TYPE_ERROR;
                                //error info;
                                object = new TransmissionException(errCode, errMsg);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    //transfer error
                    type = TYPE_ERROR;
                    // Transport failures always report code 0, with the exception itself as the
                    // object.
                    code = 0;
                    //object is error info;
                    object = e;
                }

                // The reply is reported with the device it came from, not with mCurrentDeviceInfo;
                // the two can differ only when one of them is null.
                if (type != TYPE_UNKNOWN) {
                    notifyVoiceStatusChangeInner(myDeviceInfo, type, code, object);
                }
            }
        });
    }

    /**
     * Unchecked generic cast whose target type is inferred from the assignment at each call site;
     * null passes through as null.
     */
    private <T> T cast(Object o) {
        if (o != null) {
            return (T) o;
        }
        return null;
    }

    /**
     * Returns false without requesting anything when init has not yet supplied a context.
     */
    private boolean startPermissionsActivity() {
        if (mContext != null) {
            return PermissionsActivity.startActivityForResult(mContext,
                    REQUEST_CODE, PERMISSIONS);
        }
        return false;
    }

    /**
     * Receives every result and event with the device, a TYPE_ value, a code, and an object that
     * is a VoiceOpResult, VoiceReplyMessage, TransmissionException or caller-supplied value
     * depending on the type.
     */
    public interface OnVoiceStatusChangeListener {
        void onVoiceStatusChange(DeviceInfo deviceinfo, int type, int code, Object object);
    }

    /**
     * Second connect stage: asks the device to open its voice channel, sending this side's voice
     * version and the minimum agent version it requires.
     */
    private void connectVoice(DeviceInfo deviceInfo) {
        TmMessage message = new TmMessage();
        message.head.cmd = CMD_VOICE_CONNECT;
        message.put(KEY_REMOTE_VOICE_VER, VAL_REMOTE_VOICE_VER);
        message.put(KEY_MIN_AGENT_VER, VAL_MIN_AGENT_VER);
        TransportClient.getInstance().sendMessage(message, deviceInfo);
    }

    ///////////////////
    //native function
    ///////////////////
    private static native int initJNI();
    private static native void setSvrMsgCallbackJNI(DeviceInfo connectInfo);
    private static native int connectJNI(DeviceInfo connectInfo);
    private static native int disconnectJNI(DeviceInfo connectInfo);
    private static native int connectVoiceJNI(DeviceInfo connectInfo);
    private static native int startJNI(DeviceInfo connectInfo);
    private static native int stopJNI(DeviceInfo connectInfo);
    private static native int cancelJNI(DeviceInfo connectInfo);
    private static native int sendAudioDataJNI(DeviceInfo connectInfo, byte[] data, int length);
    private static native int sendInputCommandJNI(DeviceInfo connectInfo, String command);
}
