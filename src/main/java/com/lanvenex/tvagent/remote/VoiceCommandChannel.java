/*
 * Receives voice control messages from remote devices, forwards them to the voice proxy from
 * VoiceTransmissionManager, notifies VoiceEventDispatcher, and replies to the sender. A
 * TransmissionMutex shared with VoiceDataChannel lets one device at a time hold a session (start
 * until stop or cancel) or run one command; other devices get error 10002. Session ids are later
 * mapped to the lock holder or the last command sender, so results produced afterwards can be
 * routed back through replyVoiceMessage or replyVoiceErrorMessage. A disconnect of the holder
 * cancels its session and clears the lock.
 */
package com.lanvenex.tvagent.remote;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.LruCache;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.transmissionsdk.api.ServerManager;
import com.lanvenex.transmissionsdk.api.callback.Business;
import com.lanvenex.transmissionsdk.api.callback.ITransmissionEvent;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理消息的实体类，用于控制语音的开启、停止、取消，以及传递客户端的命令
 */
public class VoiceCommandChannel extends ITransmissionEvent {
    private static final String TAG = "VoiceCommandEvent";

    public static final String CMD_VOICE_CONNECT = "voice_connect";
    public static final String CMD_VOICE_START = "voice_start";
    public static final String CMD_VOICE_STOP = "voice_stop";
    public static final String CMD_VOICE_CANCEL = "voice_cancel";

    /// 开启语音之后，客户端发送这条信令代表发起指令
    public static final String CMD_VOICE_COMMAND = "voice_command";

    /// 主动发起端的状态改变的信令，比如麦克风状态，识别中状态等
    public static final String CMD_VOICE_STATE = "voice_state";

    /// 主动发起端的识别结果
    public static final String CMD_VOICE_SPEECH = "voice_speech";

    // 主动发起端的异常
    public static final String CMD_VOICE_ERROR = "voice_error";

    // 主动发起端的语音合成
    public static final String CMD_VOICE_FEEDBACK = "voice_feedback";

    /**
     * These five names are what cmdList returns, and they are the same five the switch in
     * onReceive handles.
     */
    private static final String[] CMD_ARRAY = new String[]{
        CMD_VOICE_CONNECT,
        CMD_VOICE_START,
        CMD_VOICE_STOP,
        CMD_VOICE_CANCEL,
        CMD_VOICE_COMMAND
    };

    private static final List<String> CMD_LIST = Arrays.asList(CMD_ARRAY);


    /**
     * Tokens stored in the mutex: TOKEN_SESSION is held from start until stop or cancel,
     * TOKEN_COMMAND only while a single command message is processed.
     */
    public static final int TOKEN_SESSION = 1;
    public static final int TOKEN_COMMAND = 2;

    private final TransmissionMutex mVoiceTransmissionMutex = new TransmissionMutex();

    /**
     * Maps session ids to devices, keeping at most 10 entries; once an entry is evicted, lookups
     * for that session return null and replies to it are dropped.
     */
    private final LruCache<String, DeviceInfo> mVid2DeviceCache = new LruCache<>(10);

    /**
     * Builds a one-key JSON string from deviceInfo.type: 2 gives {"callMode":9}, 1 gives
     * {"callMode":5}, anything else gives {"callmode":5}; a JSONException yields "". deviceInfo is
     * non-null here because acquireOrThrow has already rejected null.
     */
    private String makeParamsJSONObject(DeviceInfo deviceInfo) {
        try {
            String params = "";
            // 按设备类型选择调用模式
            if (deviceInfo.type == 2) {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("callMode", 9);
                params = jsonParam.toString();
            } else if (deviceInfo.type == 1) {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("callMode", 5);
                params = jsonParam.toString();
            } else {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("callmode", 5);
                params = jsonParam.toString();
            }
            return params;
        } catch (JSONException e) {
            ALog.e(TAG, "makeParamsJSONObject exception = " + e.getMessage());
        }
        return "";
    }

    @Override
    public Business getBusiness() {
        return VoiceBusiness.INSTANCE;
    }

    @Override
    public List<String> cmdList() {
        return CMD_LIST;
    }

    @Override
    public void onReceive(@androidx.annotation.NonNull TmMessage tmMessage, DeviceInfo deviceInfo) {
        ALog.i(TAG, "onReceive fromDevice=" + deviceInfo + " tmMessage=" + tmMessage);
        if (tmMessage == null) {
            return;
        }

        // With no proxy the message is dropped without any reply.
        final IVoiceProxyInterface voiceProxyInterface = VoiceTransmissionManager.getVoiceProxyInterface();
        if (voiceProxyInterface == null) {
            return;
        }

        String cmd = tmMessage.getCmd();

        // 0 means success; the catch blocks set 10001 for a proxy RemoteException and 10002 for a
        // lock refusal, and the finally block sends exactly one reply in either case.
        int errorCode = 0;
        String[] prompt = null;
        String commandStr = null;

        try {
            switch (cmd) {
                case CMD_VOICE_CONNECT:
                    // Connect does not touch the mutex, so any device may connect; the proxy fills
                    // this list and it is returned as "prompt".
                    ArrayList<String> connectPrompt = new ArrayList<>();
                    voiceProxyInterface.connect(connectPrompt);
                    prompt = connectPrompt.toArray(new String[connectPrompt.size()]);
                    VoiceEventDispatcher.getInstance().onConnectVoice();
                    break;
                case CMD_VOICE_START:
                    // The session lock is kept after this message returns, so until stop or
                    // cancel, only this device can stop, cancel or send audio frames. A repeated
                    // start from the same device passes by reentry.
                    mVoiceTransmissionMutex.acquireOrThrow(deviceInfo, TOKEN_SESSION);
                    voiceProxyInterface.start();
                    VoiceEventDispatcher.getInstance().onStartVoice();
                    break;

                case CMD_VOICE_STOP: {
                    // If nobody holds the lock, acquire hands it to this device and the release
                    // below frees it again, so stop also works from an idle state.
                    mVoiceTransmissionMutex.acquireOrThrow(deviceInfo, TOKEN_SESSION);
                    voiceProxyInterface.stop();
                    VoiceEventDispatcher.getInstance().onStopVoice();
                    mVoiceTransmissionMutex.release(deviceInfo, TOKEN_SESSION);
                    break;
                }

                case CMD_VOICE_CANCEL:
                    mVoiceTransmissionMutex.acquireOrThrow(deviceInfo, TOKEN_SESSION);
                    voiceProxyInterface.cancel();
                    VoiceEventDispatcher.getInstance().onCancelVoice();
                    mVoiceTransmissionMutex.release(deviceInfo, TOKEN_SESSION);
                    break;
                case CMD_VOICE_COMMAND:
                    // Fails with 10002 whenever a session is open, even one opened by this device:
                    // the holder's token is TOKEN_SESSION, which does not match TOKEN_COMMAND, and
                    // the lock is not free.
                    mVoiceTransmissionMutex.acquireOrThrow(deviceInfo, TOKEN_COMMAND);

                    commandStr = parseCommand(tmMessage);
                    String paramsJsonStr = makeParamsJSONObject(deviceInfo);
                    // An empty or missing command skips the proxy but still releases the lock and
                    // replies with success.
                    if (!TextUtils.isEmpty(commandStr)) {
                        // Remembered because the lock is released below; attachSessionIdWithDevice
                        // falls back to this device when the session id arrives afterwards.
                        mLastCommandDevice = deviceInfo;
                        voiceProxyInterface.command(commandStr,paramsJsonStr);
                        VoiceEventDispatcher.getInstance().onCommandVoice(commandStr, paramsJsonStr);
                    }
                    mVoiceTransmissionMutex.release(deviceInfo, TOKEN_COMMAND);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            errorCode = 10001;
            // Releasing with both tokens frees the lock if this device held it under either one; a
            // lock held by another device is left unchanged.
            mVoiceTransmissionMutex.release(deviceInfo, TOKEN_SESSION);
            mVoiceTransmissionMutex.release(deviceInfo, TOKEN_COMMAND);
        } catch (TransmissionMutex.MutexException e) {
            e.printStackTrace();
            errorCode = 10002;
        } finally {
            // The reply echoes the incoming message and is skipped when no ServerManager is
            // available; error replies carry the code and its TransmissionError text, and both
            // kinds attach prompts when present.
            final ServerManager serverManager = VoiceTransmissionManager.getServerManager();
            if (serverManager != null) {
                TmReplyMessage replyMessage;
                if (errorCode == 0) {
                    replyMessage = new TmReplyMessage(tmMessage);

                    if (prompt != null) {
                        JSONArray jsonArray = toJsonArray(prompt);
                        replyMessage.put("prompt", jsonArray);
                    }
                } else {
                    replyMessage = new TmReplyMessage(tmMessage);
                    replyMessage.head.code = errorCode;
                    replyMessage.head.msg = TransmissionError.translate(errorCode);
                    if (prompt != null) {
                        replyMessage.put("prompt", toJsonArray(prompt));
                    }
                }
                serverManager.replyMessage(deviceInfo, replyMessage);
            }
        }
    }

    /**
     * 回复语音消息
     */
    public void replyVoiceMessage(String sessionId, String btnId, int btnState, String command, String[] prompt) {
        // An unknown or evicted session id means no device, so the reply is dropped; the button id
        // is sent as the head command.
        DeviceInfo deviceInfo = getDeviceBySessionId(sessionId);
        ServerManager serverManager = VoiceTransmissionManager.getServerManager();
        if (deviceInfo == null || serverManager == null) {
            return;
        }

        TmReplyMessage message = new TmReplyMessage();
        message.head.cmd = btnId;
        message.head.code = 0;
        message.head.msg = "succ";
        message.put("state", btnState);
        message.put("content", command);
        message.put("prompt", toJsonArray(prompt));

        serverManager.replyMessage(deviceInfo, message);
    }

    /**
     * 回复异常消息
     */
    public void replyVoiceErrorMessage(String sessionId, int errCode, String errMsg) {
        replyVoiceErrorMessage(getDeviceBySessionId(sessionId), errCode, errMsg);
    }

    /**
     * 回复异常消息
     */
    public void replyVoiceErrorMessage(DeviceInfo deviceInfo, int errCode, String errMsg) {
        ServerManager serverManager = VoiceTransmissionManager.getServerManager();
        if (deviceInfo == null || serverManager == null) {
            return;
        }

        TmReplyMessage message = new TmReplyMessage();
        // Errors travel as a normal voice_error message with head code 0; the real code and text
        // are in the errCode and errMsg body fields.
        message.head.cmd = CMD_VOICE_ERROR;
        message.head.code = 0;
        message.head.msg = "succ";
        message.put("errCode", errCode);
        message.put("errMsg", errMsg);

        serverManager.replyMessage(deviceInfo, message);
    }

    /**
     * 当有设备断开连接时，更新互斥锁，设备断开时，如果处于session中，则取消会话
     */
    public void notifyDeviceDisconnected(DeviceInfo deviceInfo) {
        // Only the current lock holder's disconnect changes anything.
        if (deviceInfo == null || !deviceInfo.equals(mVoiceTransmissionMutex.getCurrentDevice())) {
            return;
        }

        // A session is cancelled on the proxy, while a command holder is simply released; a
        // RemoteException from cancel is caught, so forceRelease still runs.
        if (mVoiceTransmissionMutex.getToken() == TOKEN_SESSION) {
            ALog.i(TAG, "current device disconnect");
            IVoiceProxyInterface voiceProxyInterface = VoiceTransmissionManager.getVoiceProxyInterface();
            if (voiceProxyInterface != null) {
                try {
                    ALog.i(TAG, "cancel current voice session");
                    voiceProxyInterface.cancel();
                    VoiceEventDispatcher.getInstance().onCancelVoice();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        mVoiceTransmissionMutex.forceRelease();
    }

    /**
     * 获取与之对应的DeviceInfo
     */
    public DeviceInfo getDeviceBySessionId(String sessionId) {
        DeviceInfo deviceInfo = null;
        if ((deviceInfo = mVid2DeviceCache.get(sessionId)) != null) {
            return deviceInfo;
        }

        return null;
    }

    public void attachSessionIdWithDevice(String sessionId) {
        // Prefers the current lock holder. When the lock is free, it uses the last command sender
        // and clears it so it is used once. Example: A sends a command, the lock is released, then
        // the session id arrives and is mapped to A.
        DeviceInfo currentDevice = mVoiceTransmissionMutex.getCurrentDevice();
        if (currentDevice == null && mLastCommandDevice != null) {
            currentDevice = mLastCommandDevice;
            mLastCommandDevice = null;
        }
        // An empty id or no known device leaves the cache unchanged.
        if (!TextUtils.isEmpty(sessionId) && currentDevice != null) {
            ALog.i(TAG, "attachSessionIdWithDevice sessionId=" + sessionId + " deviceInfo=" + currentDevice);
            mVid2DeviceCache.put(sessionId, currentDevice);
        }
    }

    /**
     * Sender of the most recent non-empty command, consumed by attachSessionIdWithDevice.
     */
    private DeviceInfo mLastCommandDevice = null;

    /**
     * A null array yields null instead of an empty JSONArray.
     */
    private JSONArray toJsonArray(String[] strings) {
        if (strings == null) {
            return null;
        }

        int length = strings.length;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < length; i++) {
            jsonArray.put(strings[i]);
        }

        return jsonArray;
    }

    @Override
    public int getLink() {
        return 6;
    }

    /**
     * Package-private so VoiceDataChannel checks the very same lock instance.
     */
    TransmissionMutex getVoiceTransmissionMutex() {
        return mVoiceTransmissionMutex;
    }

    private String parseCommand(@androidx.annotation.NonNull TmMessage tmMessage) {
        JSONObject jsonObject = tmMessage.body;
        // A missing body gives ""; a missing "command" key also gives "" through optString.
        String command = tmMessage.body != null ? jsonObject.optString("command") : "";
        return command;
    }
}
